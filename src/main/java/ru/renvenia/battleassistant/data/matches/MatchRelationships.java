/*
 * Relationship links of an included entry: "participants" and "team" are both parsed as DataList
 * wrappers, so each expects a JSON object whose "data" key holds the list.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.DataObject2;

@AutoValue
public abstract class MatchRelationships implements Serializable { // ["included"]["relationships"]

    @SerializedName("participants")
    public abstract DataList<DataObject2> getRosterParticipantsId();

    /**
     * Has the same shape as participants, so team links are also read from the wrapper's "data"
     * list.
     */
    @SerializedName("team")
    public abstract DataList<DataObject2> getRosterTeam();

    public static TypeAdapter<MatchRelationships> typeAdapter(Gson gson) {
        return new AutoValue_MatchRelationships.GsonTypeAdapter(gson);
    }

}
