/*
 * A TelemetryEventCharacter subtype with no members of its own; it carries only the inherited
 * character.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

public class LogPlayerCreate extends TelemetryEventCharacter implements Serializable {
}
