/*
 * Telemetry event saying one item was fitted onto another, with the acting character inherited
 * from TelemetryEventCharacter.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.Item;

/**
 * childItem (a scope, magazine, ...) attached to parentItem (a weapon).
 */
public class LogItemAttach extends TelemetryEventCharacter implements Serializable {
    /**
     * Read from "parentItem" or "ParentItem", written back as "parentItem". Either item stays null
     * when its key is absent.
     */
    @SerializedName(alternate = {"ParentItem"}, value = "parentItem")
    private Item parentItem;

    @SerializedName(alternate = {"ChildItem"}, value = "childItem")
    private Item childItem;

    public Item getParentItem() {
        return parentItem;
    }

    public Item getChildItem() {
        return childItem;
    }
}
