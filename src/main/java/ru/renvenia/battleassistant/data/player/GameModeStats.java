/*
 * Groups one SeasonStats per game mode under six JSON keys: solo, duo and squad, each also in a
 * "-fpp" form. PlayerSeasonAttributes holds one for season figures and another for lifetime
 * figures.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class GameModeStats implements Serializable {

    @SerializedName("solo")
    public abstract SeasonStats getSolo();

    /**
     * A hyphenated key such as "solo-fpp" cannot be a Java name, so only SerializedName ties it to
     * this getter.
     */
    @SerializedName("solo-fpp")
    public abstract SeasonStats getSoloFpp();

    @SerializedName("duo")
    public abstract SeasonStats getDuo();

    @SerializedName("duo-fpp")
    public abstract SeasonStats getDuoFpp();

    @SerializedName("squad")
    public abstract SeasonStats getSquad();

    @SerializedName("squad-fpp")
    public abstract SeasonStats getSquadFpp();


    public static TypeAdapter<GameModeStats> typeAdapter(Gson gson) {
        return new AutoValue_GameModeStats.GsonTypeAdapter(gson);
    }

}
