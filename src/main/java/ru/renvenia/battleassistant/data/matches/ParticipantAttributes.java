/*
 * Attributes of an included participant entry: identity fields, creation time, rank, a link
 * string, the win flag, and a nested stats block that IncludedStats' own adapter parses.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@AutoValue
public abstract class ParticipantAttributes implements Serializable { // ["included"]["attributes"]
    @SerializedName("actor")
    public abstract String getActor();

    @SerializedName("createdAt")
    public abstract Date getCreatedAt();

    @SerializedName("name")
    public abstract String getName();

    @SerializedName("rank")
    public abstract Integer getRank();

    @SerializedName("shardId")
    public abstract String getShardId();

    /**
     * The "stats" object is handed to IncludedStats, so its keys are mapped there, not here.
     */
    @SerializedName("stats")
    public abstract IncludedStats getStats();

    @SerializedName("URL")
    public abstract String getURL();

    /**
     * Boxed Boolean: a missing "won" key leaves null, which callers must tell apart from false.
     */
    @SerializedName("won")
    public abstract Boolean getWon();

    public static TypeAdapter<ParticipantAttributes> typeAdapter(Gson gson) {
        return new AutoValue_ParticipantAttributes.GsonTypeAdapter(gson);
    }


}
