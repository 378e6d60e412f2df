/*
 * Fixed attributes for the lifetime season: never current, always off-season.
 */
package ru.renvenia.battleassistant.data.season;

public class SeasonAttributesLifetime extends SeasonAttributes {
    @Override
    public Boolean getIsCurrentSeason() {
        return false;
    }

    @Override
    public Boolean getIsOffseason() {
        return true;
    }
}
