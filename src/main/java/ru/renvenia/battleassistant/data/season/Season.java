/*
 * Abstract season model with type, id and attributes under their JSON keys. Parsed seasons come
 * from AutoValue_Season; SeasonLifetime is a fixed subclass built without JSON.
 */
package ru.renvenia.battleassistant.data.season;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.Type;

public abstract class Season implements Serializable {

    @SerializedName("type")
    public abstract Type getType();

    @SerializedName("id")
    public abstract String getId();

    @SerializedName("attributes")
    public abstract SeasonAttributes getAttributes();


    /**
     * Gives Gson the AutoValue_Season adapter bound to the caller's Gson.
     */
    public static TypeAdapter<Season> typeAdapter(Gson gson) {
        return new AutoValue_Season.GsonTypeAdapter(gson);
    }

}
