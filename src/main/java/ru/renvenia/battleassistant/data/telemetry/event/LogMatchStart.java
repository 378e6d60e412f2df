package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The characters at match start, and the team size (1 for solo).
 */
public class LogMatchStart extends TelemetryEventListCharacters implements Serializable {
    @SerializedName(alternate = {"TeamSize"}, value = "teamSize")
    private Integer teamSize;

    public Integer getTeamSize() {
        return teamSize;
    }
}
