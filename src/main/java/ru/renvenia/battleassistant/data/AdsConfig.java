package ru.renvenia.battleassistant.data;

/**
 * Remote config "ads_config", read by Gson; the JSON keys are the field names.
 */
public class AdsConfig {

    /**
     * Every interCount-th call shows an interstitial; null shows none.
     */
    public Integer interCount;

    /**
     * Version the what's-new page is for, and the version of the promo page.
     */
    public int version;
    public int versionPromo;

    public String urlNew;
    public String urlPromo;

    /**
     * The promo shows only between these two dates, written as yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ.
     */
    public String startDatePromo;
    public String stopDatePromo;
}
