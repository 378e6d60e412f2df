/*
 * Twelve item subcategories, from Backpack to Vest, read from JSON through SerializedName. NONE
 * maps the literal string "None"; it does not stand for a missing value.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum  ItemSubcategory {
    @SerializedName("Backpack") BACKPACK("Backpack"),
    @SerializedName("Boost") BOOST("Boost"),
    @SerializedName("Fuel") FUEL("Fuel"),
    @SerializedName("Headgear")  HEADGEAR("Headgear"),
    @SerializedName("Handgun")  HANDGUN("Handgun"),
    @SerializedName("Heal")  HEAL("Heal"),
    @SerializedName("Jacket")        JACKET("Jacket"),
    @SerializedName("Main")          MAIN("Main"),
    @SerializedName("Melee")          MELEE("Melee"),
    @SerializedName("None")          NONE("None"),
    @SerializedName("Throwable")     THROWABLE("Throwable"),
    @SerializedName("Vest")           VEST("Vest");


    /**
     * Holds a label equal to the serialized name. toString is not overridden, so printing gives
     * HEADGEAR, not Headgear.
     */
    private final String item;

    ItemSubcategory(final String item) {
        this.item = item;
    }
}
