/*
 * Holds one game mode's figures for a player, as grouped in GameModeStats, each read from the JSON
 * key in its SerializedName. Most counts are Integer. Distances, damage, points, survival times
 * and the daily and weekly kill figures are Float. rankPointsTitle and mostSurvivalTime are
 * String. All are boxed types, so unboxing one into int or float throws NullPointerException if it
 * holds null. typeAdapter returns the Gson adapter for the whole object.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class SeasonStats implements Serializable{


    @SerializedName("assists")
    public abstract Integer getAssists();

    @SerializedName("boosts")
    public abstract Integer getBoosts();

    /**
     * The key's case is mixed, lower d then upper BNO, and must be kept exactly as written for the
     * mapping to match.
     */
    @SerializedName("dBNOs")
    public abstract Integer getDBNOs();

    /**
     * Float, unlike dailyWins, so a fractional kill figure keeps its decimals.
     */
    @SerializedName("dailyKills")
    public abstract Float getDailyKills();

    @SerializedName("dailyWins")
    public abstract Integer getDailyWins();

    @SerializedName("damageDealt")
    public abstract Float getDamageDealt();

    @SerializedName("days")
    public abstract Integer getDays();

    @SerializedName("headshotKills")
    public abstract Integer getHeadshotKills();

    @SerializedName("heals")
    public abstract Integer getHeals();

    @SerializedName("killPoints")
    public abstract Float getKillPoints();

    @SerializedName("kills")
    public abstract Integer getKills();

    @SerializedName("longestKill")
    public abstract Float getLongestKill();


    @SerializedName("losses")
    public abstract Integer getLosses();


    @SerializedName("maxKillStreaks")
    public abstract Integer getMaxKillStreaks();


    @SerializedName("rankPoints")
    public abstract Float getRankPoints();

    /**
     * The key is "rankPointsTitle", not the shorter getter name, so renaming the method is
     * harmless but the key string must stay.
     */
    @SerializedName("rankPointsTitle")
    public abstract String getRankTitle();

    @SerializedName("roadKills")
    public abstract Integer getRoadKills();

    @SerializedName("roundMostKills")
    public abstract Integer getRoundMostKills();

    /**
     * Key is plural "roundsPlayed" while the getter is singular.
     */
    @SerializedName("roundsPlayed")
    public abstract Integer getRoundPlayed();

    @SerializedName("suicides")
    public abstract Integer getSuicides();

    @SerializedName("teamKills")
    public abstract Integer getTeamKills();

    /**
     * Maps the "top10s" key; the getter drops the trailing s.
     */
    @SerializedName("top10s")
    public abstract Integer getTop10();

    @SerializedName("vehicleDestroys")
    public abstract Integer getVehicleDestroys();

    @SerializedName("walkDistance")
    public abstract Float getWalkDistance();

    /**
     * Maps the plural key "weaponsAcquired".
     */
    @SerializedName("weaponsAcquired")
    public abstract Integer getWeaponAcquired();

    /**
     * Float like dailyKills, while weeklyWins is Integer.
     */
    @SerializedName("weeklyKills")
    public abstract Float getWeeklyKills();

    @SerializedName("weeklyWins")
    public abstract Integer getWeeklyWins();

    @SerializedName("winPoints")
    public abstract Float getWinPoints();

    @SerializedName("wins")
    public abstract Integer getWins();

    @SerializedName("swimDistance")
    public abstract Float getSwimDistance();


    /**
     * Float, while mostSurvivalTime below is a String, so the two survival values cannot be
     * compared without parsing.
     */
    @SerializedName("longestTimeSurvived")
    public abstract Float getLongestTimeSurvd();

    @SerializedName("mostSurvivalTime")
    public abstract String getMostSurvTime();

    @SerializedName("rideDistance")
    public abstract Float getRideDist();

    @SerializedName("timeSurvived")
    public abstract Float getTimeSurvd();

    @SerializedName("revives")
    public abstract Integer getRevives();

    public static TypeAdapter<SeasonStats> typeAdapter(Gson gson) {
        return new AutoValue_SeasonStats.GsonTypeAdapter(gson);
    }

}
