/*
 * Concrete Match plus its Gson adapter, which maps a JSON object with keys data, included and won
 * onto a header, a list of included entries and a won flag. Reading starts from defaults, replaces
 * each field found, skips other keys and builds an AutoValue_Match. Writing emits the same three
 * keys in a fixed order.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

final class AutoValue_Match extends $AutoValue_Match {
  AutoValue_Match(
    final MatchHeader getHeader,

    final List<MatchIncluded> getIncluded,

    final Boolean getRosterWon) {
    super(getHeader, getIncluded, getRosterWon);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Match> {
    private final TypeAdapter<MatchHeader> headerAdapter;
    private final TypeAdapter<List<MatchIncluded>> includedAdapter;
    private final TypeAdapter<Boolean> rosterWonAdapter;

    private MatchHeader defaultHeader = null;
    /**
     * Unlike the other defaults this one is an empty list, so input with no included key still
     * gives a non-null list; the list from Collections.emptyList() is immutable.
     */
    private List<MatchIncluded> defaultIncluded = Collections.emptyList();
    private Boolean defaultRosterWon = null;

    public GsonTypeAdapter(final Gson gson) {
      this.headerAdapter = gson.getAdapter(MatchHeader.class);
      // The TypeToken subclass carries the element type so Gson can build a list adapter for
      // MatchIncluded.
      this.includedAdapter = gson.getAdapter(new TypeToken<List<MatchIncluded>>() {});
      this.rosterWonAdapter = gson.getAdapter(Boolean.class);
    }

    public GsonTypeAdapter setDefaultHeader(final MatchHeader defaultHeader) {
      this.defaultHeader = defaultHeader;
      return this;
    }

    /**
     * Passing null here removes the empty-list fallback for a missing included key.
     */
    public GsonTypeAdapter setDefaultIncluded(final List<MatchIncluded> defaultIncluded) {
      this.defaultIncluded = defaultIncluded;
      return this;
    }

    public GsonTypeAdapter setDefaultRosterWon(final Boolean defaultRosterWon) {
      this.defaultRosterWon = defaultRosterWon;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Match object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The header is stored under the key data, not header, so input and output must agree on
      // that name.
      jsonWriter.name("data");
      headerAdapter.write(jsonWriter, object.getHeader());
      jsonWriter.name("included");
      includedAdapter.write(jsonWriter, object.getIncluded());
      // The flag is written under won; a null flag is passed to the Boolean adapter as is.
      jsonWriter.name("won");
      rosterWonAdapter.write(jsonWriter, object.getRosterWon());
      jsonWriter.endObject();
    }

    @Override
    public Match read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MatchHeader header = this.defaultHeader;
      // All three locals start from this adapter's current defaults, which setters may have
      // changed for this instance.
      List<MatchIncluded> included = this.defaultIncluded;
      Boolean rosterWon = this.defaultRosterWon;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        switch (_name) {
          case "data": {
            header = headerAdapter.read(jsonReader);
            break;
          }
          case "included": {
            included = includedAdapter.read(jsonReader);
            break;
          }
          case "won": {
            rosterWon = rosterWonAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Match(header, included, rosterWon);
    }
  }
}
