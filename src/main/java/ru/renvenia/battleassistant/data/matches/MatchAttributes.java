/*
 * Immutable view of a match's "attributes" object: creation time, duration, game mode, map, shard,
 * stats, tags and title, each bound to its JSON key by @SerializedName.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import ru.renvenia.battleassistant.data.constant.Map;
import ru.renvenia.battleassistant.data.constant.Mode;

@AutoValue
public abstract class MatchAttributes implements Serializable { // ["data"]["attributes"]
    @SerializedName("createdAt")
    public abstract Date getCreatedAt();

    @SerializedName("duration")
    public abstract Integer getDuration();

    @SerializedName("gameMode")
    public abstract Mode getGameMode();

    /**
     * Mode and Map come from the project's constant package, so Map here is not java.util.Map; how
     * their JSON strings turn into values depends on those types and on the Gson setup.
     */
    @SerializedName("mapName")
    public abstract Map getMapName();

    @SerializedName("shardId")
    public abstract String getShardId();

    @SerializedName("stats")
    public abstract String getStats();

    @SerializedName("tags")
    public abstract String getTags();

    @SerializedName("titleId")
    public abstract String getTitleId();

    public static TypeAdapter<MatchAttributes> typeAdapter(Gson gson) {
        return new AutoValue_MatchAttributes.GsonTypeAdapter(gson);
    }

}
