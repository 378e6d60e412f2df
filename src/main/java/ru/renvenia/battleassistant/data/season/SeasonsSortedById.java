package ru.renvenia.battleassistant.data.season;

import java.util.Comparator;

/**
 * Orders seasons by ascending id. Ids such as "division.bro.official.2018-09" share their prefix,
 * so string order is date order. A null entry compares equal to any other entry.
 */
public class SeasonsSortedById implements Comparator<Season> {

    @Override
    public int compare(Season first, Season second) {
        if (first == null || second == null) {
            return 0;
        }
        return first.getId().compareTo(second.getId());
    }
}
