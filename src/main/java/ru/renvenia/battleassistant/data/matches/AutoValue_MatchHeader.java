/*
 * Holds a match header and converts it to and from a JSON object with the keys type, id,
 * attributes and relationships, using a Gson TypeAdapter. The adapter gets one delegate adapter
 * per field from the Gson instance when it is built. So the nested MatchAttributes and
 * Relationships values are encoded by whatever adapters that Gson instance has for them. Reading
 * starts each field from a default stored on the adapter, overwrites it for each recognised key,
 * and then builds the value through the constructor. The default setters therefore only affect
 * reads made after they are called.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MatchHeader extends $AutoValue_MatchHeader {
    /**
     * Passes all four values unchanged to the superclass; read is the only caller shown.
     */
    AutoValue_MatchHeader(String type, String id, MatchAttributes attributes, Relationships relationships){
        super(type, id, attributes, relationships);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<MatchHeader> {
        /**
         * One delegate per field; the two String delegates both come from a
         * getAdapter(String.class) request.
         */
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<MatchAttributes> attributesAdapter;
        private final TypeAdapter<Relationships> relationshipsAdapter;
        /**
         * Fallbacks that read uses when a key is absent. They start null, so a missing key leaves
         * its field null unless a setter was called first.
         */
        private String defaultType = null;
        private String defaultId = null;
        private MatchAttributes defaultAttributes = null;
        private Relationships defaultRelationships = null;

        public GsonTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(String.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.attributesAdapter = gson.getAdapter(MatchAttributes.class);
            this.relationshipsAdapter = gson.getAdapter(Relationships.class);
        }

        /**
         * Returns this so defaults can be chained. It changes the adapter itself, so every later
         * read on this instance sees the new default.
         */
        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultAttributes(MatchAttributes defaultAttributes) {
            this.defaultAttributes = defaultAttributes;
            return this;
        }

        public GsonTypeAdapter setDefaultRelationships(Relationships defaultRelationships) {
            this.defaultRelationships = defaultRelationships;
            return this;
        }

        /**
         * Writes the four keys in a fixed order, and a null object becomes a JSON null. Null
         * fields are still passed to their delegate; whether the name and the null then appear in
         * the output depends on the writer's serializeNulls setting.
         */
        @Override public void write(JsonWriter jsonWriter, MatchHeader object) throws IOException {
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
            relationshipsAdapter.write(jsonWriter, object.getRelationships());
            jsonWriter.endObject();
        }

        /**
         * Accepts a JSON null or an object with its keys in any order; any other token makes
         * beginObject throw. For {"id":"a","extra":1}, id becomes "a", extra is skipped, and type,
         * attributes and relationships keep their defaults.
         */
        @Override public MatchHeader read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Seeding from the defaults is what makes absent keys fall back; a key that appears
            // twice keeps its last value.
            String type = this.defaultType;
            String id = this.defaultId;
            MatchAttributes attributes = this.defaultAttributes;
            Relationships relationships = this.defaultRelationships;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Dispatches on the name's hash first and then confirms with equals, because a
                // different name can have the same hash. A hash hit with the wrong name is skipped
                // like any unknown key.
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
                            relationships = relationshipsAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    // Unknown keys must still be consumed with skipValue, or the next nextName
                    // call would fail on the unread value.
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the caller's reader is positioned just after this
            // object.
            jsonReader.endObject();
            return new AutoValue_MatchHeader(type, id, attributes, relationships);
        }
    }

}
