/*
 * Holds a participant's attributes (actor, shardId, stats, won, URL, createdAt, name and rank) and
 * uses a Gson TypeAdapter to map them to a JSON object whose keys match those names exactly,
 * including the upper-case URL. Each field has its own delegate adapter from the Gson instance. So
 * createdAt follows that instance's Date handling, and stats is handled by its IncludedStats
 * adapter. Read switches on the key string directly, giving exact, case-sensitive matching, with
 * unknown keys skipped. Each field starts from a default held on the adapter.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

final class AutoValue_ParticipantAttributes extends $AutoValue_ParticipantAttributes {
    /**
     * Arguments follow the same order in which write emits the keys. Wrapper types let any of them
     * be null.
     */
    AutoValue_ParticipantAttributes(String actor, String shardId, IncludedStats stats, Boolean won, String URL, Date createdAt, String name, Integer rank){
        super(actor, shardId, stats, won, URL, createdAt, name, rank);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<ParticipantAttributes> {
        private final TypeAdapter<String> actorAdapter;
        private final TypeAdapter<String> shardIdAdapter;
        private final TypeAdapter<IncludedStats> statsAdapter;
        /**
         * Gson's Boolean adapter turns a JSON null into null, so won can be null without an error.
         */
        private final TypeAdapter<Boolean> wonAdapter;
        private final TypeAdapter<String> URLAdapter;
        /**
         * Dates are parsed and formatted by the Gson instance's Date adapter; with Gson's default
         * handling, an unparseable string makes read throw.
         */
        private final TypeAdapter<Date> createdAtAdapter;
        private final TypeAdapter<String> nameAdapter;
        /**
         * Gson's Integer adapter reads a JSON null as null. A rank of 2.5 is not rounded: nextInt
         * rejects it and read fails with a JsonSyntaxException.
         */
        private final TypeAdapter<Integer> rankAdapter;
        /**
         * Fallbacks for absent keys; they are null until a setter is called, and they stay in
         * force for every later read on this adapter.
         */
        private String defaultActor = null;
        private String defaultShardId = null;
        private IncludedStats defaultStats = null;
        private Boolean defaultWon = null;
        private String defaultURL = null;
        private Date defaultCreatedAt = null;
        private String defaultName = null;
        private Integer defaultRank = null;

        public GsonTypeAdapter(Gson gson) {
            this.actorAdapter = gson.getAdapter(String.class);
            this.shardIdAdapter = gson.getAdapter(String.class);
            this.statsAdapter = gson.getAdapter(IncludedStats.class);
            this.wonAdapter = gson.getAdapter(Boolean.class);
            this.URLAdapter = gson.getAdapter(String.class);
            this.createdAtAdapter = gson.getAdapter(Date.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.rankAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Fluent setter: returns this so all eight defaults can be chained after construction.
         */
        public GsonTypeAdapter setDefaultActor(String defaultActor) {
            this.defaultActor = defaultActor;
            return this;
        }

        public GsonTypeAdapter setDefaultShardId(String defaultShardId) {
            this.defaultShardId = defaultShardId;
            return this;
        }

        public GsonTypeAdapter setDefaultStats(IncludedStats defaultStats) {
            this.defaultStats = defaultStats;
            return this;
        }

        public GsonTypeAdapter setDefaultWon(Boolean defaultWon) {
            this.defaultWon = defaultWon;
            return this;
        }

        public GsonTypeAdapter setDefaultURL(String defaultURL) {
            this.defaultURL = defaultURL;
            return this;
        }

        /**
         * Stores the Date reference as given. Each read that falls back to it passes this same
         * instance to the constructor.
         */
        public GsonTypeAdapter setDefaultCreatedAt(Date defaultCreatedAt) {
            this.defaultCreatedAt = defaultCreatedAt;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultRank(Integer defaultRank) {
            this.defaultRank = defaultRank;
            return this;
        }

        /**
         * Writes all eight keys in a fixed order. A null object becomes a JSON null, and null
         * fields are handed to their delegates, which write a null value.
         */
        @Override public void write(JsonWriter jsonWriter, ParticipantAttributes object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("actor");
            actorAdapter.write(jsonWriter, object.getActor());
            jsonWriter.name("shardId");
            shardIdAdapter.write(jsonWriter, object.getShardId());
            jsonWriter.name("stats");
            statsAdapter.write(jsonWriter, object.getStats());
            jsonWriter.name("won");
            wonAdapter.write(jsonWriter, object.getWon());
            jsonWriter.name("URL");
            URLAdapter.write(jsonWriter, object.getURL());
            jsonWriter.name("createdAt");
            createdAtAdapter.write(jsonWriter, object.getCreatedAt());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.getName());
            jsonWriter.name("rank");
            rankAdapter.write(jsonWriter, object.getRank());
            jsonWriter.endObject();
        }

        /**
         * For {"won":true,"rank":3,"foo":[1]}, won becomes true and rank becomes 3, foo and its
         * array are skipped, and the other six fields keep their defaults. A JSON null input
         * returns null.
         */
        @Override public ParticipantAttributes read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String actor = this.defaultActor;
            String shardId = this.defaultShardId;
            IncludedStats stats = this.defaultStats;
            Boolean won = this.defaultWon;
            String URL = this.defaultURL;
            Date createdAt = this.defaultCreatedAt;
            String name = this.defaultName;
            Integer rank = this.defaultRank;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A String switch matches with equals, so "url" or "Url" does not reach the URL
                // case and is skipped by default.
                switch (_name) {
                    case "actor":
                        actor = actorAdapter.read(jsonReader);
                        continue;
                    case "shardId":
                        shardId = shardIdAdapter.read(jsonReader);
                        continue;
                    case "stats":
                        stats = statsAdapter.read(jsonReader);
                        continue;
                    case "won":
                        won = wonAdapter.read(jsonReader);
                        continue;
                    case "URL":
                        URL = URLAdapter.read(jsonReader);
                        continue;
                    case "createdAt":
                        createdAt = createdAtAdapter.read(jsonReader);
                        continue;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        continue;
                    case "rank":
                        rank = rankAdapter.read(jsonReader);
                        continue;
                    // Consumes the whole value of an unknown key, including any nested array or
                    // object, so the next name can be read.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Any key that appeared more than once contributes its last value.
            return new AutoValue_ParticipantAttributes(actor, shardId, stats, won, URL, createdAt, name, rank);
        }
    }

}
