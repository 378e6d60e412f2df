package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

/**
 * Adds no fields to TelemetryEventCharacter; the character carries the position.
 */
public class LogPlayerPosition extends TelemetryEventCharacter implements Serializable {
}
