package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable holder for the single data part. Unlike the other generated halves, data is not
 * checked, so a PlayerSeason read without a "data" key holds null.
 */
abstract class $AutoValue_PlayerSeason extends PlayerSeason {

  private final PlayerSeasonData data;

  $AutoValue_PlayerSeason(
      PlayerSeasonData data) {
    this.data = data;
  }

  @SerializedName("data")
  @Override
  public PlayerSeasonData getData() {
    return data;
  }

  @Override
  public String toString() {
    return "PlayerSeason{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerSeason) {
      PlayerSeason that = (PlayerSeason) o;
      return ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    // A null data hashes as 0, matching equals, which treats two null parts as equal.
    h1 ^= (data == null) ? 0 : this.data.hashCode();
    return h1;
  }

}
