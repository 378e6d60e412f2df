package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.ItemPackage;

public abstract class TelemetryEventPackage extends TelemetryEvent implements Serializable {
    /**
     * Read from "itemPackage" or "ItemPackage"; Gson writes it back as "itemPackage".
     */
    @SerializedName(alternate = {"ItemPackage"}, value = "itemPackage")
    private ItemPackage itemPackage;

    public ItemPackage getItemPackage() {
        return itemPackage;
    }
}
