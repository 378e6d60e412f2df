/*
 * Ten game modes read from JSON by SerializedName; for example, "squad-fpp" becomes
 * SQUAD_FIRST_PERSON. The bare strings "fpp" and "tpp" have constants of their own.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum Mode {
    @SerializedName("solo")                   SOLO("SOLO"),
    @SerializedName("duo")                   DUO("DUO"),
    @SerializedName("squad")                   SQUAD("SQUAD"),
    @SerializedName("warmodetpp")                   WARMODETPP("WARMODE TPP"),
    @SerializedName("warmodefpp")                     WARMODEFPP("WARMODE FPP"),
    @SerializedName("solo-fpp")               SOLO_FIRST_PERSON("SOLO FP"),
    @SerializedName("duo-fpp")               DUO_FIRST_PERSON("DUO FP"),
    @SerializedName("squad-fpp")               SQUAD_FIRST_PERSON("SQUAD FP"),
    @SerializedName("fpp")               FPP("FPP"),
    @SerializedName("tpp")               TPP("TPP");



    /**
     * Holds a short label such as SQUAD FP. With no toString override, printing a constant gives
     * its name instead.
     */
    private final String mode;

    Mode(final String mode) {
        this.mode = mode;
    }
}
