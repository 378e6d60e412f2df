/*
 * Concrete Season plus the Gson TypeAdapter returned by Season.typeAdapter. Writing emits an
 * object with type, id and attributes in that order, each through the adapter the supplied Gson
 * holds for its class. Reading starts each field at a configurable default, replaces it from
 * matching keys, skips other keys and hands the result to the null-checking constructor. Defaults
 * live on the adapter instance, so a setter affects every later read through it.
 */
package ru.renvenia.battleassistant.data.season;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.constant.Type;

final class AutoValue_Season extends $AutoValue_Season {
  
  AutoValue_Season(
      Type type,
      String id,
      SeasonAttributes attributes) {
    super(type, id, attributes);
  }
  
  public static final class GsonTypeAdapter extends TypeAdapter<Season> {
    /**
     * Fetched once from the caller's Gson, so whatever that Gson has registered for Type and
     * SeasonAttributes decides the nested format.
     */
    private final TypeAdapter<Type> typeAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<SeasonAttributes> attributesAdapter;
    /**
     * Null by default, so a missing key reaches the constructor as null and throws.
     */
    private Type defaultType = null;
    private String defaultId = null;
    private SeasonAttributes defaultAttributes = null;
    
    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(Type.class);
      this.idAdapter = gson.getAdapter(String.class);
      this.attributesAdapter = gson.getAdapter(SeasonAttributes.class);
    }
    
    public GsonTypeAdapter setDefaultType(Type defaultType) {
      this.defaultType = defaultType;
      return this;
    }
    
    /**
     * Returns this for chaining. After setDefaultId, an object without an "id" key reads with that
     * id instead of failing.
     */
    public GsonTypeAdapter setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    
    public GsonTypeAdapter setDefaultAttributes(SeasonAttributes defaultAttributes) {
      this.defaultAttributes = defaultAttributes;
      return this;
    }
    
    @Override
    public void write(JsonWriter jsonWriter, Season object) throws IOException {
      // A null Season is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("attributes");
      attributesAdapter.write(jsonWriter, object.getAttributes());
      jsonWriter.endObject();
    }
    
    @Override
    public Season read(JsonReader jsonReader) throws IOException {
      // JSON null yields a null Season; nextNull consumes the token so the reader stays positioned
      // for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Type type = defaultType;
      String id = defaultId;
      SeasonAttributes attributes = defaultAttributes;
      // A repeated key overwrites the earlier value, so the last one wins. Unknown keys are
      // skipped together with their values.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "type":
            type = typeAdapter.read(jsonReader);
            break;
          case "id":
            id = idAdapter.read(jsonReader);
            break;
          case "attributes":
            attributes = attributesAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // For example, an object with type and id but no attributes and no default gets here with
      // attributes null, and the constructor throws "Null attributes".
      return new AutoValue_Season(type, id, attributes);
    }
  }
}
