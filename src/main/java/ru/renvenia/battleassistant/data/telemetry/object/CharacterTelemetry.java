/*
 * Describes one character inside a telemetry event, read from lowercase or capitalized keys.
 * Equality and hashing use the name alone, so two snapshots of one player from different events,
 * with different health or location, count as the same character in sets and map keys.
 */
package ru.renvenia.battleassistant.data.telemetry.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CharacterTelemetry implements Serializable
{
	@SerializedName(value = "name", alternate = "Name")
	private String name;
	@SerializedName(value = "teamId", alternate = "TeamId")
	private Integer teamId;
	@SerializedName(value = "health", alternate = "Health")
	private Float health;
	@SerializedName(value = "location", alternate = "Location")
	private Location location;
	@SerializedName(value = "accountId", alternate = "AccountId")
	private String accountId;

	public String getName()
	{
		return name;
	}

	public Integer getTeamId()
	{
		return teamId;
	}

	/**
	 * teamId is the one field that can change after reading. Equality does not depend on it.
	 */
	public void setTeamId(Integer teamId)
	{
		this.teamId = teamId;
	}

	public Float getHealth()
	{
		return health;
	}

	public Location getLocation()
	{
		return location;
	}

	public String getAccountId()
	{
		return accountId;
	}

	/**
	 * Equal whenever the names match, and two null names also match through Objects.equals.
	 */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof CharacterTelemetry && Objects.equals(name, ((CharacterTelemetry) o).name);
	}

	/**
	 * Hashes only the name, so it agrees with equals; a null name hashes as 0.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hashCode(name);
	}
}
