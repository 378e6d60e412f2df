/*
 * Season attributes of a player: per-mode stats for the season, per-mode lifetime stats (both as
 * GameModeStats) and the best rank points.
 */
package ru.renvenia.battleassistant.data.player;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class PlayerSeasonAttributes implements Serializable {

    @Nullable
    @SerializedName("gameModeStats")
    public abstract GameModeStats getGameModeStats();

    @Nullable
    @SerializedName("lifetimeStats")
    public abstract GameModeStats getLifetimeStats();

    @Nullable
    @SerializedName("bestRankPoints")
    public abstract Float getBestRankPoints();

    public static TypeAdapter<PlayerSeasonAttributes> typeAdapter(Gson gson) {
        return new AutoValue_PlayerSeasonAttributes.GsonTypeAdapter(gson);
    }
}
