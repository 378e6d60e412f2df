/*
 * Comparator that orders Item objects by item id in descending order, because o2's id is compared
 * against o1's. Null items compare as equal.
 */
package ru.renvenia.battleassistant.data.telemetry;

import java.util.Comparator;

import ru.renvenia.battleassistant.data.telemetry.object.Item;

public class ItemsSortedById implements Comparator<Item> {
    @Override
    public int compare(Item o1, Item o2) {
        if (o1 != null && o2 != null)
            return o2.getItemId().compareTo(o1.getItemId());
        else
            return 0;
    }
}
