/*
 * One element of the response's "included" array, pairing an id and a Type value with participant
 * attributes and relationship links.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.Type;

@AutoValue
public abstract class MatchIncluded implements Serializable { // ["included"]

    @SerializedName("attributes")
    public abstract ParticipantAttributes getAttributes();

    @SerializedName("id")
    public abstract String getId();

    /**
     * The JSON key is "relationships", but the getter says roster; it returns MatchRelationships,
     * whose participants and team are both DataList<DataObject2>.
     */
    @SerializedName("relationships")
    public abstract MatchRelationships getRosterRelationships();

    @SerializedName("type")
    public abstract Type getType();

    public static TypeAdapter<MatchIncluded> typeAdapter(Gson gson) {
        return new AutoValue_MatchIncluded.GsonTypeAdapter(gson);
    }


}
