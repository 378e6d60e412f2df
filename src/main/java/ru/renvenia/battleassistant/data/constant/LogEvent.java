/*
 * Lists seventeen event names, each with a label that toString returns. Logging a constant
 * therefore writes, for example, Show telemetry for SHOW_TLMT or Error 404 for ERROR404.
 */
package ru.renvenia.battleassistant.data.constant;

public enum LogEvent {
    EXCEPTION("Exception"),
    ERROR404("Error 404"),
    SHARE_MATCH("Share match"),
    FAV_MATCH("Match to fav"),
    FAV_PLAYER("Player to fav"),
    SHOW_TLMT("Show telemetry"),
    SHOW_REPLAY("Show replay"),
    SHOW_PROGRESS("Show progress"),
    SHOW_MATCH("Show match"),
    SEARCH_PLAYER("Search player"),
    COMP_PLAYER("Compare player"),
    GO_FACEBOOK("facebook"),
    GO_INSTAGRAM("instagram"),
    GO_TWITTER("twitter"),
    /**
     * SUBSCRIPTION has the same label as LogCateg.SUBSCRIPTION, so the printed text alone does not
     * show which enum a value came from.
     */
    SUBSCRIPTION("Subscription"),
    BUY_NOADS("Buy No Ads"),
    BUY_COFFEE("Buy coffee");

    private final String logEvent;

    LogEvent(final String logEvent) {
        this.logEvent = logEvent;
    }


    @Override
    public String toString() {
        return logEvent;
    }
}
