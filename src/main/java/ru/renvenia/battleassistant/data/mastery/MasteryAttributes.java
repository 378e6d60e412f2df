/*
 * Models the attributes block of a weapon mastery record as an immutable AutoValue type. Gson
 * reads it through the adapter from typeAdapter, and each getter's @SerializedName gives the JSON
 * key it maps to.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

@AutoValue
public abstract class MasteryAttributes implements Serializable {
    @SerializedName("latestMatchId")
    public abstract String getLatestMatchId();

    @SerializedName("platform")
    public abstract String getPlatform();

    @SerializedName("seasonId")
    public abstract String getSeasonId();

    /**
     * Each entry maps a string key to an ItemWeapon summary.
     */
    @SerializedName("weaponSummaries")
    public abstract HashMap<String, ItemWeapon> getWeaponSummaries();

    /**
     * Gson needs this adapter to build the abstract type.
     */
    public static TypeAdapter<MasteryAttributes> typeAdapter(Gson gson) {
        return new AutoValue_MasteryAttributes.GsonTypeAdapter(gson);
    }

}
