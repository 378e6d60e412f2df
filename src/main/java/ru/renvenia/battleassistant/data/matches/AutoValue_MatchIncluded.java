/*
 * Holds one included entry of a match and converts it to and from a JSON object with the keys
 * type, id, attributes and relationships, using a Gson TypeAdapter. The type key goes through
 * Gson's adapter for the Type class, and attributes goes through the ParticipantAttributes
 * adapter. The relationships key is stored in the rosterRelationships field through the
 * MatchRelationships adapter, so the JSON name and the field name differ. Read seeds each field
 * from a default held on the adapter, replaces it for each recognised key, and then calls the
 * constructor.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.constant.Type;

final class AutoValue_MatchIncluded extends $AutoValue_MatchIncluded {
    /**
     * The fourth argument is the value of the JSON relationships key; all four are passed to the
     * superclass unchanged.
     */
    AutoValue_MatchIncluded(Type type, String id, ParticipantAttributes attributes, MatchRelationships rosterRelationships){
        super(type, id, attributes, rosterRelationships);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<MatchIncluded> {
        /**
         * Obtained from the Gson instance, so how a Type is written and parsed depends on that
         * instance's adapter for the class.
         */
        private final TypeAdapter<Type> typeAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<ParticipantAttributes> attributesAdapter;
        private final TypeAdapter<MatchRelationships> rosterRelationshipsAdapter;
        /**
         * Per-adapter fallbacks, null until set, applied to every later read on this instance.
         */
        private Type defaultType = null;
        private String defaultId = null;
        private ParticipantAttributes defaultAttributes = null;
        private MatchRelationships defaultRosterRelationships = null;

        public GsonTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(Type.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.attributesAdapter = gson.getAdapter(ParticipantAttributes.class);
            this.rosterRelationshipsAdapter = gson.getAdapter(MatchRelationships.class);
        }

        public GsonTypeAdapter setDefaultType(Type defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultAttributes(ParticipantAttributes defaultAttributes) {
            this.defaultAttributes = defaultAttributes;
            return this;
        }

        /**
         * Sets the fallback used when the relationships key is missing, since that key fills this
         * field. Returns this for chaining.
         */
        public GsonTypeAdapter setDefaultRosterRelationships(MatchRelationships defaultRosterRelationships) {
            this.defaultRosterRelationships = defaultRosterRelationships;
            return this;
        }

        /**
         * Emits type, id, attributes and relationships in that order, with the last value taken
         * from getRosterRelationships. A null object becomes a JSON null.
         */
        @Override public void write(JsonWriter jsonWriter, MatchIncluded object) throws IOException {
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
            jsonWriter.name("relationships");
            rosterRelationshipsAdapter.write(jsonWriter, object.getRosterRelationships());
            jsonWriter.endObject();
        }

        /**
         * Reads a JSON null as null; otherwise it expects an object. For
         * {"type":…,"relationships":{…}}, type and rosterRelationships are replaced, while id and
         * attributes keep their defaults.
         */
        @Override public MatchIncluded read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Starting from the defaults lets absent keys fall back; a repeated key keeps its last
            // value.
            Type type = this.defaultType;
            String id = this.defaultId;
            ParticipantAttributes attributes = this.defaultAttributes;
            MatchRelationships rosterRelationships = this.defaultRosterRelationships;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Matches on the hash and then confirms with equals, because distinct names can
                // share a hash. A hash hit with the wrong name is skipped.
                switch (_name.hashCode()) {
                    case 3575610:
                        if (_name.equals("type")) {
                            type = typeAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 3355:
                        if (_name.equals("id")) {
                            id = idAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 405645655:
                        if (_name.equals("attributes")) {
                            attributes = attributesAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 472535355:
                        if (_name.equals("relationships")) {
                            rosterRelationships = rosterRelationshipsAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        // The break leaves the switch, which is the last statement of the loop
                        // body, so it has the same effect as continue in the other branches.
                        break;
                    default:
                        // Each unrecognised value must be consumed, or the reader would sit on a
                        // value when hasNext and nextName expect a name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Any key not present arrives here with its default, which may be null.
            return new AutoValue_MatchIncluded(type, id, attributes, rosterRelationships);
        }
    }

}
