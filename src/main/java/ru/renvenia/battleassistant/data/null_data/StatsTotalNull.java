/*
 * StatsTotal whose twelve getters all report zero. Counts such as defeats, kills, head shots and
 * groggies are Integer, and damage and longest-defeat distance are Float. Both running totals and
 * per-game bests are covered.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.mastery.StatsTotal;

public class StatsTotalNull extends StatsTotal {

    /**
     * Because every per-game best and every total is zero, a best never exceeds its matching
     * total, and a ratio such as defeats per kill divides zero by zero.
     */
    @Override
    public Integer getMostDefeatsInAGame() {
        return 0;
    }

    @Override
    public Integer getDefeats() {
        return 0;
    }

    /**
     * Damage values are Float, unlike the Integer counts, so the zero is 0f.
     */
    @Override
    public Float getMostDamagePlayerInAGame() {
        return 0f;
    }

    @Override
    public Float getDamagePlayer() {
        return 0f;
    }

    @Override
    public Integer getMostHeadShotsInAGame() {
        return 0;
    }

    @Override
    public Integer getHeadShots() {
        return 0;
    }

    @Override
    public Float getLongestDefeat() {
        return 0f;
    }

    @Override
    public Integer getLongRangeDefeats() {
        return 0;
    }

    @Override
    public Integer getKills() {
        return 0;
    }

    @Override
    public Integer getMostKillsInAGame() {
        return 0;
    }

    @Override
    public Integer getGroggies() {
        return 0;
    }

    @Override
    public Integer getMostGroggiesInAGame() {
        return 0;
    }
}
