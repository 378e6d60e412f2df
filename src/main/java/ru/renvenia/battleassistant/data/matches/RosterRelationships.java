/*
 * Links of a roster entry: its participants as a DataList of RosterParticipants and its team as a
 * plain string.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class RosterRelationships { // ["included"][]["relationships"]

    /**
     * Parsing goes through DataList's adapter, so the participants arrive inside that wrapper's
     * "data" list.
     */
    @SerializedName("participants")
    public abstract DataList<RosterParticipants> getParticipants();

    @SerializedName("team")
    public abstract String getTeam();

    public static TypeAdapter<RosterRelationships> typeAdapter(Gson gson) {
        return new AutoValue_RosterRelationships.GsonTypeAdapter(gson);
    }

}
