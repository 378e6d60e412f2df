/*
 * Maps the top-level "data" object of a match response: its id and type, the match attributes, and
 * the relationship links under "relationships".
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class MatchHeader implements Serializable { // ["data"]

    @SerializedName("attributes")
    public abstract MatchAttributes getAttributes();

    @SerializedName("id")
    public abstract String getId();

    @SerializedName("relationships")
    public abstract Relationships getRelationships();

    @SerializedName("type")
    public abstract String getType();

    /**
     * Gson calls this to get the adapter for this type; it delegates to the concrete adapter class
     * in this package.
     */
    public static TypeAdapter<MatchHeader> typeAdapter(Gson gson) {
        return new AutoValue_MatchHeader.GsonTypeAdapter(gson);
    }
}
