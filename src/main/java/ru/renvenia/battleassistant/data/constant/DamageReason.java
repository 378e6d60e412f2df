package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

/**
 * Body part a hit landed on, as the telemetry "damageReason" value names it.
 */
public enum DamageReason {
    @SerializedName("None") NONE("None"),
    @SerializedName("ArmShot") ARM_SHOT("Arm Shot"),
    @SerializedName("LegShot") LEG_SHOT("Leg Shot"),
    @SerializedName("HeadShot") HEAD_SHOT("Head Shot"),
    @SerializedName("TorsoShot") TORSO_SHOT("Torso Shot"),
    @SerializedName("PelvisShot") PELVIS_SHOT("Pelvis Shot"),
    @SerializedName("NonSpecific") NON_SPECIFIC("Non Specific")
    ;

    private final String item;

    DamageReason(final String item) {
        this.item = item;
    }
}
