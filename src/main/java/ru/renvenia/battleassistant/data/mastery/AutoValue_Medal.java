/*
 * Reads and writes a Medal as a JSON object with the keys MedalId and Count, through a nested Gson
 * TypeAdapter whose MedalNames and Integer field adapters come from the Gson passed to its
 * constructor. Optional defaults fill fields whose keys are absent.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Medal extends $AutoValue_Medal {

  AutoValue_Medal(
      MedalNames medalId,
      Integer count) {
    super(medalId, count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Medal> {
    private final TypeAdapter<MedalNames> medalIdAdapter;
    private final TypeAdapter<Integer> countAdapter;
    private MedalNames defaultMedalId = null;
    private Integer defaultCount = null;

    public GsonTypeAdapter(Gson gson) {
      this.medalIdAdapter = gson.getAdapter(MedalNames.class);
      this.countAdapter = gson.getAdapter(Integer.class);
    }

    public GsonTypeAdapter setDefaultMedalId(MedalNames defaultMedalId) {
      this.defaultMedalId = defaultMedalId;
      return this;
    }

    public GsonTypeAdapter setDefaultCount(Integer defaultCount) {
      this.defaultCount = defaultCount;
      return this;
    }

    @Override
    public void write(JsonWriter out, Medal object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The keys are capitalised, and read matches them case-sensitively, so input using medalId
      // or count would be skipped and leave the defaults.
      out.name("MedalId");
      medalIdAdapter.write(out, object.getMedalId());
      out.name("Count");
      countAdapter.write(out, object.getCount());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Medal read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Without a setter call both defaults are null, so a medal object missing either key yields
      // a null getter.
      MedalNames medalId = this.defaultMedalId;
      Integer count = this.defaultCount;
      while (in.hasNext()) {
        String _name = in.nextName();
        switch (_name) {
          case "MedalId": {
            medalId = medalIdAdapter.read(in);
            break;
          }
          // Count goes through Gson's Integer adapter: 2.0 reads as 2, while 2.5 or a number
          // beyond Integer.MAX_VALUE makes the read throw.
          case "Count": {
            count = countAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_Medal(medalId, count);
    }
  }

}
