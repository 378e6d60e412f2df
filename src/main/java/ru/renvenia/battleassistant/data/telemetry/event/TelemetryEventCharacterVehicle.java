package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.Vehicle;

public abstract class TelemetryEventCharacterVehicle extends TelemetryEventCharacter implements Serializable {
    /**
     * Read from "vehicle" or "Vehicle"; Gson writes it back as "vehicle".
     */
    @SerializedName(alternate = {"Vehicle"}, value = "vehicle")
    private Vehicle vehicle;

    public Vehicle getVehicle() {
        return vehicle;
    }
}
