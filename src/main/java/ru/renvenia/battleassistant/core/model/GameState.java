/*
 * Lists the four states a game can be in: paused, running, finished or at start.
 */
package ru.renvenia.battleassistant.core.model;

public enum GameState {

	PAUSED,
	RUNNING,
	FINISHED,
	AT_START

}
