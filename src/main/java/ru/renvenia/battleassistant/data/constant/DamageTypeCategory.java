/*
 * Turns the damage-type codes found in JSON into constants using Gson's SerializedName, one
 * constant per code, and gives each constant a readable label.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum  DamageTypeCategory {
    /**
     * Gson reads "Damage_Gun" as DAMAGE_GUN because of the annotation. A code that matches no
     * annotation becomes null rather than an error, so each new code needs its own constant here.
     */
    @SerializedName("None") NONE("None Damage"),
    @SerializedName("Damage_BlueZone") DAMAGE_BLUEZONE("Bluezone Damage"),
    @SerializedName("Damage_Punch") DAMAGE_PUNCH("Punch Damage"),
    @SerializedName("Damage_Drown") DAMAGE_DROWN("Drowning Damage"),
    @SerializedName("Damage_Explosion_Grenade") DAMAGE_EXPLOSION_GRENADE("Grenade Explosion Damage"),
    @SerializedName("Damage_Explosion_RedZone") DAMAGE_EXPLOSION_REDZONE("Redzone Explosion Damage"),
    @SerializedName("Damage_Explosion_Vehicle") DAMAGE_EXPLOSION_VEHICLE("Vehicle Explosion Damage"),
    @SerializedName("Damage_Groggy") DAMAGE_GROGGY("Bleed out damage"),
    @SerializedName("Damage_Gun") DAMAGE_GUN("Gun Damage"),
    @SerializedName("Damage_Instant_Fall") DAMAGE_INSTANT_FALL("Fall Damage"),
    @SerializedName("Damage_Melee") DAMAGE_MELEE("Melee Damage"),
    @SerializedName("Damage_Molotov") DAMAGE_MOLOTOV("Molotov Damage"),
    @SerializedName("Damage_VehicleCrashHit") DAMAGE_VEHICLECRASHHIT("Vehicle Crash Damage"),
    @SerializedName("Damage_MeleeThrow") DAMAGE_MELEETHROW("Melee Throw Damage"),
    @SerializedName("Damage_Explosion_JerryCan") DAMAGE_EXPLOSION_JERRY_CAN("Jerrycan Explosion Damage"),
    @SerializedName("Damage_VehicleHit") DAMAGE_VEHICLEHIT("Vehicle Damage")
    ;

    /**
     * Holds the readable label, such as Bleed out damage. toString is not overridden, so printing
     * a constant gives its name, such as DAMAGE_GROGGY, not this label.
     */
    private final String item;

    DamageTypeCategory(final String item) {
        this.item = item;
    }
}
