/*
 * Converts PlayerSeasonAttributes to and from a JSON object holding two GameModeStats values and a
 * Float. Both GameModeStats values go through the adapter Gson has for that type, and
 * bestRankPoints goes through Gson's Float adapter, so it is a JSON number or null. write emits
 * "gameModeStats", then "lifetimeStats " with a trailing space, then "bestRankPoints". read
 * accepts the lifetime key with or without that space. Absent keys fall back to defaults held on
 * the adapter.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlayerSeasonAttributes extends $AutoValue_PlayerSeasonAttributes {

  AutoValue_PlayerSeasonAttributes(
      GameModeStats gameModeStats,
      GameModeStats lifetimeStats,
      Float bestRankPoints) {
    super(gameModeStats, lifetimeStats, bestRankPoints);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlayerSeasonAttributes> {

    private final TypeAdapter<GameModeStats> gameModeStatsAdapter;
    private final TypeAdapter<GameModeStats> lifetimeStatsAdapter;
    private final TypeAdapter<Float> bestRankPointsAdapter;

    /**
     * gameModeStats and lifetimeStats share the same GameModeStats lookup, so both nest
     * identically.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gameModeStatsAdapter = gson.getAdapter(GameModeStats.class);
      this.lifetimeStatsAdapter = gson.getAdapter(GameModeStats.class);
      this.bestRankPointsAdapter = gson.getAdapter(Float.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerSeasonAttributes object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("gameModeStats");
      gameModeStatsAdapter.write(jsonWriter, object.getGameModeStats());
      // This key carries a trailing space; read matches that spelling too, so a value written here
      // reads back into lifetimeStats.
      jsonWriter.name("lifetimeStats ");
      lifetimeStatsAdapter.write(jsonWriter, object.getLifetimeStats());
      jsonWriter.name("bestRankPoints");
      bestRankPointsAdapter.write(jsonWriter, object.getBestRankPoints());
      jsonWriter.endObject();
    }

    @Override
    public PlayerSeasonAttributes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      GameModeStats gameModeStats = this.defaultGameModeStats;
      GameModeStats lifetimeStats = this.defaultLifetimeStats;
      // Float is boxed, so an absent key leaves null rather than 0; with no defaults, input {}
      // gives all three fields null.
      Float bestRankPoints = this.defaultBestRankPoints;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "gameModeStats": {
            gameModeStats = gameModeStatsAdapter.read(jsonReader);
            break;
          }
          // Both spellings fall through to one branch; if both appear, the one read later wins.
          case "lifetimeStats":
          case "lifetimeStats ": {
            lifetimeStats = lifetimeStatsAdapter.read(jsonReader);
            break;
          }
          case "bestRankPoints": {
            bestRankPoints = bestRankPointsAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, keeping the reader aligned on the next key.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlayerSeasonAttributes(
          gameModeStats,
          lifetimeStats,
          bestRankPoints
      );
    }

    /**
     * Defaults apply to every read through this adapter instance and stay null until their
     * chainable setters are called.
     */
    private GameModeStats defaultGameModeStats = null;
    private GameModeStats defaultLifetimeStats = null;
    private Float defaultBestRankPoints = null;
    public GsonTypeAdapter setDefaultGameModeStats(GameModeStats object) {
      this.defaultGameModeStats = object;
      return this;
    }
    public GsonTypeAdapter setDefaultLifetimeStats(GameModeStats object) {
      this.defaultLifetimeStats = object;
      return this;
    }
    public GsonTypeAdapter setDefaultBestRankPoints(Float object) {
      this.defaultBestRankPoints = object;
      return this;
    }
  }

}
