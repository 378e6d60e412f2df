/*
 * Character-item event that adds a heal amount.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import java.io.Serializable;

public class LogHeal extends TelemetryEventCharacterItem implements Serializable {
    /**
     * Boxed Float, so it stays null when the source has no value for it.
     */
    private Float healAmount;

    public Float getHealAmount() {
        return healAmount;
    }

    public void setHealAmount(Float healAmount) {
        this.healAmount = healAmount;
    }
}
