/*
 * Gson-mapped record of one kill: the attack id, the killer and victim characters, a damage
 * category, a damage causer name, a distance and the victim's weapon, alongside the inherited
 * character. Every field except victimWeapon is read from either a lower-case key or a capitalised
 * alternate, and all fields are written back under the lower-case key. All values are boxed or
 * object types, so a key missing from the source leaves the field null, and readers must check
 * before unboxing.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.DamageTypeCategory;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public class LogPlayerKill extends TelemetryEventCharacter implements Serializable {
    /**
     * Read from "attackId" or "AttackId"; null when both keys are absent.
     */
    @SerializedName(alternate = {"AttackId"}, value = "attackId")
    private Integer attackId;

    @SerializedName(alternate = {"Killer"}, value = "killer")
    private CharacterTelemetry killer;

    @SerializedName(alternate = {"Victim"}, value = "victim")
    private CharacterTelemetry victim;

    /**
     * Gson maps the text to an enum constant, and unknown text gives null. If this value is passed
     * to EventLong.setDamageTypeCategory, that null is ignored and the previous category stays.
     */
    @SerializedName(alternate = {"DamageTypeCategory"}, value = "damageTypeCategory")
    private DamageTypeCategory damageTypeCategory;

    @SerializedName(alternate = {"DamageCauserName"}, value = "damageCauserName")
    private String damageCauserName;

    /**
     * A Float, unlike the int distance in Event and EventLong, so copying it there requires a null
     * check and a conversion.
     */
    @SerializedName(alternate = {"Distance"}, value = "distance")
    private Float distance;

    /**
     * Has no alternate, so only the exact key "VictimWeapon" is read, and that same key is
     * written.
     */
    @SerializedName(value = "VictimWeapon")
    private String victimWeapon;

    public Integer getAttackId() {
        return attackId;
    }

    public void setAttackId(Integer attackId) {
        this.attackId = attackId;
    }

    public CharacterTelemetry getKiller() {
        return killer;
    }

    public void setKiller(CharacterTelemetry killer) {
        this.killer = killer;
    }

    public CharacterTelemetry getVictim() {
        return victim;
    }

    public void setVictim(CharacterTelemetry victim) {
        this.victim = victim;
    }

    public DamageTypeCategory getDamageTypeCategory() {
        return damageTypeCategory;
    }

    public void setDamageTypeCategory(DamageTypeCategory damageTypeCategory) {
        this.damageTypeCategory = damageTypeCategory;
    }

    public String getDamageCauserName() {
        return damageCauserName;
    }

    public void setDamageCauserName(String damageCauserName) {
        this.damageCauserName = damageCauserName;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getVictimWeapon() {
        return victimWeapon;
    }

    public void setVictimWeapon(String victimWeapon) {
        this.victimWeapon = victimWeapon;
    }
}
