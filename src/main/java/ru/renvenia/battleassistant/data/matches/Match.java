/*
 * Root of a match response: the "data" object becomes the MatchHeader, the "included" array
 * becomes a list of MatchIncluded entries, and "won" is read as an optional flag.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class Match implements Serializable {

    @SerializedName("data")
    public abstract MatchHeader getHeader();

    @SerializedName("included")
    public abstract List<MatchIncluded> getIncluded();

    /**
     * Boxed Boolean, so a response without "won" yields null, which is distinct from false.
     */
    @SerializedName("won")
    public abstract Boolean getRosterWon();

    public static TypeAdapter<Match> typeAdapter(Gson gson) {
        return new AutoValue_Match.GsonTypeAdapter(gson);
    }

}
