/*
 * Reads and writes Leaderboard JSON objects with the keys "data" and "included", delegating each
 * value to the Gson adapter for its type. read starts from the default values, replaces them with
 * any matching keys, and skips all other keys. It then builds the value object, whose constructor
 * throws on null fields.
 */
package ru.renvenia.battleassistant.data.leaderboard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import ru.renvenia.battleassistant.data.matches.MatchHeader;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

final class AutoValue_Leaderboard extends $AutoValue_Leaderboard {

  AutoValue_Leaderboard(
      MatchHeader header,
      List<MatchIncluded> included) {
    super(header, included);
  }

  /**
   * Keeps one child adapter per field, looked up once from the given Gson instance and reused on
   * every call.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Leaderboard> {
    private final TypeAdapter<MatchHeader> headerAdapter;
    private final TypeAdapter<List<MatchIncluded>> includedAdapter;
    /**
     * With no "data" key and no default set, read passes null to the constructor, which throws
     * NullPointerException "Null header".
     */
    private MatchHeader defaultHeader = null;
    /**
     * A missing "included" key yields an empty list, so a leaderboard without included items still
     * builds.
     */
    private List<MatchIncluded> defaultIncluded = Collections.emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.headerAdapter = gson.getAdapter(MatchHeader.class);
      this.includedAdapter = gson.getAdapter(new TypeToken<List<MatchIncluded>>() {});
    }

    /**
     * Returns this so setters can be chained; the defaults only affect read calls made after they
     * are set.
     */
    public GsonTypeAdapter setDefaultHeader(MatchHeader defaultHeader) {
      this.defaultHeader = defaultHeader;
      return this;
    }

    public GsonTypeAdapter setDefaultIncluded(List<MatchIncluded> defaultIncluded) {
      this.defaultIncluded = defaultIncluded;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, Leaderboard object) throws IOException {
      // A null leaderboard is written as JSON null and not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      headerAdapter.write(jsonWriter, object.getHeader());
      jsonWriter.name("included");
      includedAdapter.write(jsonWriter, object.getIncluded());
      jsonWriter.endObject();
    }

    @Override
    public Leaderboard read(JsonReader jsonReader) throws IOException {
      // A JSON null input gives a null Leaderboard and never reaches the constructor.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MatchHeader header = defaultHeader;
      List<MatchIncluded> included = defaultIncluded;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "data": {
            header = headerAdapter.read(jsonReader);
            break;
          }
          case "included": {
            included = includedAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are consumed with skipValue so the reader stays positioned on the next
          // name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Leaderboard(
          header,
          included);
    }
  }
}
