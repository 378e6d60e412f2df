/*
 * Immutable holder for one nullable team string, with equality, hashing and toString based on that
 * value.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RosterTeam extends RosterTeam {

  private final String team;

  @SuppressWarnings("all")
  $AutoValue_RosterTeam(
      String team) {
    // There is no null check here, unlike RosterStats, so equals and hashCode treat null as a
    // legal value.
    this.team = team;
  }

  @SerializedName("team")
  @Override public String getTeam() {
    return team;
  }

  @Override
  public String toString() {
    return "RosterTeam{"
        + "team=" + team
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RosterTeam) {
      RosterTeam that = (RosterTeam) o;
      return ((this.team == null) ? (that.getTeam() == null) : this.team.equals(that.getTeam()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null team hashes as 1000003 ^ 0 = 1000003.
    h ^= (team == null) ? 0 : this.team.hashCode();
    return h;
  }

}
