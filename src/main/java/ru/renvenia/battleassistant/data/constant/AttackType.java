/*
 * Two attack kinds, and toString returns each one's short label, such as RedZone or Weapon.
 */
package ru.renvenia.battleassistant.data.constant;

public enum  AttackType {
    RED_ZONE("RedZone"),
    WEAPON("Weapon");

    private final String text;

    AttackType(final String text) {
        this.text = text;
    }


    @Override
    public String toString() {
        return text;
    }

}
