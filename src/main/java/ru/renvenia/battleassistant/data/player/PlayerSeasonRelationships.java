/*
 * Per-mode match lists for a player's season: solo, duo and squad, each in a plain and an FPP
 * form, each a DataList of DataObject2 items. Getter names put the mode first, while the keys
 * start with "matches", so the SerializedName value is what must match the JSON. None of the six
 * is marked @Nullable, unlike PlayerSeasonAttributes, so AutoValue's null checks apply to all of
 * them.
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
public abstract class PlayerSeasonRelationships implements Serializable {

    @SerializedName("matchesDuoFPP")
    public abstract DataList<DataObject2> getDuoFPPMatches();

    @SerializedName("matchesDuo")
    public abstract DataList<DataObject2> getDuoMatches();

    @SerializedName("matchesSoloFPP")
    public abstract DataList<DataObject2> getSoloFPPMatches();

    @SerializedName("matchesSolo")
    public abstract DataList<DataObject2> getSoloMatches();

    @SerializedName("matchesSquadFPP")
    public abstract DataList<DataObject2> getSquadFPPMatches();

    @SerializedName("matchesSquad")
    public abstract DataList<DataObject2> getSquadMatches();

    public static TypeAdapter<PlayerSeasonRelationships> typeAdapter(Gson gson) {
        return new AutoValue_PlayerSeasonRelationships.GsonTypeAdapter(gson);
    }
}
