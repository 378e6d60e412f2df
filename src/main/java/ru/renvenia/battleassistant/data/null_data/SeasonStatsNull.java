/*
 * SeasonStats whose numeric getters all return zero, as Integer 0 or Float 0f to match each
 * declared type. Of its two string getters, the most-survived time returns "0" and the rank title
 * returns the empty string.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.player.SeasonStats;

public class SeasonStatsNull extends SeasonStats {
    /**
     * Autoboxed literals are never null, so callers that unbox these values into int or float
     * arithmetic do not hit a NullPointerException.
     */
    @Override
    public Integer getAssists() {
        return 0;
    }

    @Override
    public Integer getBoosts() {
        return 0;
    }

    @Override
    public Integer getDBNOs() {
        return 0;
    }

    /**
     * Daily kills is declared Float while daily wins is Integer, so the zeros differ in type: 0f
     * here and 0 there.
     */
    @Override
    public Float getDailyKills() {
        return 0f;
    }

    @Override
    public Float getDamageDealt() {
        return 0f;
    }

    @Override
    public Integer getDays() {
        return 0;
    }

    @Override
    public Integer getHeadshotKills() {
        return 0;
    }

    @Override
    public Integer getHeals() {
        return 0;
    }

    @Override
    public Float getKillPoints() {
        return 0f;
    }

    @Override
    public Integer getKills() {
        return 0;
    }

    @Override
    public Float getLongestKill() {
        return 0f;
    }

    @Override
    public Float getLongestTimeSurvd() {
        return 0f;
    }

    @Override
    public Integer getLosses() {
        return 0;
    }

    @Override
    public Integer getMaxKillStreaks() {
        return 0;
    }

    @Override
    public Integer getRevives() {
        return 0;
    }

    @Override
    public Float getRideDist() {
        return 0f;
    }

    @Override
    public Integer getRoadKills() {
        return 0;
    }

    @Override
    public Integer getRoundMostKills() {
        return 0;
    }

    /**
     * Rounds played is zero: kills divided by it throws ArithmeticException in int arithmetic,
     * while 0f / 0 gives NaN in float arithmetic.
     */
    @Override
    public Integer getRoundPlayed() {
        return 0;
    }

    @Override
    public Integer getSuicides() {
        return 0;
    }

    @Override
    public Integer getTeamKills() {
        return 0;
    }

    @Override
    public Float getTimeSurvd() {
        return 0f;
    }

    @Override
    public Integer getTop10() {
        return 0;
    }

    @Override
    public Integer getVehicleDestroys() {
        return 0;
    }

    @Override
    public Float getWalkDistance() {
        return 0f;
    }

    @Override
    public Integer getWeaponAcquired() {
        return 0;
    }

    @Override
    public Float getWinPoints() {
        return 0f;
    }

    @Override
    public Integer getWins() {
        return 0;
    }

    @Override
    public Float getRankPoints() {
        return 0f;
    }

    @Override
    public Integer getDailyWins() {
        return 0;
    }

    @Override
    public Float getSwimDistance() {
        return 0f;
    }

    @Override
    public Integer getWeeklyWins() {
        return 0;
    }

    /**
     * Weekly kills is a Float, while weekly wins just above is an Integer.
     */
    @Override
    public Float getWeeklyKills() {
        return 0f;
    }

    /**
     * Returns "0" rather than empty, so Integer.parseInt or Float.parseFloat on it yields zero,
     * where an empty string would throw NumberFormatException.
     */
    @Override
    public String getMostSurvTime() {
        return "0";
    }

    @Override
    public String getRankTitle() {
        // Rank title is the empty string, so it is non-null but has no text.
        return "";
    }
}
