/*
 * Links a player to matches: the "matches" key holds a DataList of DataObject2 entries, exposed
 * through getMatchesList. typeAdapter supplies the Gson adapter.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.matches.DataList;

@AutoValue
public abstract class PlayerRelationships implements Serializable {

    @SerializedName("matches")
    public abstract DataList<DataObject2> getMatchesList();

    public static TypeAdapter<PlayerRelationships> typeAdapter(Gson gson) {
        return new AutoValue_PlayerRelationships.GsonTypeAdapter(gson);
    }

}
