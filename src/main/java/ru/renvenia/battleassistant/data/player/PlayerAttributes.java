/*
 * Describes a player with five strings read from their SerializedName keys. stats stays raw text
 * here rather than a parsed SeasonStats. typeAdapter supplies the Gson adapter for the whole
 * object.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class PlayerAttributes implements Serializable {

    @SerializedName("name")
    public abstract  String getName();

    @SerializedName("stats")
    public abstract String getStats();

    @SerializedName("shardId")
    public abstract String getShardId();

    @SerializedName("titleId")
    public abstract String getTitleId();

    @SerializedName("patchVersion")
    public abstract String getPatchVersion();

    public static TypeAdapter<PlayerAttributes> typeAdapter(Gson gson) {
        return new AutoValue_PlayerAttributes.GsonTypeAdapter(gson);
    }


}
