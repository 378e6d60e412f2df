/*
 * PlayerSeasonAttributes that returns one GameModeStatsNull for both the current and the lifetime
 * stats, plus zero best rank points, so every mode in either period reads as zero.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.PlayerSeasonAttributes;

public class PlayerSeasonAttributesNull extends PlayerSeasonAttributes {

    /**
     * The same object serves both getters, so getGameModeStats() == getLifetimeStats() on one
     * instance.
     */
    private GameModeStatsNull statsNull = new GameModeStatsNull();

    @Override
    public GameModeStats getGameModeStats() {
        return statsNull;
    }

    @Override
    public GameModeStats getLifetimeStats() {
        return statsNull;
    }

    @Override
    public Float getBestRankPoints() {
        return 0f;
    }
}
