/*
 * Concrete MatchAttributes plus its Gson adapter for a JSON object with eight keys: createdAt,
 * duration, gameMode, mapName, shardId, stats, tags and titleId. Each key has its own adapter,
 * fetched from the Gson instance at construction, so date parsing and the conversion of Mode and
 * Map values depend on how that Gson is configured. Reading seeds all eight fields from defaults,
 * overwrites the ones present, skips anything else and calls the constructor with the eight values
 * in declaration order. Writing emits them in the same order.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

import ru.renvenia.battleassistant.data.constant.Map;
import ru.renvenia.battleassistant.data.constant.Mode;

final class AutoValue_MatchAttributes extends $AutoValue_MatchAttributes {
  AutoValue_MatchAttributes(
    final Date getCreatedAt,

    final Integer getDuration,

    final Mode getGameMode,

    final Map getMapName,

    final String getShardId,

    final String getStats,

    final String getTags,

    final String getTitleId) {
    // Parameter order here must match the call at the end of read, since five of the eight are
    // Strings and a swap would still compile.
    super(getCreatedAt, getDuration, getGameMode, getMapName, getShardId, getStats, getTags, getTitleId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MatchAttributes> {
    private final TypeAdapter<Date> createdAtAdapter;
    private final TypeAdapter<Integer> durationAdapter;
    private final TypeAdapter<Mode> gameModeAdapter;
    /**
     * Map is the imported constant type from the data.constant package, not java.util.Map.
     */
    private final TypeAdapter<Map> mapNameAdapter;
    private final TypeAdapter<String> shardIdAdapter;
    private final TypeAdapter<String> statsAdapter;
    private final TypeAdapter<String> tagsAdapter;
    private final TypeAdapter<String> titleIdAdapter;

    /**
     * All defaults are null, so any absent key leaves its field null; duration is a boxed Integer
     * for the same reason.
     */
    private Date defaultCreatedAt = null;
    private Integer defaultDuration = null;
    private Mode defaultGameMode = null;
    private Map defaultMapName = null;
    private String defaultShardId = null;
    private String defaultStats = null;
    private String defaultTags = null;
    private String defaultTitleId = null;

    public GsonTypeAdapter(final Gson gson) {
      // The Date adapter comes from the Gson instance, so the accepted createdAt text depends on
      // the date format that Gson was built with.
      this.createdAtAdapter = gson.getAdapter(Date.class);
      this.durationAdapter = gson.getAdapter(Integer.class);
      // Mode and Map values are converted by whatever adapter Gson has or builds for those types;
      // this adapter does no mapping itself.
      this.gameModeAdapter = gson.getAdapter(Mode.class);
      this.mapNameAdapter = gson.getAdapter(Map.class);
      this.shardIdAdapter = gson.getAdapter(String.class);
      this.statsAdapter = gson.getAdapter(String.class);
      this.tagsAdapter = gson.getAdapter(String.class);
      this.titleIdAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter returns this, so defaults can be chained on one adapter before it is used.
     */
    public GsonTypeAdapter setDefaultCreatedAt(final Date defaultCreatedAt) {
      this.defaultCreatedAt = defaultCreatedAt;
      return this;
    }

    public GsonTypeAdapter setDefaultDuration(final Integer defaultDuration) {
      this.defaultDuration = defaultDuration;
      return this;
    }

    public GsonTypeAdapter setDefaultGameMode(final Mode defaultGameMode) {
      this.defaultGameMode = defaultGameMode;
      return this;
    }

    public GsonTypeAdapter setDefaultMapName(final Map defaultMapName) {
      this.defaultMapName = defaultMapName;
      return this;
    }

    public GsonTypeAdapter setDefaultShardId(final String defaultShardId) {
      this.defaultShardId = defaultShardId;
      return this;
    }

    public GsonTypeAdapter setDefaultStats(final String defaultStats) {
      this.defaultStats = defaultStats;
      return this;
    }

    public GsonTypeAdapter setDefaultTags(final String defaultTags) {
      this.defaultTags = defaultTags;
      return this;
    }

    public GsonTypeAdapter setDefaultTitleId(final String defaultTitleId) {
      this.defaultTitleId = defaultTitleId;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MatchAttributes object) throws IOException {
      // A null MatchAttributes becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always written in this fixed order, which matches the order of the switch cases
      // in read.
      jsonWriter.beginObject();
      jsonWriter.name("createdAt");
      createdAtAdapter.write(jsonWriter, object.getCreatedAt());
      jsonWriter.name("duration");
      durationAdapter.write(jsonWriter, object.getDuration());
      jsonWriter.name("gameMode");
      gameModeAdapter.write(jsonWriter, object.getGameMode());
      jsonWriter.name("mapName");
      mapNameAdapter.write(jsonWriter, object.getMapName());
      jsonWriter.name("shardId");
      shardIdAdapter.write(jsonWriter, object.getShardId());
      jsonWriter.name("stats");
      statsAdapter.write(jsonWriter, object.getStats());
      jsonWriter.name("tags");
      tagsAdapter.write(jsonWriter, object.getTags());
      jsonWriter.name("titleId");
      titleIdAdapter.write(jsonWriter, object.getTitleId());
      jsonWriter.endObject();
    }

    @Override
    public MatchAttributes read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields null, so callers must handle a
      // null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Date createdAt = this.defaultCreatedAt;
      Integer duration = this.defaultDuration;
      Mode gameMode = this.defaultGameMode;
      Map mapName = this.defaultMapName;
      String shardId = this.defaultShardId;
      String stats = this.defaultStats;
      String tags = this.defaultTags;
      String titleId = this.defaultTitleId;
      // Keys may arrive in any order; each case stores into its own local, and a repeated key
      // keeps the last value.
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        switch (_name) {
          case "createdAt": {
            createdAt = createdAtAdapter.read(jsonReader);
            break;
          }
          case "duration": {
            duration = durationAdapter.read(jsonReader);
            break;
          }
          case "gameMode": {
            gameMode = gameModeAdapter.read(jsonReader);
            break;
          }
          case "mapName": {
            mapName = mapNameAdapter.read(jsonReader);
            break;
          }
          case "shardId": {
            shardId = shardIdAdapter.read(jsonReader);
            break;
          }
          case "stats": {
            stats = statsAdapter.read(jsonReader);
            break;
          }
          case "tags": {
            tags = tagsAdapter.read(jsonReader);
            break;
          }
          case "titleId": {
            titleId = titleIdAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped, nested values included, so the reader stays positioned
          // for the next name.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // For input {"duration": 1800, "shardId": "x"} with no defaults set, the result has duration
      // 1800, shardId x and the other six fields null.
      return new AutoValue_MatchAttributes(createdAt, duration, gameMode, mapName, shardId, stats, tags, titleId);
    }
  }
}
