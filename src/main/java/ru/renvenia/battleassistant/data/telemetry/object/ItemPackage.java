package ru.renvenia.battleassistant.data.telemetry.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A care package; only where it is matters here.
 */
public class ItemPackage implements Serializable
{
	@SerializedName(value = "location", alternate = "Location")
	private Location location;

	public Location getLocation()
	{
		return location;
	}
}
