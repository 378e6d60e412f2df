/*
 * Groups six lists of match references for one player's season, one list per mode: solo, duo and
 * squad, each with and without FPP. Each getter is tied to a JSON key such as matchesSolo. None of
 * the six lists is required, so any of them may be null, and equals, hashCode and toString all
 * accept that.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.matches.DataList;

abstract class $AutoValue_PlayerSeasonRelationships extends PlayerSeasonRelationships {

  private final DataList<DataObject2> soloMatches;

  private final DataList<DataObject2> soloFPPMatches;

  private final DataList<DataObject2> duoMatches;

  private final DataList<DataObject2> duoFPPMatches;

  private final DataList<DataObject2> squadMatches;

  private final DataList<DataObject2> squadFPPMatches;

  /**
   * Arguments are stored as given with no null check, so a mode absent from the data stays null
   * instead of failing construction. All six lists share one type, so passing them in another
   * order still compiles but files matches under the wrong mode.
   */
  $AutoValue_PlayerSeasonRelationships(
      DataList<DataObject2> soloMatches,
      DataList<DataObject2> soloFPPMatches,
      DataList<DataObject2> duoMatches,
      DataList<DataObject2> duoFPPMatches,
      DataList<DataObject2> squadMatches,
      DataList<DataObject2> squadFPPMatches) {
    this.soloMatches = soloMatches;
    this.soloFPPMatches = soloFPPMatches;
    this.duoMatches = duoMatches;
    this.duoFPPMatches = duoFPPMatches;
    this.squadMatches = squadMatches;
    this.squadFPPMatches = squadFPPMatches;
  }

  @SerializedName("matchesSolo")
  @Override
  public DataList<DataObject2> getSoloMatches() {
    return soloMatches;
  }

  @SerializedName("matchesSoloFPP")
  @Override
  public DataList<DataObject2> getSoloFPPMatches() {
    return soloFPPMatches;
  }

  @SerializedName("matchesDuo")
  @Override
  public DataList<DataObject2> getDuoMatches() {
    return duoMatches;
  }

  @SerializedName("matchesDuoFPP")
  @Override
  public DataList<DataObject2> getDuoFPPMatches() {
    return duoFPPMatches;
  }

  @SerializedName("matchesSquad")
  @Override
  public DataList<DataObject2> getSquadMatches() {
    return squadMatches;
  }

  @SerializedName("matchesSquadFPP")
  @Override
  public DataList<DataObject2> getSquadFPPMatches() {
    return squadFPPMatches;
  }

  @Override
  public String toString() {
    return "PlayerSeasonRelationships{"
        + "soloMatches=" + soloMatches + ", "
        + "soloFPPMatches=" + soloFPPMatches + ", "
        + "duoMatches=" + duoMatches + ", "
        + "duoFPPMatches=" + duoFPPMatches + ", "
        + "squadMatches=" + squadMatches + ", "
        + "squadFPPMatches=" + squadFPPMatches
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerSeasonRelationships) {
      PlayerSeasonRelationships that = (PlayerSeasonRelationships) o;
      // Each pair counts as equal when both sides are null or when the non-null side's equals
      // accepts the other, so a null list never throws here.
      return (this.soloMatches == null ? that.getSoloMatches() == null : this.soloMatches.equals(that.getSoloMatches()))
           && (this.soloFPPMatches == null ? that.getSoloFPPMatches() == null : this.soloFPPMatches.equals(that.getSoloFPPMatches()))
           && (this.duoMatches == null ? that.getDuoMatches() == null : this.duoMatches.equals(that.getDuoMatches()))
           && (this.duoFPPMatches == null ? that.getDuoFPPMatches() == null : this.duoFPPMatches.equals(that.getDuoFPPMatches()))
           && (this.squadMatches == null ? that.getSquadMatches() == null : this.squadMatches.equals(that.getSquadMatches()))
           && (this.squadFPPMatches == null ? that.getSquadFPPMatches() == null : this.squadFPPMatches.equals(that.getSquadFPPMatches()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each list in declaration order, multiplies by 1000003 and XORs in that
    // list's hash, with 0 standing for null so that equal objects always hash alike. With all six
    // lists null, the first step gives 1 × 1000003 = 1000003, and each later step multiplies again
    // with int overflow. Reordering the steps changes the result but not agreement with equals.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= (soloMatches == null) ? 0 : this.soloMatches.hashCode();
    h1 *= 1000003;
    h1 ^= (soloFPPMatches == null) ? 0 : this.soloFPPMatches.hashCode();
    h1 *= 1000003;
    h1 ^= (duoMatches == null) ? 0 : this.duoMatches.hashCode();
    h1 *= 1000003;
    h1 ^= (duoFPPMatches == null) ? 0 : this.duoFPPMatches.hashCode();
    h1 *= 1000003;
    h1 ^= (squadMatches == null) ? 0 : this.squadMatches.hashCode();
    h1 *= 1000003;
    h1 ^= (squadFPPMatches == null) ? 0 : this.squadFPPMatches.hashCode();
    return h1;
  }

}
