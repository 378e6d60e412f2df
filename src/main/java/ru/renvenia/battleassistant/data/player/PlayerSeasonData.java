/*
 * Data part of a player season, wrapped by PlayerSeason under "data". type is read as a Type
 * constant rather than a raw string, and attributes and relationships nest the season's stats and
 * match lists.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.Type;

@AutoValue
public abstract class PlayerSeasonData implements Serializable {

    @SerializedName("type")
    public abstract Type getType();

    @SerializedName("attributes")
    public abstract PlayerSeasonAttributes getAttributes();

    @SerializedName("relationships")
    public abstract PlayerSeasonRelationships getRelationships();

    public static TypeAdapter<PlayerSeasonData> typeAdapter(Gson gson) {
        return new AutoValue_PlayerSeasonData.GsonTypeAdapter(gson);
    }

}
