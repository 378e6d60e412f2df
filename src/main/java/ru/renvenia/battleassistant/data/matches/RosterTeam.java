/*
 * Holds a roster's team as a single string, read from and written to the "team" key by
 * AutoValue_RosterTeam's adapter.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class RosterTeam {

    @SerializedName("team")
    public abstract String getTeam();


    public static TypeAdapter<RosterTeam> typeAdapter(Gson gson) {
        return new AutoValue_RosterTeam.GsonTypeAdapter(gson);
    }

}
