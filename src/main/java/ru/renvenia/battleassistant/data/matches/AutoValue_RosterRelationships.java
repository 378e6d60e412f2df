/*
 * Converts RosterRelationships to and from a JSON object holding a "participants" list wrapper and
 * a "team" string. The participants field uses whatever adapter Gson resolves for
 * DataList<RosterParticipants>, so nested parsing flows through the DataList adapter and from
 * there to RosterParticipants. "team" uses Gson's String adapter. read() starts from the
 * configurable defaults, overwrites only the keys that are present and skips unknown ones.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RosterRelationships extends $AutoValue_RosterRelationships {
  AutoValue_RosterRelationships(DataList<RosterParticipants> participants, String team) {
    super(participants, team);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RosterRelationships> {
    private final TypeAdapter<DataList<RosterParticipants>> participantsAdapter;
    private final TypeAdapter<String> teamAdapter;
    private DataList<RosterParticipants> defaultParticipants = null;
    private String defaultTeam = null;

    public GsonTypeAdapter(Gson gson) {
      // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can choose
      // an adapter for the parameterized DataList type instead of a raw one.
      this.participantsAdapter = gson.getAdapter(new TypeToken<DataList<RosterParticipants>>() {});
      this.teamAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultParticipants(DataList<RosterParticipants> defaultParticipants) {
      this.defaultParticipants = defaultParticipants;
      return this;
    }

    public GsonTypeAdapter setDefaultTeam(String defaultTeam) {
      this.defaultTeam = defaultTeam;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, RosterRelationships object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("participants");
      // Null properties are passed to the field adapters as they are; whether a null name and
      // value pair then appears in the output depends on the JsonWriter's serializeNulls setting.
      participantsAdapter.write(jsonWriter, object.getParticipants());
      jsonWriter.name("team");
      teamAdapter.write(jsonWriter, object.getTeam());
      jsonWriter.endObject();
    }

    @Override
    public RosterRelationships read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are copied into locals first, so an object that holds, for example, only "team"
      // still returns the default participants, which are null unless setDefaultParticipants was
      // called.
      DataList<RosterParticipants> participants = this.defaultParticipants;
      String team = this.defaultTeam;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "participants": {
            participants = participantsAdapter.read(jsonReader);
            break;
          }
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
      return new AutoValue_RosterRelationships(participants, team);
    }
  }

}
