/*
 * Exposes a leaderboard response as a header read from "data" and a list of included entries.
 * typeAdapter hands Gson the adapter that builds the concrete immutable subclass.
 */
package ru.renvenia.battleassistant.data.leaderboard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.renvenia.battleassistant.data.matches.MatchHeader;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public abstract class Leaderboard implements Serializable{

  /**
   * Each call creates a new adapter bound to the given Gson, which looks up the header and list
   * adapters from it.
   */
  public static TypeAdapter<Leaderboard> typeAdapter(Gson gson){
    return new AutoValue_Leaderboard.GsonTypeAdapter(gson);
  }

  @SerializedName("data")
  public abstract MatchHeader getHeader();
  @SerializedName("included")
  public abstract List<MatchIncluded> getIncluded();


}
