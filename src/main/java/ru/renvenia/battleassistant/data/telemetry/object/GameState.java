/*
 * Holds one snapshot of three zones, each stored as a Location centre with a separate Float
 * radius, read from lowercase or capitalized keys. The fields are boxed, so a zone whose key is
 * absent comes back from its getter as null rather than 0. A caller that draws a zone needs both
 * its position and its radius.
 */
package ru.renvenia.battleassistant.data.telemetry.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The zones at one moment of the match: safe zone (white circle), blue zone warning and red zone,
 * each a centre and a radius in world units.
 */
public class GameState implements Serializable
{
	/**
	 * Centre of the safe zone. It pairs with safetyZoneRadius below.
	 */
	@SerializedName(value = "safetyZonePosition", alternate = "SafetyZonePosition")
	private Location safetyZonePosition;
	/**
	 * World units are centimetres, as Location states, so a radius of 150000 is 1.5 km.
	 */
	@SerializedName(value = "safetyZoneRadius", alternate = "SafetyZoneRadius")
	private Float safetyZoneRadius;
	/**
	 * Centre of the blue zone warning. It pairs with poisonGasWarningRadius below.
	 */
	@SerializedName(value = "poisonGasWarningPosition", alternate = "PoisonGasWarningPosition")
	private Location poisonGasWarningPosition;
	@SerializedName(value = "poisonGasWarningRadius", alternate = "PoisonGasWarningRadius")
	private Float poisonGasWarningRadius;
	/**
	 * Centre of the red zone. It pairs with redZoneRadius below.
	 */
	@SerializedName(value = "redZonePosition", alternate = "RedZonePosition")
	private Location redZonePosition;
	@SerializedName(value = "redZoneRadius", alternate = "RedZoneRadius")
	private Float redZoneRadius;

	public Location getSafetyZonePosition()
	{
		return safetyZonePosition;
	}

	public Float getSafetyZoneRadius()
	{
		return safetyZoneRadius;
	}

	public Location getPoisonGasWarningPosition()
	{
		return poisonGasWarningPosition;
	}

	public Float getPoisonGasWarningRadius()
	{
		return poisonGasWarningRadius;
	}

	public Location getRedZonePosition()
	{
		return redZonePosition;
	}

	public Float getRedZoneRadius()
	{
		return redZoneRadius;
	}
}
