/*
 * Abstract base that adds a Gson-mapped list of characters to TelemetryEvent. LogMatchEnd uses it
 * with no further members.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public abstract class TelemetryEventListCharacters extends TelemetryEvent implements Serializable {
    /**
     * Read from "characters" or "Characters" and written as "characters". It is null, not empty,
     * when neither key is present, and the getter returns the stored list itself.
     */
    @SerializedName(alternate = {"Characters"}, value = "characters")
    private List<CharacterTelemetry> characters;

    public List<CharacterTelemetry> getCharacters() {
        return characters;
    }

    public void setCharacters(List<CharacterTelemetry> characters) {
        this.characters = characters;
    }
}
