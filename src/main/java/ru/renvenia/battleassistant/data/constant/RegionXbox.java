/*
 * Like RegionPsn but with sa added, giving five regions. Each constant name is its JSON code, and
 * toString gives the full name, e.g. SOUTH AMERICA.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum RegionXbox {
    @SerializedName("na")   na("NORTH AMERICA"),
    @SerializedName("sa")   sa("SOUTH AMERICA"),
    @SerializedName("eu")   eu("EUROPE"),
    @SerializedName("as")   as("ASIA"),
    @SerializedName("oc")   oc("OCEANIA");

    private final String region;

    RegionXbox(final String region) {
        this.region = region;
    }


    @Override
    public String toString() {
        return region;
    }
}
