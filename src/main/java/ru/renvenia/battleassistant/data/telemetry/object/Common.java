/*
 * Holds one nullable Float field, isGame, in a Serializable object with a plain getter and setter.
 */
package ru.renvenia.battleassistant.data.telemetry.object;

import java.io.Serializable;

public class Common implements Serializable
{
	private Float isGame;

	public Float getIsGame()
	{
		return isGame;
	}

	public void setIsGame(Float isGame)
	{
		this.isGame = isGame;
	}
}
