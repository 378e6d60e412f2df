/*
 * Holds a match's rosters and assets as lists of DataObject2, with a Gson TypeAdapter for a JSON
 * object with the keys rosters and assets. Both lists go through a DataList<DataObject2> adapter
 * obtained with a TypeToken, so the element type is kept. Read seeds both lists from the adapter's
 * defaults, replaces one for each matching key, and skips every other key.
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

final class AutoValue_Relationships extends $AutoValue_Relationships {
    /**
     * Rosters first, then assets; read passes them in that order.
     */
    AutoValue_Relationships(DataList<DataObject2> rosters, DataList<DataObject2> assets){
        super(rosters, assets);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Relationships> {
        private final TypeAdapter<DataList<DataObject2>> rostersAdapter;
        private final TypeAdapter<DataList<DataObject2>> assetsAdapter;
        private DataList<DataObject2> defaultRosters = null;
        private DataList<DataObject2> defaultAssets = null;

        public GsonTypeAdapter(Gson gson) {
            // The TypeToken subclass keeps the DataList element type; both delegates ask for the
            // same parameterised type.
            this.rostersAdapter = gson.getAdapter(new TypeToken<DataList<DataObject2>>(){});
            this.assetsAdapter = gson.getAdapter(new TypeToken<DataList<DataObject2>>(){});
        }

        /**
         * Sets the fallback for a missing rosters key and returns this. The change persists for
         * later reads.
         */
        public GsonTypeAdapter setDefaultRosters(DataList<DataObject2> defaultRosters) {
            this.defaultRosters = defaultRosters;
            return this;
        }

        public GsonTypeAdapter setDefaultAssets(DataList<DataObject2> defaultAssets) {
            this.defaultAssets = defaultAssets;
            return this;
        }

        /**
         * Emits rosters and then assets; a null object becomes a JSON null.
         */
        @Override public void write(JsonWriter jsonWriter, Relationships object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("rosters");
            rostersAdapter.write(jsonWriter, object.getRosters());
            jsonWriter.name("assets");
            assetsAdapter.write(jsonWriter, object.getAssets());
            jsonWriter.endObject();
        }

        /**
         * An empty object {} returns a value with both lists at their defaults, which are null
         * unless set. A JSON null returns null, and any token other than an object or null makes
         * beginObject throw.
         */
        @Override public Relationships read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            DataList<DataObject2> rosters = this.defaultRosters;
            DataList<DataObject2> assets = this.defaultAssets;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The hash narrows the choice, and equals confirms it, since unrelated names may
                // collide; a collision with the wrong name is skipped.
                switch (_name.hashCode()) {
                    case 1383801672:
                        if (_name.equals("rosters")) {
                            rosters = rostersAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case -1408207997:
                        if (_name.equals("assets")) {
                            assets = assetsAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        // The break leaves the switch as the last step of the loop body, which
                        // matches the continue in the first case.
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_Relationships(rosters, assets);
        }
    }

}
