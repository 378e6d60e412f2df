/*
 * TelemetryEvent subtype that adds a single GameState object read by Gson.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.GameState;

@SuppressWarnings("unused")
public class LogGameStatePeriodic extends TelemetryEvent implements Serializable {
    /**
     * Gson accepts the key "gameState" or "GameState" when reading and writes "gameState". The
     * field stays null if neither key is present.
     */
    @SerializedName(alternate = {"GameState"}, value = "gameState")
    private GameState gameState;

    public GameState getGameState() {
        return gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }
}
