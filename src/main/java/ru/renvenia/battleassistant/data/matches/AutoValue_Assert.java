/*
 * Concrete Assert plus its Gson adapter, which turns a JSON object with keys type, id and
 * attributes into an AutoValue_Assert and back. Reading seeds each field from a configurable
 * default, overwrites it for each matching key, skips unknown keys, then calls the constructor.
 * Writing emits the three keys in a fixed order. The attributes value goes through whatever
 * adapter the Gson instance supplies for AssertAttributes.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Assert extends $AutoValue_Assert {
  AutoValue_Assert(
    final String type,

    final String id,

    final AssertAttributes attributes) {
    super(type, id, attributes);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Assert> {
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<AssertAttributes> attributesAdapter;

    /**
     * Defaults apply only to keys absent from the input; a key present with JSON null is handed to
     * its adapter instead.
     */
    private String defaultType = null;
    private String defaultId = null;
    private AssertAttributes defaultAttributes = null;

    public GsonTypeAdapter(final Gson gson) {
      this.typeAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(String.class);
      this.attributesAdapter = gson.getAdapter(AssertAttributes.class);
    }

    /**
     * Setters return this so defaults can be chained, and they change this adapter for every later
     * read.
     */
    public GsonTypeAdapter setDefaultType(final String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    public GsonTypeAdapter setDefaultId(final String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    public GsonTypeAdapter setDefaultAttributes(final AssertAttributes defaultAttributes) {
      this.defaultAttributes = defaultAttributes;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Assert object) throws IOException {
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
    public Assert read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults, so with no setter called a missing key yields null.
      String type = this.defaultType;
      String id = this.defaultId;
      AssertAttributes attributes = this.defaultAttributes;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "attributes": {
            attributes = attributesAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects, so extra fields in the input
          // do not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Assert(type, id, attributes);
    }
  }
}
