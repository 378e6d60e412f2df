/*
 * A TelemetryEventAccount subtype with no members of its own; only its class distinguishes it.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

public class LogPlayerLogin extends TelemetryEventAccount implements Serializable {
}
