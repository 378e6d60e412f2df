/*
 * Top-level envelope whose data key holds a single WeaponMastery, so parsing starts here and
 * descends to WeaponMastery, MasteryAttributes and the weapon summaries map.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class WeaponMasteryData implements Serializable {

    @SerializedName("data")
    public abstract WeaponMastery getMastere();

    public static TypeAdapter<WeaponMasteryData> typeAdapter(Gson gson) {
        return new AutoValue_WeaponMasteryData.GsonTypeAdapter(gson);
    }
}
