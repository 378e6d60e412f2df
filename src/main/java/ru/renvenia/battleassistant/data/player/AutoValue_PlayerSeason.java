/*
 * Converts PlayerSeason to and from a JSON object with one known key, "data", whose value is
 * handled by the PlayerSeasonData adapter from Gson. A JSON null maps to a null PlayerSeason,
 * other keys are skipped, and an absent "data" leaves the adapter default, which is null unless
 * setDefaultData ran.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlayerSeason extends $AutoValue_PlayerSeason {

  AutoValue_PlayerSeason(
      PlayerSeasonData data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlayerSeason> {

    private final TypeAdapter<PlayerSeasonData> dataAdapter;

    public GsonTypeAdapter(Gson gson) {
      // All nested work on the "data" value is delegated to this adapter.
      this.dataAdapter = gson.getAdapter(PlayerSeasonData.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerSeason object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      // "data" is written even when getData returns null, leaving null handling to the nested
      // adapter.
      dataAdapter.write(jsonWriter, object.getData());
      jsonWriter.endObject();
    }

    @Override
    public PlayerSeason read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Input {} yields a PlayerSeason whose data is the default, null unless set.
      PlayerSeasonData data = this.defaultData;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "data": {
            data = dataAdapter.read(jsonReader);
            break;
          }
          // Any key other than "data" is skipped with its whole value.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlayerSeason(
          data
      );
    }

    /**
     * Default shared by every read through this adapter; the setter returns this so it can be
     * chained.
     */
    private PlayerSeasonData defaultData = null;
    public GsonTypeAdapter setDefaultData(PlayerSeasonData object) {
      this.defaultData = object;
      return this;
    }
  }

}
