/*
 * A TelemetryEventListCharacters subtype with no members of its own; it carries only the inherited
 * character list.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

public class LogMatchEnd extends TelemetryEventListCharacters implements Serializable {
}
