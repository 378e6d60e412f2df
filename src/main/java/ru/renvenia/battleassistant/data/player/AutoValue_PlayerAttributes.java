/*
 * Converts PlayerAttributes to and from a JSON object of five string fields: "name",
 * "patchVersion", "shardId", "stats" and "titleId". Every field goes through the String adapter
 * from Gson, so each value is written as a JSON string or null. write emits the five keys in that
 * fixed order. read accepts them in any order, ignores others and, for absent ones, uses defaults
 * held on the adapter before calling the package-private constructor.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlayerAttributes extends $AutoValue_PlayerAttributes {

  AutoValue_PlayerAttributes(
      String name,
      String patchVersion,
      String shardId,
      String stats,
      String titleId) {
    super(name, patchVersion, shardId, stats, titleId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlayerAttributes> {

    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> patchVersionAdapter;
    private final TypeAdapter<String> shardIdAdapter;
    private final TypeAdapter<String> statsAdapter;
    private final TypeAdapter<String> titleIdAdapter;

    /**
     * All five fields use the same String adapter lookup; they are kept apart only by key.
     */
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.patchVersionAdapter = gson.getAdapter(String.class);
      this.shardIdAdapter = gson.getAdapter(String.class);
      this.statsAdapter = gson.getAdapter(String.class);
      this.titleIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerAttributes object) throws IOException {
      // A null PlayerAttributes is written as JSON null rather than an object with null fields.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("patchVersion");
      patchVersionAdapter.write(jsonWriter, object.getPatchVersion());
      jsonWriter.name("shardId");
      shardIdAdapter.write(jsonWriter, object.getShardId());
      jsonWriter.name("stats");
      statsAdapter.write(jsonWriter, object.getStats());
      jsonWriter.name("titleId");
      titleIdAdapter.write(jsonWriter, object.getTitleId());
      jsonWriter.endObject();
    }

    @Override
    public PlayerAttributes read(JsonReader jsonReader) throws IOException {
      // Peeking first keeps a JSON null from reaching beginObject, which would fail on it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts at its default, so input {"name":"a"} yields name "a" and the other four
      // fields null unless their setters were called.
      String name = this.defaultName;
      String patchVersion = this.defaultPatchVersion;
      String shardId = this.defaultShardId;
      String stats = this.defaultStats;
      String titleId = this.defaultTitleId;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "patchVersion": {
            patchVersion = patchVersionAdapter.read(jsonReader);
            break;
          }
          case "shardId": {
            shardId = shardIdAdapter.read(jsonReader);
            break;
          }
          // stats is typed as String, so its value must be something the String adapter can read;
          // a JSON object here makes the read fail instead of being skipped.
          case "stats": {
            stats = statsAdapter.read(jsonReader);
            break;
          }
          case "titleId": {
            titleId = titleIdAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole values, keeping the reader on the next
          // key.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlayerAttributes(
          name,
          patchVersion,
          shardId,
          stats,
          titleId
      );
    }

    /**
     * Defaults sit on the adapter instance and apply to every read made through it.
     */
    private String defaultName = null;
    private String defaultPatchVersion = null;
    private String defaultShardId = null;
    private String defaultStats = null;
    private String defaultTitleId = null;
    /**
     * Each setter returns this so defaults can be chained before the adapter is used.
     */
    public GsonTypeAdapter setDefaultName(String object) {
      this.defaultName = object;
      return this;
    }
    public GsonTypeAdapter setDefaultPatchVersion(String object) {
      this.defaultPatchVersion = object;
      return this;
    }
    public GsonTypeAdapter setDefaultShardId(String object) {
      this.defaultShardId = object;
      return this;
    }
    public GsonTypeAdapter setDefaultStats(String object) {
      this.defaultStats = object;
      return this;
    }
    public GsonTypeAdapter setDefaultTitleId(String object) {
      this.defaultTitleId = object;
      return this;
    }
  }

}
