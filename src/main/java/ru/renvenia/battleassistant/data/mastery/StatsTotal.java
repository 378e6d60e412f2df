/*
 * Holds a weapon's combat counters, pairing cumulative values such as Kills with per-game maxima
 * such as MostKillsInAGame. The type is immutable through AutoValue and is deserialized by Gson
 * with the adapter from typeAdapter. Each getter's @SerializedName names the capitalized JSON key
 * it reads.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class StatsTotal implements Serializable {
    /**
     * This is a boxed Float, so the value may be fractional. DamagePlayer, LongestDefeat and
     * MostDamagePlayerInAGame are the only Float fields; the rest are Integer.
     */
    @SerializedName("DamagePlayer")
    public abstract Float getDamagePlayer();

    @SerializedName("Defeats")
    public abstract Integer getDefeats();

    @SerializedName("Groggies")
    public abstract Integer getGroggies();

    @SerializedName("HeadShots")
    public abstract Integer getHeadShots();

    @SerializedName("Kills")
    public abstract Integer getKills();

    @SerializedName("LongRangeDefeats")
    public abstract Integer getLongRangeDefeats();

    @SerializedName("LongestDefeat")
    public abstract Float getLongestDefeat();

    @SerializedName("MostDamagePlayerInAGame")
    public abstract Float getMostDamagePlayerInAGame();

    @SerializedName("MostDefeatsInAGame")
    public abstract Integer getMostDefeatsInAGame();

    @SerializedName("MostGroggiesInAGame")
    public abstract Integer getMostGroggiesInAGame();

    @SerializedName("MostHeadShotsInAGame")
    public abstract Integer getMostHeadShotsInAGame();

    @SerializedName("MostKillsInAGame")
    public abstract Integer getMostKillsInAGame();

    /**
     * Gson calls this to get an adapter that constructs the concrete AutoValue subclass.
     */
    public static TypeAdapter<StatsTotal> typeAdapter(Gson gson) {
        return new AutoValue_StatsTotal.GsonTypeAdapter(gson);
    }

}
