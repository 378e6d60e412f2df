/*
 * Reads and writes a RosterParticipants value as a JSON object with the string fields "type" and
 * "id", using a Gson TypeAdapter nested inside the concrete value class. Both fields go through
 * Gson's String adapter. read() starts from fallback values that the optional setters install, so
 * a key missing from the JSON keeps its default instead of becoming null. Defaults sit in mutable
 * fields, so they should be set before the adapter is shared, and they affect every later read on
 * that instance.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RosterParticipants extends $AutoValue_RosterParticipants {
  AutoValue_RosterParticipants(String type, String id) {
    super(type, id);
  }

  /**
   * Holds one String adapter per property, looked up once in the constructor and reused for every
   * read and write.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<RosterParticipants> {
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> idAdapter;
    private String defaultType = null;
    private String defaultId = null;

    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    public GsonTypeAdapter setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, RosterParticipants object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.endObject();
    }

    @Override
    public RosterParticipants read(JsonReader jsonReader) throws IOException {
      // A JSON null gives a null result instead of an object; nextNull consumes the token so the
      // reader stays aligned for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = this.defaultType;
      String id = this.defaultId;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Keys may come in any order, and a repeated key overwrites: {"id":"a","id":"b"} leaves id
        // "b".
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, so an extra nested object or
          // array does not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RosterParticipants(type, id);
    }
  }

}
