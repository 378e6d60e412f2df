package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

/**
 * Base of the events about an account rather than a character in the match (LogPlayerLogin).
 * Nothing reads the account id, so no field is kept.
 */
public abstract class TelemetryEventAccount extends TelemetryEvent implements Serializable {
}
