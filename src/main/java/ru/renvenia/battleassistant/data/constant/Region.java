/*
 * Ten regions read from JSON by SerializedName. The constant names equal those codes, so
 * valueOf("eu") also works, while toString returns the full name, such as EUROPE.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum  Region {
    @SerializedName("ru")   ru("RUSSIA"),
    @SerializedName("kakao") kakao("KAKAO"),
    @SerializedName("agg") agg("AGGREGATE"),
    @SerializedName("na")   na("NORTH AMERICA"),
    @SerializedName("eu")   eu("EUROPE"),
    @SerializedName("as")   as("ASIA"),
    @SerializedName("oc")   oc("OCEANIA"),
    @SerializedName("sa")   sa("SOUTH AMERICA"),
    @SerializedName("sea")   sea("SOUTH EAST ASIA"),
    @SerializedName("krjp")   krjp("KOREA JAPAN");

    /**
     * Holds the full region name that toString returns; the short code comes from name().
     */
    private final String region;

    Region(final String region) {
        this.region = region;
    }


    @Override
    public String toString() {
        return region;
    }
}
