/*
 * Five top-level item categories, read from JSON by their SerializedName. Each stored label equals
 * that name, but toString is not overridden, so a constant prints as its name, e.g. WEAPON.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum  ItemCategory {
    @SerializedName("Ammunition") AMMUNITION("Ammunition"),
    @SerializedName("Attachment")  ATTACHMENT("Attachment"),
    @SerializedName("Equipment")           EQUIPMENT("Equipment"),
    @SerializedName("Use")           USE("Use"),
    @SerializedName("Weapon")           WEAPON("Weapon");


    private final String item;

    ItemCategory(final String item) {
        this.item = item;
    }
}
