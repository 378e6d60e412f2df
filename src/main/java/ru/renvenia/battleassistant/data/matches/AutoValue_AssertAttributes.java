/*
 * Concrete AssertAttributes plus its Gson adapter, mapping the JSON keys URL, createdAt,
 * description and name onto four string fields. Reads start from per-field defaults, replace each
 * field on a matching key and skip any other key. Writes emit all four keys in that same order.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AssertAttributes extends $AutoValue_AssertAttributes {
  AutoValue_AssertAttributes(
    final String getUrl,

    final String geCreatedAt,

    final String getDescription,

    final String getName) {
    super(getUrl, geCreatedAt, getDescription, getName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AssertAttributes> {
    /**
     * One adapter per field keeps the structure uniform, even though all four are looked up for
     * String.class.
     */
    private final TypeAdapter<String> getUrlAdapter;
    private final TypeAdapter<String> geCreatedAtAdapter;
    private final TypeAdapter<String> getDescriptionAdapter;
    private final TypeAdapter<String> getNameAdapter;

    /**
     * A null default means a key missing from the input leaves that field null in the built
     * object.
     */
    private String defaultGetUrl = null;
    private String defaultGeCreatedAt = null;
    private String defaultGetDescription = null;
    private String defaultGetName = null;

    public GsonTypeAdapter(final Gson gson) {
      this.getUrlAdapter = gson.getAdapter(String.class);
      this.geCreatedAtAdapter = gson.getAdapter(String.class);
      this.getDescriptionAdapter = gson.getAdapter(String.class);
      this.getNameAdapter = gson.getAdapter(String.class);
    }

    /**
     * Setting a default mutates this adapter instance, so it affects every later read it performs.
     */
    public GsonTypeAdapter setDefaultGetUrl(final String defaultGetUrl) {
      this.defaultGetUrl = defaultGetUrl;
      return this;
    }

    public GsonTypeAdapter setDefaultGeCreatedAt(final String defaultGeCreatedAt) {
      this.defaultGeCreatedAt = defaultGeCreatedAt;
      return this;
    }

    public GsonTypeAdapter setDefaultGetDescription(final String defaultGetDescription) {
      this.defaultGetDescription = defaultGetDescription;
      return this;
    }

    public GsonTypeAdapter setDefaultGetName(final String defaultGetName) {
      this.defaultGetName = defaultGetName;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AssertAttributes object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is the upper-case URL, while the other three keys are lower camel case.
      jsonWriter.name("URL");
      getUrlAdapter.write(jsonWriter, object.getUrl());
      jsonWriter.name("createdAt");
      // The getter is spelled geCreatedAt in AssertAttributes, and this call must stay in step
      // with that name.
      geCreatedAtAdapter.write(jsonWriter, object.geCreatedAt());
      jsonWriter.name("description");
      getDescriptionAdapter.write(jsonWriter, object.getDescription());
      jsonWriter.name("name");
      getNameAdapter.write(jsonWriter, object.getName());
      jsonWriter.endObject();
    }

    @Override
    public AssertAttributes read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Duplicate keys in one object are not rejected; the last value read wins.
      String getUrl = this.defaultGetUrl;
      String geCreatedAt = this.defaultGeCreatedAt;
      String getDescription = this.defaultGetDescription;
      String getName = this.defaultGetName;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        switch (_name) {
          // The switch compares exact strings, so a key spelled url or Url falls through to the
          // default branch and is dropped.
          case "URL": {
            getUrl = getUrlAdapter.read(jsonReader);
            break;
          }
          case "createdAt": {
            geCreatedAt = geCreatedAtAdapter.read(jsonReader);
            break;
          }
          case "description": {
            getDescription = getDescriptionAdapter.read(jsonReader);
            break;
          }
          case "name": {
            getName = getNameAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Arguments go in constructor order: URL, createdAt, description, name.
      return new AutoValue_AssertAttributes(getUrl, geCreatedAt, getDescription, getName);
    }
  }
}
