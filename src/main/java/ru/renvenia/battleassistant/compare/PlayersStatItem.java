/*
 * Immutable holder for one named stat with a left-player value and a right-player value, exposed
 * only through getters.
 */
package ru.renvenia.battleassistant.compare;

public class PlayersStatItem {

	private final String statName;
	private final float leftStat;
	private final float rightStat;

	public PlayersStatItem(String statName, float leftStat, float rightStat) {
		this.statName = statName;
		this.leftStat = leftStat;
		this.rightStat = rightStat;
	}

	public String getStatName() {
		return statName;
	}

	public float getLeftStat() {
		return leftStat;
	}

	public float getRightStat() {
		return rightStat;
	}
}
