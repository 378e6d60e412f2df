/*
 * Gson fills this from one hit event of the telemetry, reading each field from its lower-case key
 * or the capitalised alternate. Timestamp and event type come from TelemetryEvent, and the getters
 * hand values back unchanged.
 */
package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.DamageReason;
import ru.renvenia.battleassistant.data.constant.DamageTypeCategory;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

/**
 * One hit. attacker is null for damage without a player behind it (blue zone, fall). attackId
 * links the hit to its LogPlayerAttack.
 */
public class LogPlayerTakeDamage extends TelemetryEvent implements Serializable {
    @SerializedName(alternate = {"AttackId"}, value = "attackId")
    private Integer attackId;

    @SerializedName(alternate = {"Attacker"}, value = "attacker")
    private CharacterTelemetry attacker;

    @SerializedName(alternate = {"Victim"}, value = "victim")
    private CharacterTelemetry victim;

    @SerializedName(alternate = {"DamageTypeCategory"}, value = "damageTypeCategory")
    private DamageTypeCategory damageTypeCategory;

    /**
     * A name that matches no DamageReason constant's serialized name is read by Gson as null, as
     * is a missing key.
     */
    @SerializedName(alternate = {"DamageReason"}, value = "damageReason")
    private DamageReason damageReason;

    /**
     * Boxed, so an absent "damage" key leaves null rather than 0; code that adds hits up must
     * check for it.
     */
    @SerializedName(alternate = {"Damage"}, value = "damage")
    private Float damage;

    @SerializedName(alternate = {"DamageCauserName"}, value = "damageCauserName")
    private String damageCauserName;

    /**
     * Null when the key is absent; match this against LogPlayerAttack.getAttackId() with equals,
     * not ==, since both are boxed.
     */
    public Integer getAttackId() {
        return attackId;
    }

    public CharacterTelemetry getAttacker() {
        return attacker;
    }

    public CharacterTelemetry getVictim() {
        return victim;
    }

    public DamageTypeCategory getDamageTypeCategory() {
        return damageTypeCategory;
    }

    public DamageReason getDamageReason() {
        return damageReason;
    }

    public Float getDamage() {
        return damage;
    }

    public String getDamageCauserName() {
        return damageCauserName;
    }
}
