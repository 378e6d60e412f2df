/*
 * Immutable per-player statistics block, found under an included entry's attributes, that maps
 * each JSON stats key to a getter through @SerializedName, so Java names may differ from the keys.
 * Every value is boxed. An absent key therefore comes back as null instead of zero, and callers
 * must check for null before unboxing.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class IncludedStats implements Serializable { // ["included"]["attributes"]["stats"]
    @SerializedName("assists")
    public abstract Integer getAssists();

    /**
     * The annotation, not the method name, picks the key: Gson reads "averageDamage" here, so
     * renaming the method keeps the mapping but editing the annotation changes it.
     */
    @SerializedName("averageDamage")
    public abstract Integer getAvgDmg();

    @SerializedName("averageRank")
    public abstract Float getAvgRank();

    @SerializedName("boosts")
    public abstract Integer getBoosts();

    @SerializedName("DBNOs")
    public abstract Integer getDBNOs();

    @SerializedName("killPlace")
    public abstract Integer getKillPlace();

    @SerializedName("killPoints")
    public abstract Integer getKillPoints();

    @SerializedName("killPointsDelta")
    public abstract Float getKillPointsDelta();

    @SerializedName("killStreaks")
    public abstract Integer getKillStreaks();

    @SerializedName("kills")
    public abstract Integer getKills();

    @SerializedName("lastKillPoints")
    public abstract Integer getLastKillPoints();

    @SerializedName("lastWinPoints")
    public abstract Integer getLastWinPoints();

    /**
     * Typed as String, so a numeric distance such as 123.4 arrives as the text "123.4" and must be
     * parsed by the caller.
     */
    @SerializedName("longestKill")
    public abstract String getLongestKill();

    @SerializedName("mostDamage")
    public abstract Integer getMostDamage();

    @SerializedName("name")
    public abstract String getName();

    @SerializedName("playerId")
    public abstract String getPlayerId();

    @SerializedName("rankPoints")
    public abstract Float getRankPoints();

    @SerializedName("revives")
    public abstract Integer getRevives();

    @SerializedName("rideDistance")
    public abstract Float getRideDistance();

    /**
     * Java names differ most from their keys here: "rank" feeds getRosterRank, and further down
     * "games" feeds getRoundsPlayed.
     */
    @SerializedName("rank")
    public abstract Integer getRosterRank();

    /**
     * Read as a String, so a numeric JSON value such as 4 comes back as "4".
     */
    @SerializedName("teamId")
    public abstract String getRosterTeadId();

    @SerializedName("roadKills")
    public abstract Integer getRoadKills();

    @SerializedName("games")
    public abstract Integer getRoundsPlayed();

    @SerializedName("swimDistance")
    public abstract Float getSwimDistance();

    @SerializedName("teamKills")
    public abstract Integer getTeamKills();

    @SerializedName("damageDealt")
    public abstract Float getDamageDealt();

    @SerializedName("deathType")
    public abstract String getDeathType();

    @SerializedName("headshotKills")
    public abstract Integer getHeadshotKills();

    @SerializedName("heals")
    public abstract Integer getHeals();

    /**
     * Float fields such as this one keep a fraction like 1.5, while the integer-typed keys, for
     * example kills, fail to parse a fractional number.
     */
    @SerializedName("killDeathRatio")
    public abstract Float getKDRation();

    @SerializedName("timeSurvived")
    public abstract Float getTimeSurvived();

    @SerializedName("vehicleDestroys")
    public abstract Integer getVehicleDestroys();

    @SerializedName("walkDistance")
    public abstract Float getWalkDistance();

    @SerializedName("weaponsAcquired")
    public abstract Integer getWeaponsAcquired();

    @SerializedName("winPlace")
    public abstract Integer getWinPlace();

    @SerializedName("winPoints")
    public abstract Integer getWinPoints();

    @SerializedName("winPointsDelta")
    public abstract Float getWinPointsDelta();

    @SerializedName("winRatio")
    public abstract Float getWinRatio();

    @SerializedName("wins")
    public abstract Integer getWins();


    /**
     * Gson calls this to get the adapter; each call builds a new one bound to the given Gson
     * instance.
     */
    public static TypeAdapter<IncludedStats> typeAdapter(Gson gson) {
        return new AutoValue_IncludedStats.GsonTypeAdapter(gson);
    }

}
