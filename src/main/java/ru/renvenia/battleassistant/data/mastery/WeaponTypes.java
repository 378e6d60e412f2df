/*
 * Gson root holding a data list of WeaponTypeInfo entries.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeaponTypes {

    @SerializedName("data")
    public List<WeaponTypeInfo> data;

}
