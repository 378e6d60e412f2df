/*
 * Roster statistics holding a rank and a team id as boxed integers, converted by the adapter in
 * AutoValue_RosterStats.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class RosterStats {

    @SerializedName("rank")
    public abstract Integer getRank();

    @SerializedName("teamId")
    public abstract Integer getTeamId();


    /**
     * Each call creates a new adapter whose defaults start as null.
     */
    public static TypeAdapter<RosterStats> typeAdapter(Gson gson) {
        return new AutoValue_RosterStats.GsonTypeAdapter(gson);
    }

}
