/*
 * A four-region subset of Region (na, eu, as, oc) with the same codes and labels. It is a separate
 * type, so its constants cannot be used in place of Region ones.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum RegionPsn {
    @SerializedName("na")   na("NORTH AMERICA"),
    @SerializedName("eu")   eu("EUROPE"),
    @SerializedName("as")   as("ASIA"),
    @SerializedName("oc")   oc("OCEANIA");



    private final String region;

    RegionPsn(final String region) {
        this.region = region;
    }


    @Override
    public String toString() {
        return region;
    }
}
