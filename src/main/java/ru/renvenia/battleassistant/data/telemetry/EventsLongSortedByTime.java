/*
 * Comparator that orders EventLong objects by ascending date. If either event is null, the two
 * compare as equal. A null date throws.
 */
package ru.renvenia.battleassistant.data.telemetry;

import java.util.Comparator;

public class EventsLongSortedByTime implements Comparator<EventLong> {
    @Override
    public int compare(EventLong o1, EventLong o2) {
        if (o1 != null && o2 != null)
            return o1.getDate().compareTo(o2.getDate());
        else
            return 0;
    }
}
