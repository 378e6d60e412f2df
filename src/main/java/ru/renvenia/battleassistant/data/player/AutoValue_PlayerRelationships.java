/*
 * Converts PlayerRelationships to and from a JSON object whose only known key is "matches",
 * holding a DataList of DataObject2. The list's element type is resolved through a TypeToken so
 * Gson supplies an adapter for the parameterized type. read skips every other key and, when
 * "matches" is absent, uses the adapter's default list, which is null unless set.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.matches.DataList;

final class AutoValue_PlayerRelationships extends $AutoValue_PlayerRelationships {

  AutoValue_PlayerRelationships(
      DataList<DataObject2> matchesList) {
    super(matchesList);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlayerRelationships> {

    private final TypeAdapter<DataList<DataObject2>> matchesListAdapter;

    public GsonTypeAdapter(Gson gson) {
      // The anonymous TypeToken subclass keeps the DataObject2 type argument at runtime; a plain
      // DataList.class lookup would lose the element type.
      this.matchesListAdapter = gson.getAdapter(new TypeToken<DataList<DataObject2>>() {});
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerRelationships object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is "matches" although the Java property is matchesList; read checks the same
      // key, so output from write reads back.
      jsonWriter.name("matches");
      matchesListAdapter.write(jsonWriter, object.getMatchesList());
      jsonWriter.endObject();
    }

    @Override
    public PlayerRelationships read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Input {} yields a null matchesList unless setDefaultMatchesList was called first.
      DataList<DataObject2> matchesList = this.defaultMatchesList;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "matches": {
            matchesList = matchesListAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlayerRelationships(
          matchesList
      );
    }

    /**
     * This default is shared by every read through this adapter instance; the setter returns this
     * for chaining.
     */
    private DataList<DataObject2> defaultMatchesList = null;
    public GsonTypeAdapter setDefaultMatchesList(DataList<DataObject2> object) {
      this.defaultMatchesList = object;
      return this;
    }
  }

}
