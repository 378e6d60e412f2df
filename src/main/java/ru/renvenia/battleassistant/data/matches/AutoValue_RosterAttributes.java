/*
 * Holds a roster's attributes (shardId, stats and won) and uses a Gson TypeAdapter to map them to
 * a JSON object with the same keys. The stats value is delegated to the adapter Gson has for
 * RosterStats. won is held and read as a String rather than a Boolean. Read starts from the
 * defaults stored on the adapter, overwrites each field whose key is found, and builds the value
 * through the constructor.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RosterAttributes extends $AutoValue_RosterAttributes {
    /**
     * Order is shardId, stats, won, matching the keys that write emits.
     */
    AutoValue_RosterAttributes(String shardId, RosterStats stats, String won){
        super(shardId, stats, won);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RosterAttributes> {
        private final TypeAdapter<String> shardIdAdapter;
        private final TypeAdapter<RosterStats> statsAdapter;
        /**
         * Gson's String adapter also accepts a JSON boolean or number, turning true into "true"
         * and 1 into "1". When writing, it emits a JSON string, so a boolean read in comes back
         * out as "true".
         */
        private final TypeAdapter<String> wonAdapter;
        /**
         * Per-adapter fallbacks used for absent keys; they are null until set.
         */
        private String defaultShardId = null;
        private RosterStats defaultStats = null;
        private String defaultWon = null;

        public GsonTypeAdapter(Gson gson) {
            this.shardIdAdapter = gson.getAdapter(String.class);
            this.statsAdapter = gson.getAdapter(RosterStats.class);
            this.wonAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultShardId(String defaultShardId) {
            this.defaultShardId = defaultShardId;
            return this;
        }

        public GsonTypeAdapter setDefaultStats(RosterStats defaultStats) {
            this.defaultStats = defaultStats;
            return this;
        }

        /**
         * Fallback for a missing won key, as a String. Returns this for chaining.
         */
        public GsonTypeAdapter setDefaultWon(String defaultWon) {
            this.defaultWon = defaultWon;
            return this;
        }

        /**
         * Writes shardId, stats and won in that order; a null object becomes a JSON null.
         */
        @Override public void write(JsonWriter jsonWriter, RosterAttributes object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("shardId");
            shardIdAdapter.write(jsonWriter, object.getShardId());
            jsonWriter.name("stats");
            statsAdapter.write(jsonWriter, object.getStats());
            jsonWriter.name("won");
            wonAdapter.write(jsonWriter, object.getWon());
            jsonWriter.endObject();
        }

        /**
         * For {"won":true,"stats":…}, won becomes "true", stats goes through its delegate, and
         * shardId keeps its default. A JSON null input returns null.
         */
        @Override public RosterAttributes read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String shardId = this.defaultShardId;
            RosterStats stats = this.defaultStats;
            String won = this.defaultWon;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The case order differs from the write order, but that has no effect, since keys
                // are accepted in any order. The hash is confirmed with equals before any field is
                // set.
                switch (_name.hashCode()) {
                    case 117910:
                        if (_name.equals("won")) {
                            won = wonAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 109757599:
                        if (_name.equals("stats")) {
                            stats = statsAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 2054216089:
                        if (_name.equals("shardId")) {
                            shardId = shardIdAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        // The break ends the switch at the end of the loop body, so it acts like
                        // continue.
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader is left just after this object.
            jsonReader.endObject();
            return new AutoValue_RosterAttributes(shardId, stats, won);
        }
    }

}
