/*
 * Reads and writes RosterTeam as a one-key JSON object {"team": ...} through Gson's String
 * adapter. A JSON null maps to a null RosterTeam, any key other than "team" is skipped, and a
 * missing "team" leaves whatever setDefaultTeam stored, which is null by default.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RosterTeam extends $AutoValue_RosterTeam {
  AutoValue_RosterTeam(String team) {
    super(team);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RosterTeam> {
    private final TypeAdapter<String> teamAdapter;
    private String defaultTeam = null;

    public GsonTypeAdapter(Gson gson) {
      this.teamAdapter = gson.getAdapter(String.class);
    }

    /**
     * Returns this so defaults can be chained when the adapter is set up; the value applies only
     * to later reads and is never used when writing.
     */
    public GsonTypeAdapter setDefaultTeam(String defaultTeam) {
      this.defaultTeam = defaultTeam;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, RosterTeam object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("team");
      teamAdapter.write(jsonWriter, object.getTeam());
      jsonWriter.endObject();
    }

    @Override
    public RosterTeam read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String team = this.defaultTeam;
      // With {} the loop never runs and the result carries defaultTeam. beginObject still requires
      // an object, so a bare string such as "red" makes read fail.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "team": {
            team = teamAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RosterTeam(team);
    }
  }

}
