package ru.renvenia.battleassistant.data.telemetry.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A vehicle as a telemetry event saw it. vehicleId names the model, e.g. "Uaz_A_01_C".
 */
public class Vehicle implements Serializable
{
	@SerializedName(value = "vehicleId", alternate = "VehicleId")
	private String vehicleId;

	public String getVehicleId()
	{
		return vehicleId;
	}

	public void setVehicleId(String vehicleId)
	{
		this.vehicleId = vehicleId;
	}
}
