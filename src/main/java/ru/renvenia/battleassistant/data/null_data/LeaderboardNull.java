/*
 * Leaderboard whose included list is always empty and whose header is always null, so only the
 * list side can be used without a null check.
 */
package ru.renvenia.battleassistant.data.null_data;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.data.leaderboard.Leaderboard;
import ru.renvenia.battleassistant.data.matches.MatchHeader;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public class LeaderboardNull extends Leaderboard {
    @Override
    public List<MatchIncluded> getIncluded() {
        // A fresh ArrayList on each call, so a caller that adds to it does not change what later
        // calls return.
        return new ArrayList<>();
    }

    @Override
    public MatchHeader getHeader() {
        return null;
    }
}
