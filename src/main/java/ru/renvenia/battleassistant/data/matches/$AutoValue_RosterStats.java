/*
 * Immutable pair of rank and team id with value-based equality. The constructor rejects nulls, so
 * equals and hashCode can dereference both fields without checks, and toString prints both fields.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RosterStats extends RosterStats {

  private final Integer rank;
  private final Integer teamId;

  @SuppressWarnings("all")
  $AutoValue_RosterStats(
      Integer rank,
      Integer teamId) {
    // Each argument is checked before its field is set, so a null rank throws before teamId is
    // looked at.
    if (rank == null) {
      throw new NullPointerException("Null rank");
    }
    this.rank = rank;
    if (teamId == null) {
      throw new NullPointerException("Null teamId");
    }
    this.teamId = teamId;
  }

  @SerializedName("rank")
  @Override public Integer getRank() {
    return rank;
  }

  @SerializedName("teamId")
  @Override public Integer getTeamId() {
    return teamId;
  }

  @Override
  public String toString() {
    return "RosterStats{"
        + "rank=" + rank + ", "
        + "teamId=" + teamId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RosterStats) {
      RosterStats that = (RosterStats) o;
      return (this.rank.equals(that.getRank()))
           && (this.teamId.equals(that.getTeamId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With rank 1, h becomes 1000003, then 1000003 ^ 1 = 1000002; the next multiply wraps in int
    // arithmetic.
    h *= 1000003;
    h ^= this.rank.hashCode();
    h *= 1000003;
    h ^= this.teamId.hashCode();
    return h;
  }

}
