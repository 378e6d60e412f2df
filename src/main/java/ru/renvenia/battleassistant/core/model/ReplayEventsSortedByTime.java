package ru.renvenia.battleassistant.core.model;

import java.util.Comparator;

/**
 * Orders replay events by ascending timestamp. An event or timestamp that is null compares equal
 * to anything.
 */
public class ReplayEventsSortedByTime implements Comparator<ReplayEvent> {

    @Override
    public int compare(ReplayEvent o1, ReplayEvent o2) {
        if (o1 != null && o2 != null && o1.timestamp != null && o2.timestamp != null)
            return o1.timestamp.compareTo(o2.timestamp);
        else
            return 0;
    }
}
