/*
 * Abstract pair of season flags under their JSON keys. typeAdapter returns the
 * AutoValue_SeasonAttributes adapter; SeasonAttributesLifetime supplies fixed values instead.
 */
package ru.renvenia.battleassistant.data.season;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class SeasonAttributes implements Serializable {

    @SerializedName("isCurrentSeason")
    public abstract Boolean getIsCurrentSeason();

    @SerializedName("isOffseason")
    public abstract Boolean getIsOffseason();


    public static TypeAdapter<SeasonAttributes> typeAdapter(Gson gson) {
        return new AutoValue_SeasonAttributes.GsonTypeAdapter(gson);
    }

}
