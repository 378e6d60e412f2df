/*
 * Concrete DataObject2 together with its Gson adapter. The adapter writes both fields and reads
 * the keys in any order. It starts from the default values, overwrites them with any keys it finds
 * and skips unknown keys. The result goes through the null-checking parent constructor, so a key
 * that is missing and has no default makes the read throw.
 */
package ru.renvenia.battleassistant.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.constant.Type;

final class AutoValue_DataObject2 extends $AutoValue_DataObject2 {

  AutoValue_DataObject2(
      Type type,
      String id) {
    super(type, id);
  }

  /**
   * Reads and writes {"type": ..., "id": ...}. type goes through the Type enum adapter, so an
   * unknown value becomes null and the constructor throws.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<DataObject2> {

    private final TypeAdapter<Type> typeAdapter;

    private final TypeAdapter<String> idAdapter;

    /**
     * Defaults stand in for keys the JSON omits; both start as null, so without setDefaultType an
     * object lacking "type" cannot be built.
     */
    private Type defaultType = null;

    private String defaultId = null;

    public GsonTypeAdapter(Gson gson) {
      // Both adapters are looked up once here and reused for every read and write.
      this.typeAdapter = gson.getAdapter(Type.class);
      this.idAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultType(Type defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    public GsonTypeAdapter setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, DataObject2 object) throws IOException {
      // A null DataObject2 is written as JSON null, matching the null check at the start of read.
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
    public DataObject2 read(JsonReader jsonReader) throws IOException {
      // JSON null reads back as null, without building an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Type type = this.defaultType;
      String id = this.defaultId;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped along with its whole value, so extra fields in a response do
          // not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // For {"id":"abc"} with no defaults set, type is still null here, and the constructor throws
      // NullPointerException "Null type", which propagates out of read.
      return new AutoValue_DataObject2(
          type,
          id);
    }
  }

}
