/*
 * Holds two lists of DataObject2 references for a roster, and uses a Gson TypeAdapter to write and
 * read them as a JSON object with the keys participants and team. Both lists use a
 * DataList<DataObject2> adapter fetched through a TypeToken, which keeps the generic element type
 * that a plain class literal would lose. Read starts from the adapter's defaults and replaces a
 * list for each recognised key.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.DataObject2;

final class AutoValue_MatchRelationships extends $AutoValue_MatchRelationships {
    /**
     * participants fills rosterParticipantsId and team fills rosterTeam.
     */
    AutoValue_MatchRelationships(DataList<DataObject2> rosterParticipantsId, DataList<DataObject2> rosterTeam){
        super(rosterParticipantsId, rosterTeam);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<MatchRelationships> {
        private final TypeAdapter<DataList<DataObject2>> rosterParticipantsIdAdapter;
        private final TypeAdapter<DataList<DataObject2>> rosterTeamAdapter;
        private DataList<DataObject2> defaultRosterParticipantsId = null;
        private DataList<DataObject2> defaultRosterTeam = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass captures the full parameterised type; both fields
            // ask for that same type.
            this.rosterParticipantsIdAdapter = gson.getAdapter(new TypeToken<DataList<DataObject2>>(){});
            this.rosterTeamAdapter = gson.getAdapter(new TypeToken<DataList<DataObject2>>(){});
        }

        /**
         * Fallback for a missing participants key. Returns this, and affects every later read on
         * this adapter.
         */
        public GsonTypeAdapter setDefaultRosterParticipantsId(DataList<DataObject2> defaultRosterParticipantsId) {
            this.defaultRosterParticipantsId = defaultRosterParticipantsId;
            return this;
        }

        public GsonTypeAdapter setDefaultRosterTeam(DataList<DataObject2> defaultRosterTeam) {
            this.defaultRosterTeam = defaultRosterTeam;
            return this;
        }

        /**
         * Writes participants and then team; a null object is written as a JSON null.
         */
        @Override public void write(JsonWriter jsonWriter, MatchRelationships object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("participants");
            rosterParticipantsIdAdapter.write(jsonWriter, object.getRosterParticipantsId());
            jsonWriter.name("team");
            rosterTeamAdapter.write(jsonWriter, object.getRosterTeam());
            jsonWriter.endObject();
        }

        /**
         * Given an object with only a team key, only rosterTeam is replaced, and
         * rosterParticipantsId keeps its default, which is null unless set. A JSON null in place
         * of the object returns null.
         */
        @Override public MatchRelationships read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            DataList<DataObject2> rosterParticipantsId = this.defaultRosterParticipantsId;
            DataList<DataObject2> rosterTeam = this.defaultRosterTeam;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Hash first, then equals, because a different name can share the hash; mismatches
                // are skipped.
                switch (_name.hashCode()) {
                    case -1979713632:
                        if (_name.equals("participants")) {
                            rosterParticipantsId = rosterParticipantsIdAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 3555933:
                        if (_name.equals("team")) {
                            rosterTeam = rosterTeamAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        // The break exits the switch at the end of the loop body, so it behaves
                        // like the continue used elsewhere.
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_MatchRelationships(rosterParticipantsId, rosterTeam);
        }
    }

}
