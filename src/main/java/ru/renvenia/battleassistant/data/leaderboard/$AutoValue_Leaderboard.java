/*
 * Holds the two leaderboard parts, the "data" header and the "included" list, and gives them value
 * semantics. The constructor rejects nulls, so the getters, equals, hashCode and toString can use
 * both fields without null checks.
 */
package ru.renvenia.battleassistant.data.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.renvenia.battleassistant.data.matches.MatchHeader;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

abstract class $AutoValue_Leaderboard extends Leaderboard {

  private final MatchHeader header;
  private final List<MatchIncluded> included;

  $AutoValue_Leaderboard(
      MatchHeader header,
      List<MatchIncluded> included) {
    // Failing here on a null field keeps the later header.equals and header.hashCode calls from
    // throwing.
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    if (included == null) {
      throw new NullPointerException("Null included");
    }
    this.included = included;
  }

  @SerializedName("data")
  @Override
  public MatchHeader getHeader() {
    return header;
  }

  @SerializedName("included")
  @Override
  public List<MatchIncluded> getIncluded() {
    return included;
  }

  @Override
  public String toString() {
    return "Leaderboard{"
        + "header=" + header + ", "
        + "included=" + included
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters against any Leaderboard, so another subclass holding equal
    // header and list counts as equal.
    if (o instanceof Leaderboard) {
      Leaderboard that = (Leaderboard) o;
      return (this.header.equals(that.getHeader()))
           && (this.included.equals(that.getIncluded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes with the multiplier 1000003, so objects that are equal under
    // equals always get the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= header.hashCode();
    h$ *= 1000003;
    h$ ^= included.hashCode();
    return h$;
  }

}
