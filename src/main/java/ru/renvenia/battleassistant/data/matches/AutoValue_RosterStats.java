/*
 * Serializes RosterStats as a JSON object with the integer fields "rank" and "teamId", using
 * Gson's Integer adapter for each. Reading accepts a JSON null in place of the object, takes keys
 * in any order and ignores unknown ones. Absent keys fall back to per-adapter defaults, which are
 * null unless setDefaultRank or setDefaultTeamId was called. Writing emits rank first, then
 * teamId.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RosterStats extends $AutoValue_RosterStats {
  AutoValue_RosterStats(Integer rank, Integer teamId) {
    super(rank, teamId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RosterStats> {
    private final TypeAdapter<Integer> rankAdapter;
    private final TypeAdapter<Integer> teamIdAdapter;
    private Integer defaultRank = null;
    private Integer defaultTeamId = null;

    public GsonTypeAdapter(Gson gson) {
      // Boxed Integer adapters let a missing or JSON null value stay null instead of turning into
      // zero. Gson's integer parsing accepts a quoted number such as "3" as 3 but rejects a
      // fractional one such as 1.5.
      this.rankAdapter = gson.getAdapter(Integer.class);
      this.teamIdAdapter = gson.getAdapter(Integer.class);
    }

    public GsonTypeAdapter setDefaultRank(Integer defaultRank) {
      this.defaultRank = defaultRank;
      return this;
    }

    public GsonTypeAdapter setDefaultTeamId(Integer defaultTeamId) {
      this.defaultTeamId = defaultTeamId;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, RosterStats object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rank");
      rankAdapter.write(jsonWriter, object.getRank());
      jsonWriter.name("teamId");
      teamIdAdapter.write(jsonWriter, object.getTeamId());
      jsonWriter.endObject();
    }

    @Override
    public RosterStats read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer rank = this.defaultRank;
      Integer teamId = this.defaultTeamId;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A repeated key overwrites the earlier value: {"rank":1,"rank":2} leaves rank 2.
        switch (_name) {
          case "rank": {
            rank = rankAdapter.read(jsonReader);
            break;
          }
          case "teamId": {
            teamId = teamIdAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RosterStats(rank, teamId);
    }
  }

}
