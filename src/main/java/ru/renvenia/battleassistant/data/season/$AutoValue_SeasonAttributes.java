/*
 * Holds the two season flags as final fields behind SeasonAttributes' getters. Null is refused for
 * either, so equals and hashCode can call methods on them directly. AutoValue_SeasonAttributes'
 * Gson adapter builds instances through this constructor.
 */
package ru.renvenia.battleassistant.data.season;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_SeasonAttributes extends SeasonAttributes {
  
  
  private final Boolean isCurrentSeason;
  private final Boolean isOffseason;
  
  /**
   * A JSON object lacking either flag, with no default set on the adapter, fails here with "Null
   * isCurrentSeason" or "Null isOffseason", checked in that order.
   */
  $AutoValue_SeasonAttributes(
      Boolean isCurrentSeason,
      Boolean isOffseason) {
    if (isCurrentSeason == null) {
      throw new NullPointerException("Null isCurrentSeason");
    }
    this.isCurrentSeason = isCurrentSeason;
    if (isOffseason == null) {
      throw new NullPointerException("Null isOffseason");
    }
    this.isOffseason = isOffseason;
  }
  
  @Override
  @SerializedName("isCurrentSeason")
  public Boolean getIsCurrentSeason() {
    return isCurrentSeason;
  }
  
  @Override
  @SerializedName("isOffseason")
  public Boolean getIsOffseason() {
    return isOffseason;
  }
  
  @Override
  public String toString() {
    return "SeasonAttributes{"
        + "isCurrentSeason=" + isCurrentSeason + ", "
        + "isOffseason=" + isOffseason
        + "}";
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other side through getters, so a SeasonAttributesLifetime compares equal from this
    // side when this holds false and true.
    if (o instanceof SeasonAttributes) {
      SeasonAttributes that = (SeasonAttributes) o;
      return (this.isCurrentSeason.equals(that.getIsCurrentSeason()))
          && (this.isOffseason.equals(that.getIsOffseason()));
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, and each is mixed in after
    // multiplying by 1000003, current-season flag first.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= isCurrentSeason.hashCode();
    h$ *= 1000003;
    h$ ^= isOffseason.hashCode();
    return h$;
  }
  
}
