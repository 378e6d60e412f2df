/*
 * A LogItemAttach subtype with no members of its own, so it has the same fields under a distinct
 * class.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

public class LogItemDetach extends LogItemAttach implements Serializable {
}
