/*
 * Maps the map codes in JSON to constants through SerializedName, and gives each constant a
 * display name that toString returns.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum Map {
    @SerializedName("DihorOtok_Main")  VIKENDI("Vikendi"),
    @SerializedName("Desert_Main")     DESERT_MAIN("Miramar"),
    @SerializedName("Erangel_Main")    ERANGEL_MAIN("Erangel"),
    /**
     * BALTIC_MAIN prints Erangel just as ERANGEL_MAIN does, so compare constants, not toString
     * output, to tell them apart.
     */
    @SerializedName("Baltic_Main")    BALTIC_MAIN("Erangel"),
    @SerializedName("Range_Main")      TRAIN_CAMP("Camp_Jackal_Main"),
    @SerializedName("Savage_Main")     SANHOK("Sanhok")

    ;


    private final String map;

    Map(String map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return map;
    }
}
