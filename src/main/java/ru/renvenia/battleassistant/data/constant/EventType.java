/*
 * Names event kinds, each with a spaced label that toString returns. String concatenation
 * therefore shows Log Heal rather than LOGHEAL.
 */
package ru.renvenia.battleassistant.data.constant;

public enum EventType {
    /**
     * DUMMY carries no label text, unlike the others, so it prints as nothing. Compare against the
     * constant itself rather than its printed form.
     */
    DUMMY(""),
    LOGHEAL("Log Heal"),
    LOGVEHICLELEAVE("Log Vehicle Leave"),
    LOGPLAYERATTACK("Log Player Attack"),
    LOGPLAYERATTACKID("Log Player Attack ID"),
    LOGPLAYERKILL("Log Player Kill"),
    LOGPLAYERKILLED("Log Player Killed"),
    LOGPLAYERTAKEDAMAGE("Log Player Take Damage"),
    LOGPLAYERCREATE("Log Player Create"),
    LOGITEMATTACH("Log Item Attach"),
    LOGITEMDETACH("Log Item Detach"),
    LOGITEMDROP("Log Item Drop"),
    LOGITEMEQUIP("Log Item Equip"),
    LOGITEMPICKUP("Log Item Pickup"),
    LOGITEMUNEQUIP("Log Item Unequip"),
    LOGITEMUSE("Log Item Use"),
    LOGPLAYERPOSITION("Log Player Position"),
    LOGCAREPACKAGELAND("Log Care Package Land");


    private final String text;

    EventType(final String text) {
        this.text = text;
    }


    @Override
    public String toString() {
        return text;
    }

}
