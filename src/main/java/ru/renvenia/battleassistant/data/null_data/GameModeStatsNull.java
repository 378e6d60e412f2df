/*
 * Answers every game-mode getter of GameModeStats with one SeasonStatsNull, so all six modes
 * report the same all-zero season statistics and no getter ever returns null.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.SeasonStats;

public class GameModeStatsNull extends GameModeStats {

    /**
     * Built once per instance and returned by reference from all six getters, so getDuo() ==
     * getSquadFpp() holds on the same instance.
     */
    private SeasonStatsNull nullStats = new SeasonStatsNull();

    @Override
    public SeasonStats getDuo() {
        return nullStats;
    }

    @Override
    public SeasonStats getDuoFpp() {
        return nullStats;
    }

    @Override
    public SeasonStats getSolo() {
        return nullStats;
    }

    @Override
    public SeasonStats getSoloFpp() {
        return nullStats;
    }

    @Override
    public SeasonStats getSquad() {
        return nullStats;
    }

    @Override
    public SeasonStats getSquadFpp() {
        return nullStats;
    }
}
