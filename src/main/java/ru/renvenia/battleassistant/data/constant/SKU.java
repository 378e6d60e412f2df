/*
 * Six SKU constants whose toString returns the raw id string; for example, MONTH3 gives
 * stats_assist_quarter_subscription_00. Editing a string changes what every use of that constant's
 * toString produces.
 */
package ru.renvenia.battleassistant.data.constant;

public enum SKU {
    MONTH("stats_assist_monthly_00"),
    MONTH3("stats_assist_quarter_subscription_00"),
    MONTH6("stats_assist_6_month"),
    MONTH12("stats_assist_year"),
    COFFEE("stats_assist_coffee"),
    NOADS("stats_assist_noads");

    private final String text;

    SKU(final String text) {
        this.text = text;
    }
    @Override
    public String toString() {
        return text;
    }

}
