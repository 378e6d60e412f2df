/*
 * Top-level wrapper for a player's season: its single "data" key holds the PlayerSeasonData that
 * carries the attributes and relationships.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class PlayerSeason implements Serializable {

    @SerializedName("data")
    public abstract PlayerSeasonData getData();

    public static TypeAdapter<PlayerSeason> typeAdapter(Gson gson) {
        return new AutoValue_PlayerSeason.GsonTypeAdapter(gson);
    }

}
