package ru.renvenia.battleassistant.data.telemetry.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point on the map in world units (centimetres). Boxed Float, so a missing coordinate stays
 * null.
 */
public class Location implements Serializable
{
	@SerializedName(value = "x", alternate = "X")
	private Float x;
	@SerializedName(value = "y", alternate = "Y")
	private Float y;
	@SerializedName(value = "z", alternate = "Z")
	private Float z;

	public Float getX()
	{
		return x;
	}

	public Float getY()
	{
		return y;
	}

	public Float getZ()
	{
		return z;
	}
}
