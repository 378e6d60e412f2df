/*
 * Immutable holder of six SeasonStats, one each for duo, solo and squad and their Fpp variants.
 * The constructor rejects null for every field, which lets toString, equals and hashCode use all
 * six fields without checks. The getters carry SerializedName keys, and the Fpp modes use
 * hyphenated JSON names such as "duo-fpp" and "squad-fpp".
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract with a package-private constructor, so instances come only from a concrete subclass in
 * this package.
 */
abstract class $AutoValue_GameModeStats extends GameModeStats {

  private final SeasonStats duo;

  private final SeasonStats duoFpp;

  private final SeasonStats solo;

  private final SeasonStats soloFpp;

  private final SeasonStats squad;

  private final SeasonStats squadFpp;

  $AutoValue_GameModeStats(
      SeasonStats duo,
      SeasonStats duoFpp,
      SeasonStats solo,
      SeasonStats soloFpp,
      SeasonStats squad,
      SeasonStats squadFpp) {
    // Arguments are checked in parameter order, each just before it is stored. For example, a null
    // solo with valid duo values throws NullPointerException("Null solo") before solo or any later
    // field is assigned.
    if (duo == null) {
      throw new NullPointerException("Null duo");
    }
    this.duo = duo;
    if (duoFpp == null) {
      throw new NullPointerException("Null duoFpp");
    }
    this.duoFpp = duoFpp;
    if (solo == null) {
      throw new NullPointerException("Null solo");
    }
    this.solo = solo;
    if (soloFpp == null) {
      throw new NullPointerException("Null soloFpp");
    }
    this.soloFpp = soloFpp;
    if (squad == null) {
      throw new NullPointerException("Null squad");
    }
    this.squad = squad;
    if (squadFpp == null) {
      throw new NullPointerException("Null squadFpp");
    }
    this.squadFpp = squadFpp;
  }

  /**
   * Each getter's SerializedName gives its JSON key, which equals the field name except for the
   * hyphenated Fpp modes.
   */
  @SerializedName("duo")
  @Override
  public SeasonStats getDuo() {
    return duo;
  }

  @SerializedName("duo-fpp")
  @Override
  public SeasonStats getDuoFpp() {
    return duoFpp;
  }

  @SerializedName("solo")
  @Override
  public SeasonStats getSolo() {
    return solo;
  }

  @SerializedName("solo-fpp")
  @Override
  public SeasonStats getSoloFpp() {
    return soloFpp;
  }

  @SerializedName("squad")
  @Override
  public SeasonStats getSquad() {
    return squad;
  }

  @SerializedName("squad-fpp")
  @Override
  public SeasonStats getSquadFpp() {
    return squadFpp;
  }

  /**
   * Prints every mode in parameter order, using each SeasonStats' own toString.
   */
  @Override
  public String toString() {
    return "GameModeStats{"
        + "duo=" + duo + ", "
        + "duoFpp=" + duoFpp + ", "
        + "solo=" + solo + ", "
        + "soloFpp=" + soloFpp + ", "
        + "squad=" + squad + ", "
        + "squadFpp=" + squadFpp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against GameModeStats, not this class, so another subclass such as
    // GameModeStatsNull can compare equal when all six getters return equal values.
    if (o instanceof GameModeStats) {
      GameModeStats that = (GameModeStats) o;
      // The fields need no null guard because the constructor forbids null. A null from the other
      // object's getter makes the comparison false under the usual equals contract.
      return (this.duo.equals(that.getDuo()))
           && (this.duoFpp.equals(that.getDuoFpp()))
           && (this.solo.equals(that.getSolo()))
           && (this.soloFpp.equals(that.getSoloFpp()))
           && (this.squad.equals(that.getSquad()))
           && (this.squadFpp.equals(that.getSquadFpp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in the field's hash, so
    // field order matters and int overflow simply wraps. With one field of hash 5, the result is
    // 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= duo.hashCode();
    h *= 1000003;
    h ^= duoFpp.hashCode();
    h *= 1000003;
    h ^= solo.hashCode();
    h *= 1000003;
    h ^= soloFpp.hashCode();
    h *= 1000003;
    h ^= squad.hashCode();
    h *= 1000003;
    h ^= squadFpp.hashCode();
    return h;
  }

}
