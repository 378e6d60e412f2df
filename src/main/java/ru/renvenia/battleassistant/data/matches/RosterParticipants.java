/*
 * One participant link of a roster: an id and a type string, read and written by the adapter in
 * AutoValue_RosterParticipants.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

// ["included"][]["relationships"]["participants"]
@AutoValue
public abstract class RosterParticipants {

    /**
     * Getter order here does not set the JSON order; the adapter writes type before id.
     */
    @SerializedName("id")
    public abstract String getId();

    @SerializedName("type")
    public abstract String getType();

    public static TypeAdapter<RosterParticipants> typeAdapter(Gson gson) {
        return new AutoValue_RosterParticipants.GsonTypeAdapter(gson);
    }

}
