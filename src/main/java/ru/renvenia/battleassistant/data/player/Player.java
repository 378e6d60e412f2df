/*
 * One player record, mapped from the JSON keys in each SerializedName: type and id as plain
 * strings, plus a nested PlayerAttributes and PlayerRelationships. typeAdapter hands Gson an
 * adapter built on the caller's Gson instance.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
        Моделька для игрока
*/
@AutoValue
public abstract class Player implements Serializable{

    @SerializedName("type")
    public abstract String getType();

    @SerializedName("id")
    public abstract String getId();

    @SerializedName("attributes")
    public abstract PlayerAttributes getAttributes();

    @SerializedName("relationships")
    public abstract PlayerRelationships getRelationships();


    public static TypeAdapter<Player> typeAdapter(Gson gson) {
        return new AutoValue_Player.GsonTypeAdapter(gson);
    }

}
