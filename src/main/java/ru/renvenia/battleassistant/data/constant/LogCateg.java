/*
 * Four logging categories whose toString returns the label. For example, SHARD_NICK prints
 * Shard+Nickname, with a literal plus sign.
 */
package ru.renvenia.battleassistant.data.constant;

public enum LogCateg {
    SHARD_NICK("Shard+Nickname"),
    EXCEPTION("Exception"),
    SOCIAL("Social"),
    SUBSCRIPTION("Subscription");

    private final String logCat;

    LogCateg(final String logCat) {
        this.logCat = logCat;
    }


    @Override
    public String toString() {
        return logCat;
    }
}
