/*
 * Plain Gson holder pairing a name with a list of strings, filled reflectively into public fields.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeaponTypeInfo {
    @SerializedName("list")
    public List<String> list;

    @SerializedName("name")
    public String name;
}
