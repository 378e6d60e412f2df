/*
 * Immutable API error value and its Gson adapter. The constructor rejects null for title and
 * detail, so equals, hashCode and toString use both fields without null checks. The adapter reads
 * the keys in any order from the configured defaults and hands the result to that constructor, so
 * any error object that lacks either key and has no default for it fails to parse.
 */
package ru.renvenia.battleassistant.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * An API error entry, {"title": ..., "detail": ...}. Both parts are required.
 */
final class AutoValue_PubgError extends PubgError {

  private final String title;

  private final String detail;

  AutoValue_PubgError(
      String title,
      String detail) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (detail == null) {
      throw new NullPointerException("Null detail");
    }
    this.detail = detail;
  }

  @SerializedName("title")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName("detail")
  @Override
  public String getDetail() {
    return detail;
  }

  @Override
  public String toString() {
    return "PubgError{"
        + "title=" + title + ", "
        + "detail=" + detail
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PubgError) {
      PubgError that = (PubgError) o;
      // Compares through that's getters, so any PubgError with an equal title and detail counts as
      // equal, whatever its class.
      return (this.title.equals(that.getTitle()))
           && (this.detail.equals(that.getDetail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR mixes in the field order, so the same two strings in
    // swapped fields usually hash differently.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.title.hashCode();
    h1 *= 1000003;
    h1 ^= this.detail.hashCode();
    return h1;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PubgError> {

    private final TypeAdapter<String> titleAdapter;

    private final TypeAdapter<String> detailAdapter;

    private String defaultTitle = null;

    private String defaultDetail = null;

    public GsonTypeAdapter(Gson gson) {
      // Both fields use Gson's String adapter, so title and detail are read and written the same
      // way.
      this.titleAdapter = gson.getAdapter(String.class);
      this.detailAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter returns this so that it can be chained after construction; a default only
     * affects reads that start after it is set.
     */
    public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
      this.defaultTitle = defaultTitle;
      return this;
    }

    public GsonTypeAdapter setDefaultDetail(String defaultDetail) {
      this.defaultDetail = defaultDetail;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, PubgError object) throws IOException {
      // A null PubgError is written as JSON null, the counterpart of the null check in read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("title");
      titleAdapter.write(jsonWriter, object.getTitle());
      jsonWriter.name("detail");
      detailAdapter.write(jsonWriter, object.getDetail());
      jsonWriter.endObject();
    }

    @Override
    public PubgError read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each key that is found replaces its default; when a key appears twice, its last value is
      // kept.
      String title = this.defaultTitle;
      String detail = this.defaultDetail;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "title": {
            title = titleAdapter.read(jsonReader);
            break;
          }
          case "detail": {
            detail = detailAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped with its whole value, even a nested one.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // A missing "title" or "detail" that has no default reaches this call as null, and the
      // constructor throws NullPointerException out of read.
      return new AutoValue_PubgError(
          title,
          detail);
    }
  }

}
