/*
 * Converts PlayerSeasonRelationships values to and from a JSON object with six match-list keys:
 * matchesSolo, matchesSoloFPP, matchesDuo, matchesDuoFPP, matchesSquad and matchesSquadFPP. Each
 * key pairs with its own getter, default field and DataList<DataObject2> adapter, and write and
 * read walk the six in the same sequence. Defaults set through the chained setters fill any key
 * absent from the input, and read copies them at its start. read passes the six values to the
 * package-private constructor, which hands them to $AutoValue_PlayerSeasonRelationships.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.matches.DataList;

final class AutoValue_PlayerSeasonRelationships
    extends $AutoValue_PlayerSeasonRelationships {

  /** GSON type adapter for reading and writing {@link PlayerSeasonRelationships}. */
  public static final class GsonTypeAdapter
      extends TypeAdapter<PlayerSeasonRelationships> {
    /**
     * One adapter per key, all for the same generic type DataList<DataObject2>.
     */
    private final TypeAdapter<DataList<DataObject2>> soloMatchesAdapter;
    private final TypeAdapter<DataList<DataObject2>> soloFPPMatchesAdapter;
    private final TypeAdapter<DataList<DataObject2>> duoMatchesAdapter;
    private final TypeAdapter<DataList<DataObject2>> duoFPPMatchesAdapter;
    private final TypeAdapter<DataList<DataObject2>> squadMatchesAdapter;
    private final TypeAdapter<DataList<DataObject2>> squadFPPMatchesAdapter;
    /**
     * Per-key fallbacks for reading, null unless the matching setter is called.
     */
    private DataList<DataObject2> defaultSoloMatches = null;
    private DataList<DataObject2> defaultSoloFPPMatches = null;
    private DataList<DataObject2> defaultDuoMatches = null;
    private DataList<DataObject2> defaultDuoFPPMatches = null;
    private DataList<DataObject2> defaultSquadMatches = null;
    private DataList<DataObject2> defaultSquadFPPMatches = null;

    public GsonTypeAdapter(Gson gson) {
      // The anonymous TypeToken subclass keeps the generic argument DataObject2, which a plain
      // class literal would lose to erasure.
      this.soloMatchesAdapter =
          gson.getAdapter(new TypeToken<DataList<DataObject2>>() {
          });
      this.soloFPPMatchesAdapter =
          gson.getAdapter(new TypeToken<DataList<DataObject2>>() {
          });
      this.duoMatchesAdapter =
          gson.getAdapter(new TypeToken<DataList<DataObject2>>() {
          });
      this.duoFPPMatchesAdapter =
          gson.getAdapter(new TypeToken<DataList<DataObject2>>() {
          });
      this.squadMatchesAdapter =
          gson.getAdapter(new TypeToken<DataList<DataObject2>>() {
          });
      this.squadFPPMatchesAdapter =
          gson.getAdapter(new TypeToken<DataList<DataObject2>>() {
          });
    }

    /**
     * Setters return this for chaining and affect only later read calls, not write.
     */
    public GsonTypeAdapter setDefaultSoloMatches(
        DataList<DataObject2> object) {
      this.defaultSoloMatches = object;
      return this;
    }

    public GsonTypeAdapter setDefaultSoloFPPMatches(
        DataList<DataObject2> object) {
      this.defaultSoloFPPMatches = object;
      return this;
    }

    public GsonTypeAdapter setDefaultDuoMatches(
        DataList<DataObject2> object) {
      this.defaultDuoMatches = object;
      return this;
    }

    public GsonTypeAdapter setDefaultDuoFPPMatches(
        DataList<DataObject2> object) {
      this.defaultDuoFPPMatches = object;
      return this;
    }

    public GsonTypeAdapter setDefaultSquadMatches(
        DataList<DataObject2> object) {
      this.defaultSquadMatches = object;
      return this;
    }

    public GsonTypeAdapter setDefaultSquadFPPMatches(
        DataList<DataObject2> object) {
      this.defaultSquadFPPMatches = object;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerSeasonRelationships
        object) throws IOException {
      // Null is written as JSON null rather than as an object with six null entries.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Property names and JSON keys differ: getSoloMatches maps to "matchesSolo". Renaming a key
      // on one side only breaks round-tripping, because read skips keys it does not recognise.
      jsonWriter.name("matchesSolo");
      this.soloMatchesAdapter.write(jsonWriter, object.getSoloMatches());
      jsonWriter.name("matchesSoloFPP");
      this.soloFPPMatchesAdapter.write(jsonWriter, object.getSoloFPPMatches());
      jsonWriter.name("matchesDuo");
      this.duoMatchesAdapter.write(jsonWriter, object.getDuoMatches());
      jsonWriter.name("matchesDuoFPP");
      this.duoFPPMatchesAdapter.write(jsonWriter, object.getDuoFPPMatches());
      jsonWriter.name("matchesSquad");
      this.squadMatchesAdapter.write(jsonWriter, object.getSquadMatches());
      jsonWriter.name("matchesSquadFPP");
      this.squadFPPMatchesAdapter.write(jsonWriter,
          object.getSquadFPPMatches());
      jsonWriter.endObject();
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public PlayerSeasonRelationships read(JsonReader jsonReader)
        throws IOException {
      // Consume the NULL token before returning so the stream stays aligned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Start from the defaults. For input {"matchesDuo":{...},"other":1}, duoMatches is read,
      // "other" is skipped, and the other five keep their defaults, null if none was set.
      DataList<DataObject2> soloMatches = this.defaultSoloMatches;
      DataList<DataObject2> soloFPPMatches = this.defaultSoloFPPMatches;
      DataList<DataObject2> duoMatches = this.defaultDuoMatches;
      DataList<DataObject2> duoFPPMatches = this.defaultDuoFPPMatches;
      DataList<DataObject2> squadMatches = this.defaultSquadMatches;
      DataList<DataObject2> squadFPPMatches = this.defaultSquadFPPMatches;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Each case ends in continue so that only names matching no case reach skipValue below.
        switch (_name) {
          case "matchesSolo": {
            soloMatches = this.soloMatchesAdapter.read(jsonReader);
            continue;
          }
          case "matchesSoloFPP": {
            soloFPPMatches = this.soloFPPMatchesAdapter.read(jsonReader);
            continue;
          }
          case "matchesDuo": {
            duoMatches = this.duoMatchesAdapter.read(jsonReader);
            continue;
          }
          case "matchesDuoFPP": {
            duoFPPMatches = this.duoFPPMatchesAdapter.read(jsonReader);
            continue;
          }
          case "matchesSquad": {
            squadMatches = this.squadMatchesAdapter.read(jsonReader);
            continue;
          }
          case "matchesSquadFPP": {
            squadFPPMatches = this.squadFPPMatchesAdapter.read(jsonReader);
            continue;
          }
        }
        // Skipping is required, since asking for the next name while an unread value remains would
        // throw.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      // All six parameters share one type, so the compiler would not catch swapped arguments; the
      // order must match the constructor's parameter order exactly.
      return new AutoValue_PlayerSeasonRelationships(soloMatches,
          soloFPPMatches, duoMatches, duoFPPMatches, squadMatches,
          squadFPPMatches);
    }
  }

  /**
   * Package-private, so instances outside this package come from the type adapter above or from
   * code in this package.
   */
  AutoValue_PlayerSeasonRelationships(
      final DataList<DataObject2> soloMatches,
      final DataList<DataObject2> soloFPPMatches,
      final DataList<DataObject2> duoMatches,
      final DataList<DataObject2> duoFPPMatches,
      final DataList<DataObject2> squadMatches,
      final DataList<DataObject2> squadFPPMatches) {
    super(soloMatches, soloFPPMatches, duoMatches, duoFPPMatches, squadMatches,
        squadFPPMatches);
  }
}
