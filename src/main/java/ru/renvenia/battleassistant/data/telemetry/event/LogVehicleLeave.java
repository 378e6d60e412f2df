package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Leaving a vehicle, with the distance ridden since boarding it. Boxed fields stay null when
 * their key is absent.
 */
public class LogVehicleLeave extends TelemetryEventCharacterVehicle implements Serializable {
    @SerializedName(alternate = {"RideDistance"}, value = "rideDistance")
    private Float rideDistance;

    @SerializedName(alternate = {"SeatIndex"}, value = "seatIndex")
    private Integer seatIndex;

    @SerializedName(alternate = {"MaxSpeed"}, value = "maxSpeed")
    private Float maxSpeed;

    public Float getRideDistance() {
        return rideDistance;
    }

    public Integer getSeatIndex() {
        return seatIndex;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }
}
