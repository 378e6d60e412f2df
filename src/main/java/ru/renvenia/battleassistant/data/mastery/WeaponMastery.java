/*
 * Wraps one mastery resource: its attributes block, the resource id exposed as getPlayerId, and a
 * type string, each tied to its JSON key and built by Gson through typeAdapter.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class WeaponMastery implements Serializable {
    @SerializedName("attributes")
    public abstract MasteryAttributes getAttributes();

    /**
     * The JSON key is id, although the getter is named differently.
     */
    @SerializedName("id")
    public abstract String getPlayerId();

    @SerializedName("type")
    public abstract String getType();


    public static TypeAdapter<WeaponMastery> typeAdapter(Gson gson) {
        return new AutoValue_WeaponMastery.GsonTypeAdapter(gson);
    }
}
