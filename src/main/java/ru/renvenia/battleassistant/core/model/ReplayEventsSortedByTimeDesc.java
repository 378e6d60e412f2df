package ru.renvenia.battleassistant.core.model;

import java.util.Comparator;

/**
 * Orders replay events by descending timestamp, newest first. An event or timestamp that is null
 * compares equal to anything.
 */
public class ReplayEventsSortedByTimeDesc implements Comparator<ReplayEvent> {

    @Override
    public int compare(ReplayEvent o1, ReplayEvent o2) {
        if (o1 != null && o2 != null && o1.timestamp != null && o2.timestamp != null)
            return o2.timestamp.compareTo(o1.timestamp);
        else
            return 0;
    }
}
