/*
 * ItemWeapon at level 1 and tier 1 with zero XP, a new all-zero StatsTotalNull and a new empty
 * medal list on each call.
 */
package ru.renvenia.battleassistant.data.null_data;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.data.mastery.ItemWeapon;
import ru.renvenia.battleassistant.data.mastery.Medal;
import ru.renvenia.battleassistant.data.mastery.StatsTotal;

public class WeaponItemNull extends ItemWeapon {

    @Override
    public Integer getXPTotal() {
        return 0;
    }

    @Override
    public Integer getLevelCurrent() {
        // Level and tier are 1, not 0, even though XP is zero.
        return 1;
    }

    @Override
    public Integer getTierCurrent() {
        return 1;
    }

    @Override
    public StatsTotal getStatsTotal() {
        // A new object per call, so two calls return distinct but identical-valued stats.
        return new StatsTotalNull();
    }

    @Override
    public List<Medal> getMedals() {
        // A fresh mutable list each time, so adding a medal to it does not affect later calls.
        return new ArrayList<>();
    }
}
