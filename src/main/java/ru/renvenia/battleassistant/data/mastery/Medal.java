/*
 * Holds one medal entry, a count paired with a MedalNames value read from the JSON keys Count and
 * MedalId, built by Gson through typeAdapter.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class Medal implements Serializable {
    @SerializedName("Count")
    public abstract Integer getCount();

    /**
     * Gson matches the JSON text against the MedalNames constant names, not their label strings.
     */
    @SerializedName("MedalId")
    public abstract MedalNames getMedalId();

    public static TypeAdapter<Medal> typeAdapter(Gson gson) {
        return new AutoValue_Medal.GsonTypeAdapter(gson);
    }
}
