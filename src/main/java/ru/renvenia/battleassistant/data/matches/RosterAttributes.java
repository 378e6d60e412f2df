/*
 * Attributes of a roster entry: a shard id, a nested RosterStats block with rank and team id, and
 * the won field.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class RosterAttributes { // ["included"][]["attributes"]

    @SerializedName("shardId")
    public abstract String getShardId();

    @SerializedName("stats")
    public abstract RosterStats getStats();

    /**
     * Typed as String, so a JSON true arrives as the text "true"; compare strings instead of
     * unboxing.
     */
    @SerializedName("won")
    public abstract String getWon();

    public static TypeAdapter<RosterAttributes> typeAdapter(Gson gson) {
        return new AutoValue_RosterAttributes.GsonTypeAdapter(gson);
    }

}
