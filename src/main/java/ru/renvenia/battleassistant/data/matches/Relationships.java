/*
 * Relationship links of the match "data" object: the "assets" and "rosters" keys each parse as a
 * DataList of DataObject2 entries.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.DataObject2;

@AutoValue
public abstract class Relationships implements Serializable { //["data"]["relationships"]
    @SerializedName("assets")
    public abstract DataList<DataObject2> getAssets();

    /**
     * Both getters share one element type, so assets and rosters parse with the same DataList
     * adapter.
     */
    @SerializedName("rosters")
    public abstract DataList<DataObject2> getRosters();

    public static TypeAdapter<Relationships> typeAdapter(Gson gson) {
        return new AutoValue_Relationships.GsonTypeAdapter(gson);
    }

}
