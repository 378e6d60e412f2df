/*
 * Holds one immutable set of player match and lifetime statistics as 39 boxed or String values,
 * fixed when the object is built. The package-private constructor receives every value in
 * declaration order and stores it unchanged, with no validation, so any of them may be null. Each
 * getter returns its stored value, and a Gson @SerializedName annotation on each getter names the
 * JSON key for that property. The equals, hashCode and toString methods all walk the same 39
 * values in the same order. This keeps equal objects hashing alike and makes printed output line
 * up with the constructor's parameter order.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract and package-private, so instances can only come from a concrete subclass in this
 * package. The class implements every abstract getter of IncludedStats with a stored final value.
 */
abstract class $AutoValue_IncludedStats extends IncludedStats {

  /**
   * Every field is final and uses a wrapper type (Integer, Float) or String rather than a
   * primitive, so a statistic absent from the source data can be represented as null instead of 0.
   */
  private final Integer DBNOs;
  private final Integer assists;
  private final Integer boosts;
  private final Float damageDealt;
  private final String deathType;
  private final Integer headshotKills;
  private final Integer heals;
  private final Integer killPlace;
  private final Float killPointsDelta;
  private final Integer killStreaks;
  private final Integer kills;
  private final Integer lastKillPoints;
  private final Integer killPoints;
  private final Integer lastWinPoints;
  private final Integer winPoints;
  /**
   * Unlike the other distance-like values, longestKill is held as a String, so numeric comparisons
   * on it need a parse by the caller.
   */
  private final String longestKill;
  private final Integer mostDamage;
  private final String name;
  private final String playerId;
  private final Integer revives;
  private final Float rideDistance;
  private final Integer roadKills;
  private final Integer teamKills;
  private final Float timeSurvived;
  private final Integer vehicleDestroys;
  private final Float walkDistance;
  private final Integer weaponsAcquired;
  private final Integer winPlace;
  private final Float winPointsDelta;
  private final Integer rosterRank;
  /**
   * Paired with the JSON key "teamId" through its getter annotation. The field name is kept as
   * written throughout the class, including in toString output.
   */
  private final String rosterTeadId;
  private final Float rankPoints;
  private final Float swimDistance;
  private final Integer wins;
  /**
   * Its getter maps this value to the JSON key "games", not "roundsPlayed".
   */
  private final Integer roundsPlayed;
  private final Float winRatio;
  /**
   * Held as Integer while the other averages and ratios (winRatio, KDRation, avgRank) are Float.
   * Its getter maps it to the key "averageDamage".
   */
  private final Integer avgDmg;
  private final Float KDRation;
  private final Float avgRank;

  /**
   * Stores each argument into the field of the same name, with no null checks or range checks.
   * Callers must pass all 39 values in exactly this order. Many neighbours share a type: kills and
   * killPlace are both Integer, and rideDistance and walkDistance are both Float. Swapping two of
   * them at a call site therefore compiles without error and silently stores values under the
   * wrong names.
   */
  $AutoValue_IncludedStats(
      Integer DBNOs,
      Integer assists,
      Integer boosts,
      Float damageDealt,
      String deathType,
      Integer headshotKills,
      Integer heals,
      Integer killPlace,
      Float killPointsDelta,
      Integer killStreaks,
      Integer kills,
      Integer lastKillPoints,
      Integer killPoints,
      Integer lastWinPoints,
      Integer winPoints,
      String longestKill,
      Integer mostDamage,
      String name,
      String playerId,
      Integer revives,
      Float rideDistance,
      Integer roadKills,
      Integer teamKills,
      Float timeSurvived,
      Integer vehicleDestroys,
      Float walkDistance,
      Integer weaponsAcquired,
      Integer winPlace,
      Float winPointsDelta,
      Integer rosterRank,
      String rosterTeadId,
      Float rankPoints,
      Float swimDistance,
      Integer wins,
      Integer roundsPlayed,
      Float winRatio,
      Integer avgDmg,
      Float KDRation,
      Float avgRank) {
    this.DBNOs = DBNOs;
    this.assists = assists;
    this.boosts = boosts;
    this.damageDealt = damageDealt;
    this.deathType = deathType;
    this.headshotKills = headshotKills;
    this.heals = heals;
    this.killPlace = killPlace;
    this.killPointsDelta = killPointsDelta;
    this.killStreaks = killStreaks;
    this.kills = kills;
    this.lastKillPoints = lastKillPoints;
    this.killPoints = killPoints;
    this.lastWinPoints = lastWinPoints;
    this.winPoints = winPoints;
    this.longestKill = longestKill;
    this.mostDamage = mostDamage;
    this.name = name;
    this.playerId = playerId;
    this.revives = revives;
    this.rideDistance = rideDistance;
    this.roadKills = roadKills;
    this.teamKills = teamKills;
    this.timeSurvived = timeSurvived;
    this.vehicleDestroys = vehicleDestroys;
    this.walkDistance = walkDistance;
    this.weaponsAcquired = weaponsAcquired;
    this.winPlace = winPlace;
    this.winPointsDelta = winPointsDelta;
    this.rosterRank = rosterRank;
    this.rosterTeadId = rosterTeadId;
    this.rankPoints = rankPoints;
    this.swimDistance = swimDistance;
    this.wins = wins;
    this.roundsPlayed = roundsPlayed;
    this.winRatio = winRatio;
    this.avgDmg = avgDmg;
    this.KDRation = KDRation;
    this.avgRank = avgRank;
  }

  /**
   * The JSON key here matches the Java property name. The same holds for every getter down to
   * swimDistance, except those mapped to "rank" and "teamId".
   */
  @SerializedName("DBNOs")
  @Override
  public Integer getDBNOs() {
    return DBNOs;
  }

  @SerializedName("assists")
  @Override
  public Integer getAssists() {
    return assists;
  }

  @SerializedName("boosts")
  @Override
  public Integer getBoosts() {
    return boosts;
  }

  @SerializedName("damageDealt")
  @Override
  public Float getDamageDealt() {
    return damageDealt;
  }

  @SerializedName("deathType")
  @Override
  public String getDeathType() {
    return deathType;
  }

  @SerializedName("headshotKills")
  @Override
  public Integer getHeadshotKills() {
    return headshotKills;
  }

  @SerializedName("heals")
  @Override
  public Integer getHeals() {
    return heals;
  }

  @SerializedName("killPlace")
  @Override
  public Integer getKillPlace() {
    return killPlace;
  }

  @SerializedName("killPointsDelta")
  @Override
  public Float getKillPointsDelta() {
    return killPointsDelta;
  }

  @SerializedName("killStreaks")
  @Override
  public Integer getKillStreaks() {
    return killStreaks;
  }

  @SerializedName("kills")
  @Override
  public Integer getKills() {
    return kills;
  }

  @SerializedName("lastKillPoints")
  @Override
  public Integer getLastKillPoints() {
    return lastKillPoints;
  }

  @SerializedName("killPoints")
  @Override
  public Integer getKillPoints() {
    return killPoints;
  }

  @SerializedName("lastWinPoints")
  @Override
  public Integer getLastWinPoints() {
    return lastWinPoints;
  }

  @SerializedName("winPoints")
  @Override
  public Integer getWinPoints() {
    return winPoints;
  }

  @SerializedName("longestKill")
  @Override
  public String getLongestKill() {
    return longestKill;
  }

  @SerializedName("mostDamage")
  @Override
  public Integer getMostDamage() {
    return mostDamage;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("playerId")
  @Override
  public String getPlayerId() {
    return playerId;
  }

  @SerializedName("revives")
  @Override
  public Integer getRevives() {
    return revives;
  }

  @SerializedName("rideDistance")
  @Override
  public Float getRideDistance() {
    return rideDistance;
  }

  @SerializedName("roadKills")
  @Override
  public Integer getRoadKills() {
    return roadKills;
  }

  @SerializedName("teamKills")
  @Override
  public Integer getTeamKills() {
    return teamKills;
  }

  @SerializedName("timeSurvived")
  @Override
  public Float getTimeSurvived() {
    return timeSurvived;
  }

  @SerializedName("vehicleDestroys")
  @Override
  public Integer getVehicleDestroys() {
    return vehicleDestroys;
  }

  @SerializedName("walkDistance")
  @Override
  public Float getWalkDistance() {
    return walkDistance;
  }

  @SerializedName("weaponsAcquired")
  @Override
  public Integer getWeaponsAcquired() {
    return weaponsAcquired;
  }

  @SerializedName("winPlace")
  @Override
  public Integer getWinPlace() {
    return winPlace;
  }

  @SerializedName("winPointsDelta")
  @Override
  public Float getWinPointsDelta() {
    return winPointsDelta;
  }

  /**
   * One of the getters whose JSON key differs from its Java name: "rank" feeds getRosterRank. Code
   * reading the JSON by key must use "rank", while code using this class uses getRosterRank.
   */
  @SerializedName("rank")
  @Override
  public Integer getRosterRank() {
    return rosterRank;
  }

  /**
   * Maps the JSON key "teamId" to getRosterTeadId. The returned String is whatever the constructor
   * received, possibly null.
   */
  @SerializedName("teamId")
  @Override
  public String getRosterTeadId() {
    return rosterTeadId;
  }

  @SerializedName("rankPoints")
  @Override
  public Float getRankPoints() {
    return rankPoints;
  }

  @SerializedName("swimDistance")
  @Override
  public Float getSwimDistance() {
    return swimDistance;
  }

  @SerializedName("wins")
  @Override
  public Integer getWins() {
    return wins;
  }

  /**
   * The JSON key "games" supplies what this class exposes as roundsPlayed.
   */
  @SerializedName("games")
  @Override
  public Integer getRoundsPlayed() {
    return roundsPlayed;
  }

  @SerializedName("winRatio")
  @Override
  public Float getWinRatio() {
    return winRatio;
  }

  /**
   * The JSON key "averageDamage" is bound to an Integer getter. Fractional averages therefore
   * cannot be held in this property.
   */
  @SerializedName("averageDamage")
  @Override
  public Integer getAvgDmg() {
    return avgDmg;
  }

  /**
   * The JSON key "killDeathRatio" maps to getKDRation.
   */
  @SerializedName("killDeathRatio")
  @Override
  public Float getKDRation() {
    return KDRation;
  }

  /**
   * The JSON key "averageRank" maps to getAvgRank, the last of the 39 properties and the last
   * value in equals, hashCode and toString.
   */
  @SerializedName("averageRank")
  @Override
  public Float getAvgRank() {
    return avgRank;
  }

  @Override
  public String toString() {
    // Lists every field as name=value, using the Java field names rather than the JSON keys, so
    // the output shows rosterRank=... rather than rank=.... String concatenation prints a null
    // field as the text null, so this method never throws on missing values.
    return "IncludedStats{"
        + "DBNOs=" + DBNOs + ", "
        + "assists=" + assists + ", "
        + "boosts=" + boosts + ", "
        + "damageDealt=" + damageDealt + ", "
        + "deathType=" + deathType + ", "
        + "headshotKills=" + headshotKills + ", "
        + "heals=" + heals + ", "
        + "killPlace=" + killPlace + ", "
        + "killPointsDelta=" + killPointsDelta + ", "
        + "killStreaks=" + killStreaks + ", "
        + "kills=" + kills + ", "
        + "lastKillPoints=" + lastKillPoints + ", "
        + "killPoints=" + killPoints + ", "
        + "lastWinPoints=" + lastWinPoints + ", "
        + "winPoints=" + winPoints + ", "
        + "longestKill=" + longestKill + ", "
        + "mostDamage=" + mostDamage + ", "
        + "name=" + name + ", "
        + "playerId=" + playerId + ", "
        + "revives=" + revives + ", "
        + "rideDistance=" + rideDistance + ", "
        + "roadKills=" + roadKills + ", "
        + "teamKills=" + teamKills + ", "
        + "timeSurvived=" + timeSurvived + ", "
        + "vehicleDestroys=" + vehicleDestroys + ", "
        + "walkDistance=" + walkDistance + ", "
        + "weaponsAcquired=" + weaponsAcquired + ", "
        + "winPlace=" + winPlace + ", "
        + "winPointsDelta=" + winPointsDelta + ", "
        + "rosterRank=" + rosterRank + ", "
        + "rosterTeadId=" + rosterTeadId + ", "
        + "rankPoints=" + rankPoints + ", "
        + "swimDistance=" + swimDistance + ", "
        + "wins=" + wins + ", "
        + "roundsPlayed=" + roundsPlayed + ", "
        + "winRatio=" + winRatio + ", "
        + "avgDmg=" + avgDmg + ", "
        + "KDRation=" + KDRation + ", "
        + "avgRank=" + avgRank
        + "}";
  }

  /**
   * Compares against any IncludedStats, not just this class. Two objects are equal only when all
   * 39 properties match pairwise.
   */
  @Override
  public boolean equals(Object o) {
    // The identity shortcut returns true without reading any property when both references are the
    // same object.
    if (o == this) {
      return true;
    }
    // The instanceof test also rejects null, so equals(null) falls through to false.
    if (o instanceof IncludedStats) {
      IncludedStats that = (IncludedStats) o;
      // Reads the other object's values through its getters rather than its fields, so a different
      // IncludedStats implementation can still compare equal. Each clause treats two nulls as
      // equal and a null against a non-null as unequal. Because the clauses are chained with &&,
      // evaluation stops at the first mismatch. Float.equals compares bit patterns: two NaN values
      // count as equal, but 0.0f and -0.0f do not.
      return ((this.DBNOs == null) ? (that.getDBNOs() == null) : this.DBNOs.equals(that.getDBNOs()))
           && ((this.assists == null) ? (that.getAssists() == null) : this.assists.equals(that.getAssists()))
           && ((this.boosts == null) ? (that.getBoosts() == null) : this.boosts.equals(that.getBoosts()))
           && ((this.damageDealt == null) ? (that.getDamageDealt() == null) : this.damageDealt.equals(that.getDamageDealt()))
           && ((this.deathType == null) ? (that.getDeathType() == null) : this.deathType.equals(that.getDeathType()))
           && ((this.headshotKills == null) ? (that.getHeadshotKills() == null) : this.headshotKills.equals(that.getHeadshotKills()))
           && ((this.heals == null) ? (that.getHeals() == null) : this.heals.equals(that.getHeals()))
           && ((this.killPlace == null) ? (that.getKillPlace() == null) : this.killPlace.equals(that.getKillPlace()))
           && ((this.killPointsDelta == null) ? (that.getKillPointsDelta() == null) : this.killPointsDelta.equals(that.getKillPointsDelta()))
           && ((this.killStreaks == null) ? (that.getKillStreaks() == null) : this.killStreaks.equals(that.getKillStreaks()))
           && ((this.kills == null) ? (that.getKills() == null) : this.kills.equals(that.getKills()))
           && ((this.lastKillPoints == null) ? (that.getLastKillPoints() == null) : this.lastKillPoints.equals(that.getLastKillPoints()))
           && ((this.killPoints == null) ? (that.getKillPoints() == null) : this.killPoints.equals(that.getKillPoints()))
           && ((this.lastWinPoints == null) ? (that.getLastWinPoints() == null) : this.lastWinPoints.equals(that.getLastWinPoints()))
           && ((this.winPoints == null) ? (that.getWinPoints() == null) : this.winPoints.equals(that.getWinPoints()))
           && ((this.longestKill == null) ? (that.getLongestKill() == null) : this.longestKill.equals(that.getLongestKill()))
           && ((this.mostDamage == null) ? (that.getMostDamage() == null) : this.mostDamage.equals(that.getMostDamage()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.playerId == null) ? (that.getPlayerId() == null) : this.playerId.equals(that.getPlayerId()))
           && ((this.revives == null) ? (that.getRevives() == null) : this.revives.equals(that.getRevives()))
           && ((this.rideDistance == null) ? (that.getRideDistance() == null) : this.rideDistance.equals(that.getRideDistance()))
           && ((this.roadKills == null) ? (that.getRoadKills() == null) : this.roadKills.equals(that.getRoadKills()))
           && ((this.teamKills == null) ? (that.getTeamKills() == null) : this.teamKills.equals(that.getTeamKills()))
           && ((this.timeSurvived == null) ? (that.getTimeSurvived() == null) : this.timeSurvived.equals(that.getTimeSurvived()))
           && ((this.vehicleDestroys == null) ? (that.getVehicleDestroys() == null) : this.vehicleDestroys.equals(that.getVehicleDestroys()))
           && ((this.walkDistance == null) ? (that.getWalkDistance() == null) : this.walkDistance.equals(that.getWalkDistance()))
           && ((this.weaponsAcquired == null) ? (that.getWeaponsAcquired() == null) : this.weaponsAcquired.equals(that.getWeaponsAcquired()))
           && ((this.winPlace == null) ? (that.getWinPlace() == null) : this.winPlace.equals(that.getWinPlace()))
           && ((this.winPointsDelta == null) ? (that.getWinPointsDelta() == null) : this.winPointsDelta.equals(that.getWinPointsDelta()))
           && ((this.rosterRank == null) ? (that.getRosterRank() == null) : this.rosterRank.equals(that.getRosterRank()))
           && ((this.rosterTeadId == null) ? (that.getRosterTeadId() == null) : this.rosterTeadId.equals(that.getRosterTeadId()))
           && ((this.rankPoints == null) ? (that.getRankPoints() == null) : this.rankPoints.equals(that.getRankPoints()))
           && ((this.swimDistance == null) ? (that.getSwimDistance() == null) : this.swimDistance.equals(that.getSwimDistance()))
           && ((this.wins == null) ? (that.getWins() == null) : this.wins.equals(that.getWins()))
           && ((this.roundsPlayed == null) ? (that.getRoundsPlayed() == null) : this.roundsPlayed.equals(that.getRoundsPlayed()))
           && ((this.winRatio == null) ? (that.getWinRatio() == null) : this.winRatio.equals(that.getWinRatio()))
           && ((this.avgDmg == null) ? (that.getAvgDmg() == null) : this.avgDmg.equals(that.getAvgDmg()))
           && ((this.KDRation == null) ? (that.getKDRation() == null) : this.KDRation.equals(that.getKDRation()))
           && ((this.avgRank == null) ? (that.getAvgRank() == null) : this.avgRank.equals(that.getAvgRank()));
    }
    // Reached only when the argument is null or not an IncludedStats.
    return false;
  }

  /**
   * Combines the same 39 values that equals compares, so any two objects equal under equals get
   * the same hash. Float.hashCode is also bit-based, which keeps the NaN and signed-zero cases
   * consistent with equals.
   */
  @Override
  public int hashCode() {
    // The seed of 1 ensures that even an object whose fields are all null gets a hash built from
    // the multiply steps rather than plain 0.
    int h$ = 1;
    // Multiplying before each XOR makes field order matter. Swapping the values of two fields
    // usually changes the result, so objects that differ only by swapped values rarely collide.
    // Overflow simply wraps around within int arithmetic.
    h$ *= 1000003;
    // A null field contributes 0 to the XOR. Integer.hashCode is the value itself. For example,
    // with DBNOs = 5 the running value goes from 1 to 1000003, then 1000003 ^ 5 = 1000006, because
    // the low three bits 011 XOR 101 give 110.
    h$ ^= (DBNOs == null) ? 0 : this.DBNOs.hashCode();
    h$ *= 1000003;
    h$ ^= (assists == null) ? 0 : this.assists.hashCode();
    h$ *= 1000003;
    h$ ^= (boosts == null) ? 0 : this.boosts.hashCode();
    h$ *= 1000003;
    h$ ^= (damageDealt == null) ? 0 : this.damageDealt.hashCode();
    h$ *= 1000003;
    h$ ^= (deathType == null) ? 0 : this.deathType.hashCode();
    h$ *= 1000003;
    h$ ^= (headshotKills == null) ? 0 : this.headshotKills.hashCode();
    h$ *= 1000003;
    h$ ^= (heals == null) ? 0 : this.heals.hashCode();
    h$ *= 1000003;
    h$ ^= (killPlace == null) ? 0 : this.killPlace.hashCode();
    h$ *= 1000003;
    h$ ^= (killPointsDelta == null) ? 0 : this.killPointsDelta.hashCode();
    h$ *= 1000003;
    h$ ^= (killStreaks == null) ? 0 : this.killStreaks.hashCode();
    h$ *= 1000003;
    h$ ^= (kills == null) ? 0 : this.kills.hashCode();
    h$ *= 1000003;
    h$ ^= (lastKillPoints == null) ? 0 : this.lastKillPoints.hashCode();
    h$ *= 1000003;
    h$ ^= (killPoints == null) ? 0 : this.killPoints.hashCode();
    h$ *= 1000003;
    h$ ^= (lastWinPoints == null) ? 0 : this.lastWinPoints.hashCode();
    h$ *= 1000003;
    h$ ^= (winPoints == null) ? 0 : this.winPoints.hashCode();
    h$ *= 1000003;
    h$ ^= (longestKill == null) ? 0 : this.longestKill.hashCode();
    h$ *= 1000003;
    h$ ^= (mostDamage == null) ? 0 : this.mostDamage.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (playerId == null) ? 0 : this.playerId.hashCode();
    h$ *= 1000003;
    h$ ^= (revives == null) ? 0 : this.revives.hashCode();
    h$ *= 1000003;
    h$ ^= (rideDistance == null) ? 0 : this.rideDistance.hashCode();
    h$ *= 1000003;
    h$ ^= (roadKills == null) ? 0 : this.roadKills.hashCode();
    h$ *= 1000003;
    h$ ^= (teamKills == null) ? 0 : this.teamKills.hashCode();
    h$ *= 1000003;
    h$ ^= (timeSurvived == null) ? 0 : this.timeSurvived.hashCode();
    h$ *= 1000003;
    h$ ^= (vehicleDestroys == null) ? 0 : this.vehicleDestroys.hashCode();
    h$ *= 1000003;
    h$ ^= (walkDistance == null) ? 0 : this.walkDistance.hashCode();
    h$ *= 1000003;
    h$ ^= (weaponsAcquired == null) ? 0 : this.weaponsAcquired.hashCode();
    h$ *= 1000003;
    h$ ^= (winPlace == null) ? 0 : this.winPlace.hashCode();
    h$ *= 1000003;
    h$ ^= (winPointsDelta == null) ? 0 : this.winPointsDelta.hashCode();
    h$ *= 1000003;
    h$ ^= (rosterRank == null) ? 0 : this.rosterRank.hashCode();
    h$ *= 1000003;
    h$ ^= (rosterTeadId == null) ? 0 : this.rosterTeadId.hashCode();
    h$ *= 1000003;
    h$ ^= (rankPoints == null) ? 0 : this.rankPoints.hashCode();
    h$ *= 1000003;
    h$ ^= (swimDistance == null) ? 0 : this.swimDistance.hashCode();
    h$ *= 1000003;
    h$ ^= (wins == null) ? 0 : this.wins.hashCode();
    h$ *= 1000003;
    h$ ^= (roundsPlayed == null) ? 0 : this.roundsPlayed.hashCode();
    h$ *= 1000003;
    h$ ^= (winRatio == null) ? 0 : this.winRatio.hashCode();
    h$ *= 1000003;
    h$ ^= (avgDmg == null) ? 0 : this.avgDmg.hashCode();
    h$ *= 1000003;
    h$ ^= (KDRation == null) ? 0 : this.KDRation.hashCode();
    h$ *= 1000003;
    // The final field follows the same multiply-then-XOR step as all the others. Adding a new
    // field means adding it here, in equals and in toString, or equal objects could hash
    // differently.
    h$ ^= (avgRank == null) ? 0 : this.avgRank.hashCode();
    // The result is never cached and is recomputed on each call. This costs 39 multiply steps per
    // call, and the value stays the same because all fields are final.
    return h$;
  }

}
