package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.Item;

public abstract class TelemetryEventCharacterItem extends TelemetryEventCharacter implements Serializable {
    /**
     * Read from "item" or "Item"; Gson writes it back as "item".
     */
    @SerializedName(alternate = {"Item"}, value = "item")
    private Item item;

    public Item getItem() {
        return item;
    }
}
