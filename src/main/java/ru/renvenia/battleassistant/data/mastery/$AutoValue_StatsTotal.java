/*
 * Holds the twelve combat figures kept for one weapon. These are lifetime counts of defeats, head
 * shots, long-range defeats, kills and groggies; per-game bests for defeats, damage, head shots,
 * kills and groggies; and a total damage and a longest-defeat figure. Every field is required and
 * the constructor rejects the first null it meets, so equals and hashCode can call methods on each
 * field without guards. equals reads the other side through its getters, so any StatsTotal
 * implementation holding the same values matches this one.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StatsTotal extends StatsTotal {

  private final Integer mostDefeatsInAGame;
  private final Integer defeats;
  /**
   * The damage and longest-defeat figures are Float, so they can carry fractions, while every
   * count is an Integer.
   */
  private final Float mostDamagePlayerInAGame;
  private final Float damagePlayer;
  private final Integer mostHeadShotsInAGame;
  private final Integer headShots;
  private final Float longestDefeat;
  private final Integer longRangeDefeats;
  private final Integer kills;
  private final Integer mostKillsInAGame;
  private final Integer groggies;
  private final Integer mostGroggiesInAGame;

  $AutoValue_StatsTotal(
      Integer mostDefeatsInAGame,
      Integer defeats,
      Float mostDamagePlayerInAGame,
      Float damagePlayer,
      Integer mostHeadShotsInAGame,
      Integer headShots,
      Float longestDefeat,
      Integer longRangeDefeats,
      Integer kills,
      Integer mostKillsInAGame,
      Integer groggies,
      Integer mostGroggiesInAGame) {
    // All twelve values are checked in parameter order. When several are null, only the first is
    // named in the exception message, and no instance is produced.
    if (mostDefeatsInAGame == null) {
      throw new NullPointerException("Null mostDefeatsInAGame");
    }
    this.mostDefeatsInAGame = mostDefeatsInAGame;
    if (defeats == null) {
      throw new NullPointerException("Null defeats");
    }
    this.defeats = defeats;
    if (mostDamagePlayerInAGame == null) {
      throw new NullPointerException("Null mostDamagePlayerInAGame");
    }
    this.mostDamagePlayerInAGame = mostDamagePlayerInAGame;
    if (damagePlayer == null) {
      throw new NullPointerException("Null damagePlayer");
    }
    this.damagePlayer = damagePlayer;
    if (mostHeadShotsInAGame == null) {
      throw new NullPointerException("Null mostHeadShotsInAGame");
    }
    this.mostHeadShotsInAGame = mostHeadShotsInAGame;
    if (headShots == null) {
      throw new NullPointerException("Null headShots");
    }
    this.headShots = headShots;
    if (longestDefeat == null) {
      throw new NullPointerException("Null longestDefeat");
    }
    this.longestDefeat = longestDefeat;
    if (longRangeDefeats == null) {
      throw new NullPointerException("Null longRangeDefeats");
    }
    this.longRangeDefeats = longRangeDefeats;
    if (kills == null) {
      throw new NullPointerException("Null kills");
    }
    this.kills = kills;
    if (mostKillsInAGame == null) {
      throw new NullPointerException("Null mostKillsInAGame");
    }
    this.mostKillsInAGame = mostKillsInAGame;
    if (groggies == null) {
      throw new NullPointerException("Null groggies");
    }
    this.groggies = groggies;
    if (mostGroggiesInAGame == null) {
      throw new NullPointerException("Null mostGroggiesInAGame");
    }
    this.mostGroggiesInAGame = mostGroggiesInAGame;
  }

  /**
   * Each annotation gives the JSON key, which differs from the field name only by its capitalized
   * first letter, as in MostDefeatsInAGame for mostDefeatsInAGame.
   */
  @SerializedName("MostDefeatsInAGame")
  @Override
  public Integer getMostDefeatsInAGame() {
    return mostDefeatsInAGame;
  }

  @SerializedName("Defeats")
  @Override
  public Integer getDefeats() {
    return defeats;
  }

  @SerializedName("MostDamagePlayerInAGame")
  @Override
  public Float getMostDamagePlayerInAGame() {
    return mostDamagePlayerInAGame;
  }

  @SerializedName("DamagePlayer")
  @Override
  public Float getDamagePlayer() {
    return damagePlayer;
  }

  @SerializedName("MostHeadShotsInAGame")
  @Override
  public Integer getMostHeadShotsInAGame() {
    return mostHeadShotsInAGame;
  }

  @SerializedName("HeadShots")
  @Override
  public Integer getHeadShots() {
    return headShots;
  }

  @SerializedName("LongestDefeat")
  @Override
  public Float getLongestDefeat() {
    return longestDefeat;
  }

  @SerializedName("LongRangeDefeats")
  @Override
  public Integer getLongRangeDefeats() {
    return longRangeDefeats;
  }

  @SerializedName("Kills")
  @Override
  public Integer getKills() {
    return kills;
  }

  @SerializedName("MostKillsInAGame")
  @Override
  public Integer getMostKillsInAGame() {
    return mostKillsInAGame;
  }

  @SerializedName("Groggies")
  @Override
  public Integer getGroggies() {
    return groggies;
  }

  @SerializedName("MostGroggiesInAGame")
  @Override
  public Integer getMostGroggiesInAGame() {
    return mostGroggiesInAGame;
  }

  /**
   * Prints all twelve fields in declaration order; Float values appear in Java's default float
   * format, such as 123.5.
   */
  @Override
  public String toString() {
    return "StatsTotal{"
        + "mostDefeatsInAGame=" + mostDefeatsInAGame + ", "
        + "defeats=" + defeats + ", "
        + "mostDamagePlayerInAGame=" + mostDamagePlayerInAGame + ", "
        + "damagePlayer=" + damagePlayer + ", "
        + "mostHeadShotsInAGame=" + mostHeadShotsInAGame + ", "
        + "headShots=" + headShots + ", "
        + "longestDefeat=" + longestDefeat + ", "
        + "longRangeDefeats=" + longRangeDefeats + ", "
        + "kills=" + kills + ", "
        + "mostKillsInAGame=" + mostKillsInAGame + ", "
        + "groggies=" + groggies + ", "
        + "mostGroggiesInAGame=" + mostGroggiesInAGame
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatsTotal) {
      StatsTotal that = (StatsTotal) o;
      // Float.equals compares bit patterns, so NaN equals NaN here while 0.0f and -0.0f differ.
      // The three Float fields follow that rule, not the == rule for primitives, and the integer
      // counts compare by value.
      return (this.mostDefeatsInAGame.equals(that.getMostDefeatsInAGame()))
           && (this.defeats.equals(that.getDefeats()))
           && (this.mostDamagePlayerInAGame.equals(that.getMostDamagePlayerInAGame()))
           && (this.damagePlayer.equals(that.getDamagePlayer()))
           && (this.mostHeadShotsInAGame.equals(that.getMostHeadShotsInAGame()))
           && (this.headShots.equals(that.getHeadShots()))
           && (this.longestDefeat.equals(that.getLongestDefeat()))
           && (this.longRangeDefeats.equals(that.getLongRangeDefeats()))
           && (this.kills.equals(that.getKills()))
           && (this.mostKillsInAGame.equals(that.getMostKillsInAGame()))
           && (this.groggies.equals(that.getGroggies()))
           && (this.mostGroggiesInAGame.equals(that.getMostGroggiesInAGame()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result depends on field order, so two records that trade values between fields generally
    // hash differently, even though they hold the same numbers.
    int h = 1;
    h *= 1000003;
    // Integer.hashCode is the value itself, so a mostDefeatsInAGame of 4 turns 1000003 into
    // 1000003 ^ 4 = 1000007 after the first step.
    h ^= this.mostDefeatsInAGame.hashCode();
    h *= 1000003;
    h ^= this.defeats.hashCode();
    h *= 1000003;
    // Float.hashCode is derived from the float's bit pattern, which keeps hashing consistent with
    // Float.equals for NaN and signed zero.
    h ^= this.mostDamagePlayerInAGame.hashCode();
    h *= 1000003;
    h ^= this.damagePlayer.hashCode();
    h *= 1000003;
    h ^= this.mostHeadShotsInAGame.hashCode();
    h *= 1000003;
    h ^= this.headShots.hashCode();
    h *= 1000003;
    h ^= this.longestDefeat.hashCode();
    h *= 1000003;
    h ^= this.longRangeDefeats.hashCode();
    h *= 1000003;
    h ^= this.kills.hashCode();
    h *= 1000003;
    h ^= this.mostKillsInAGame.hashCode();
    h *= 1000003;
    h ^= this.groggies.hashCode();
    h *= 1000003;
    h ^= this.mostGroggiesInAGame.hashCode();
    return h;
  }

}
