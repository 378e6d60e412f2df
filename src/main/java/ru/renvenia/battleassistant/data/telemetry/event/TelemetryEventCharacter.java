/*
 * Abstract base that adds one Gson-mapped character to TelemetryEvent. Subclasses such as
 * LogPlayerCreate and LogPlayerKill inherit the field.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public abstract class TelemetryEventCharacter extends TelemetryEvent implements Serializable {
    /**
     * Read from "character" or "CharacterTelemetry" and written as "character". It is null when
     * neither key is present.
     */
    @SerializedName(alternate = {"CharacterTelemetry"}, value = "character")
    private CharacterTelemetry character;

    public CharacterTelemetry getCharacter() {
        return character;
    }

    public void setCharacter(CharacterTelemetry character) {
        this.character = character;
    }
}
