/*
 * A TelemetryEventPackage subtype with no members of its own; only its class tells it apart.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

public class LogCarePackageSpawn extends TelemetryEventPackage implements Serializable {
}
