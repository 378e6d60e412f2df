/*
 * Concrete generic DataList plus a Gson adapter for an envelope object whose data key holds a list
 * of T and whose errors key holds a list of PubgError. The adapter needs the full parameterized
 * type to find the element adapter. It then reads and writes the two keys like the other adapters
 * in this package, with defaults for absent keys and unknown keys skipped.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import ru.renvenia.battleassistant.data.PubgError;

final class AutoValue_DataList<T> extends $AutoValue_DataList<T> {
  AutoValue_DataList(
    final java.util.List<T> getList,

    final java.util.List<PubgError> getErrors) {
    super(getList, getErrors);
  }

  public static final class GsonTypeAdapter<T> extends TypeAdapter<DataList<T>> {
    private final TypeAdapter<java.util.List<T>> listAdapter;
    private final TypeAdapter<java.util.List<PubgError>> errorsAdapter;

    private java.util.List<T> defaultList = null;
    private java.util.List<PubgError> defaultErrors = null;

    /**
     * The token must describe a parameterized type such as DataList<Match>; a raw Class makes the
     * ParameterizedType cast throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(final Gson gson,
        final TypeToken<? extends DataList<T>> typeToken) {
      final ParameterizedType parameterizedType = (ParameterizedType) typeToken.getType();
      // Index 0 is the single type argument T; for DataList<Match> this yields the token for
      // Match.
      final TypeToken<T> typeArgumentOT = (TypeToken<T>) TypeToken.get(parameterizedType.getActualTypeArguments()[0]);
      // Builds List<T> at runtime, for example List<Match>, so Gson returns a collection adapter
      // that uses T's own adapter for each element.
      this.listAdapter = (TypeAdapter<java.util.List<T>>) gson.getAdapter(
          TypeToken.getParameterized(java.util.List.class, typeArgumentOT.getType()));
      // The anonymous subclass keeps the generic type List<PubgError> visible at runtime.
      this.errorsAdapter = gson.getAdapter(new TypeToken<java.util.List<PubgError>>() {});
    }

    public GsonTypeAdapter setDefaultList(final java.util.List<T> defaultList) {
      this.defaultList = defaultList;
      return this;
    }

    public GsonTypeAdapter setDefaultErrors(final java.util.List<PubgError> defaultErrors) {
      this.defaultErrors = defaultErrors;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final DataList<T> object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      listAdapter.write(jsonWriter, object.getList());
      jsonWriter.name("errors");
      errorsAdapter.write(jsonWriter, object.getErrors());
      jsonWriter.endObject();
    }

    @Override
    public DataList<T> read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both defaults start null, so an envelope with no errors key yields null errors, not an
      // empty list.
      java.util.List<T> list = this.defaultList;
      java.util.List<PubgError> errors = this.defaultErrors;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        switch (_name) {
          case "data": {
            list = listAdapter.read(jsonReader);
            break;
          }
          case "errors": {
            errors = errorsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DataList<T>(list, errors);
    }
  }
}
