/*
 * Extends CharacterTelemetry without overriding anything and also implements Serializable.
 */
package ru.renvenia.battleassistant.data.null_data;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public class CharacterTelemetryNull extends CharacterTelemetry implements Serializable {
}
