package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;
import ru.renvenia.battleassistant.data.telemetry.object.Item;
import ru.renvenia.battleassistant.data.telemetry.object.Vehicle;

/**
 * One shot or swing. The hits it causes are LogPlayerTakeDamage events with the same attackId.
 * vehicle is null unless the attacker was in one.
 */
public class LogPlayerAttack extends TelemetryEvent implements Serializable {
    @SerializedName(alternate = {"AttackId"}, value = "attackId")
    private Integer attackId;

    @SerializedName(alternate = {"Attacker"}, value = "attacker")
    private CharacterTelemetry attacker;

    @SerializedName(alternate = {"Weapon"}, value = "weapon")
    private Item weapon;

    @SerializedName(alternate = {"Vehicle"}, value = "vehicle")
    private Vehicle vehicle;

    public Integer getAttackId() {
        return attackId;
    }

    public CharacterTelemetry getAttacker() {
        return attacker;
    }

    public Item getWeapon() {
        return weapon;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }
}
