/*
 * Holds one season's statistics for a player as 35 values that are set once in the constructor and
 * read back through getters, each naming its JSON key with @SerializedName. Twenty-eight values
 * are required and rejected when null; killPoints, winPoints, rankPoints, dailyWins, swimDistance,
 * weeklyWins and rankTitle may be null. The constructor, equals, hashCode and toString all walk
 * the fields in the same declaration order. They use direct calls for required values and
 * null-aware handling for optional ones, so a field that is added or moved must be handled the
 * same way in all four places.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_SeasonStats extends SeasonStats {

  /**
   * Whole counts are Integer and measured amounts are Float, with exceptions: dailyKills and
   * weeklyKills are Float while dailyWins and weeklyWins are Integer, so their hashes and equality
   * follow different wrapper rules.
   */
  private final Integer assists;

  private final Integer boosts;

  /**
   * The Java name keeps the capital D, but its getter is bound to the key dBNOs with a lower-case
   * d.
   */
  private final Integer DBNOs;

  private final Float dailyKills;

  private final Float weeklyKills;

  private final Float damageDealt;

  private final Integer days;

  private final Integer headshotKills;

  private final Integer heals;

  private final Float killPoints;

  private final Integer kills;

  private final Float longestKill;

  private final Float longestTimeSurvd;

  private final Integer losses;

  private final Integer maxKillStreaks;

  /**
   * Unlike longestTimeSurvd, which is a Float, this value is a String. It is compared as text, so
   * "100" and "100.0" count as different.
   */
  private final String mostSurvTime;

  private final Integer revives;

  private final Float rideDist;

  private final Integer roadKills;

  private final Integer roundMostKills;

  private final Integer roundPlayed;

  private final Integer suicides;

  private final Integer teamKills;

  private final Float timeSurvd;

  private final Integer top10;

  private final Integer vehicleDestroys;

  private final Float walkDistance;

  private final Integer weaponAcquired;

  private final Float winPoints;

  private final Integer wins;

  private final Float rankPoints;

  private final Integer dailyWins;

  private final Float swimDistance;

  private final Integer weeklyWins;

  private final String rankTitle;

  /**
   * Parameters are positional and many neighbours share a type, in runs of Integer and Float. Two
   * swapped arguments therefore compile and silently land in the wrong fields, so callers must
   * follow this exact order.
   */
  $AutoValue_SeasonStats(
      Integer assists,
      Integer boosts,
      Integer DBNOs,
      Float dailyKills,
      Float weeklyKills,
      Float damageDealt,
      Integer days,
      Integer headshotKills,
      Integer heals,
      Float killPoints,
      Integer kills,
      Float longestKill,
      Float longestTimeSurvd,
      Integer losses,
      Integer maxKillStreaks,
      String mostSurvTime,
      Integer revives,
      Float rideDist,
      Integer roadKills,
      Integer roundMostKills,
      Integer roundPlayed,
      Integer suicides,
      Integer teamKills,
      Float timeSurvd,
      Integer top10,
      Integer vehicleDestroys,
      Float walkDistance,
      Integer weaponAcquired,
      Float winPoints,
      Integer wins,
      Float rankPoints,
      Integer dailyWins,
      Float swimDistance,
      Integer weeklyWins,
      String rankTitle) {
    // Required values are checked in parameter order, so when several are null the exception names
    // the first one, for example assists before boosts.
    if (assists == null) {
      throw new NullPointerException("Null assists");
    }
    this.assists = assists;
    if (boosts == null) {
      throw new NullPointerException("Null boosts");
    }
    this.boosts = boosts;
    if (DBNOs == null) {
      throw new NullPointerException("Null DBNOs");
    }
    this.DBNOs = DBNOs;
    if (dailyKills == null) {
      throw new NullPointerException("Null dailyKills");
    }
    this.dailyKills = dailyKills;
    if (weeklyKills == null) {
      throw new NullPointerException("Null weeklyKills");
    }
    this.weeklyKills = weeklyKills;
    if (damageDealt == null) {
      throw new NullPointerException("Null damageDealt");
    }
    this.damageDealt = damageDealt;
    if (days == null) {
      throw new NullPointerException("Null days");
    }
    this.days = days;
    if (headshotKills == null) {
      throw new NullPointerException("Null headshotKills");
    }
    this.headshotKills = headshotKills;
    if (heals == null) {
      throw new NullPointerException("Null heals");
    }
    this.heals = heals;
    // killPoints is stored without a check, so a season lacking it still builds; equals and
    // hashCode later handle it through their null branches.
    this.killPoints = killPoints;
    if (kills == null) {
      throw new NullPointerException("Null kills");
    }
    this.kills = kills;
    if (longestKill == null) {
      throw new NullPointerException("Null longestKill");
    }
    this.longestKill = longestKill;
    if (longestTimeSurvd == null) {
      throw new NullPointerException("Null longestTimeSurvd");
    }
    this.longestTimeSurvd = longestTimeSurvd;
    if (losses == null) {
      throw new NullPointerException("Null losses");
    }
    this.losses = losses;
    if (maxKillStreaks == null) {
      throw new NullPointerException("Null maxKillStreaks");
    }
    this.maxKillStreaks = maxKillStreaks;
    if (mostSurvTime == null) {
      throw new NullPointerException("Null mostSurvTime");
    }
    this.mostSurvTime = mostSurvTime;
    if (revives == null) {
      throw new NullPointerException("Null revives");
    }
    this.revives = revives;
    if (rideDist == null) {
      throw new NullPointerException("Null rideDist");
    }
    this.rideDist = rideDist;
    if (roadKills == null) {
      throw new NullPointerException("Null roadKills");
    }
    this.roadKills = roadKills;
    if (roundMostKills == null) {
      throw new NullPointerException("Null roundMostKills");
    }
    this.roundMostKills = roundMostKills;
    if (roundPlayed == null) {
      throw new NullPointerException("Null roundPlayed");
    }
    this.roundPlayed = roundPlayed;
    if (suicides == null) {
      throw new NullPointerException("Null suicides");
    }
    this.suicides = suicides;
    if (teamKills == null) {
      throw new NullPointerException("Null teamKills");
    }
    this.teamKills = teamKills;
    if (timeSurvd == null) {
      throw new NullPointerException("Null timeSurvd");
    }
    this.timeSurvd = timeSurvd;
    if (top10 == null) {
      throw new NullPointerException("Null top10");
    }
    this.top10 = top10;
    if (vehicleDestroys == null) {
      throw new NullPointerException("Null vehicleDestroys");
    }
    this.vehicleDestroys = vehicleDestroys;
    if (walkDistance == null) {
      throw new NullPointerException("Null walkDistance");
    }
    this.walkDistance = walkDistance;
    if (weaponAcquired == null) {
      throw new NullPointerException("Null weaponAcquired");
    }
    this.weaponAcquired = weaponAcquired;
    // winPoints, and rankPoints through rankTitle below, are optional in the same way as
    // killPoints.
    this.winPoints = winPoints;
    if (wins == null) {
      throw new NullPointerException("Null wins");
    }
    this.wins = wins;
    this.rankPoints = rankPoints;
    this.dailyWins = dailyWins;
    this.swimDistance = swimDistance;
    this.weeklyWins = weeklyWins;
    this.rankTitle = rankTitle;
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

  @SerializedName("dBNOs")
  @Override
  public Integer getDBNOs() {
    return DBNOs;
  }

  @SerializedName("dailyKills")
  @Override
  public Float getDailyKills() {
    return dailyKills;
  }

  @SerializedName("weeklyKills")
  @Override
  public Float getWeeklyKills() {
    return weeklyKills;
  }

  @SerializedName("damageDealt")
  @Override
  public Float getDamageDealt() {
    return damageDealt;
  }

  @SerializedName("days")
  @Override
  public Integer getDays() {
    return days;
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

  /**
   * Getters return the stored boxed value itself. Unboxing an optional one, such as this, into a
   * float throws a NullPointerException when the value is absent.
   */
  @SerializedName("killPoints")
  @Override
  public Float getKillPoints() {
    return killPoints;
  }

  @SerializedName("kills")
  @Override
  public Integer getKills() {
    return kills;
  }

  @SerializedName("longestKill")
  @Override
  public Float getLongestKill() {
    return longestKill;
  }

  /**
   * Several keys differ from the Java names. longestTimeSurvd reads longestTimeSurvived, and
   * mostSurvivalTime, rideDistance, roundsPlayed, top10s, weaponsAcquired and rankPointsTitle
   * below follow the same pattern. The annotation, not the getter name, carries the key.
   */
  @SerializedName("longestTimeSurvived")
  @Override
  public Float getLongestTimeSurvd() {
    return longestTimeSurvd;
  }

  @SerializedName("losses")
  @Override
  public Integer getLosses() {
    return losses;
  }

  @SerializedName("maxKillStreaks")
  @Override
  public Integer getMaxKillStreaks() {
    return maxKillStreaks;
  }

  @SerializedName("mostSurvivalTime")
  @Override
  public String getMostSurvTime() {
    return mostSurvTime;
  }

  @SerializedName("revives")
  @Override
  public Integer getRevives() {
    return revives;
  }

  @SerializedName("rideDistance")
  @Override
  public Float getRideDist() {
    return rideDist;
  }

  @SerializedName("roadKills")
  @Override
  public Integer getRoadKills() {
    return roadKills;
  }

  @SerializedName("roundMostKills")
  @Override
  public Integer getRoundMostKills() {
    return roundMostKills;
  }

  @SerializedName("roundsPlayed")
  @Override
  public Integer getRoundPlayed() {
    return roundPlayed;
  }

  @SerializedName("suicides")
  @Override
  public Integer getSuicides() {
    return suicides;
  }

  @SerializedName("teamKills")
  @Override
  public Integer getTeamKills() {
    return teamKills;
  }

  @SerializedName("timeSurvived")
  @Override
  public Float getTimeSurvd() {
    return timeSurvd;
  }

  @SerializedName("top10s")
  @Override
  public Integer getTop10() {
    return top10;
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
  public Integer getWeaponAcquired() {
    return weaponAcquired;
  }

  @SerializedName("winPoints")
  @Override
  public Float getWinPoints() {
    return winPoints;
  }

  @SerializedName("wins")
  @Override
  public Integer getWins() {
    return wins;
  }

  @SerializedName("rankPoints")
  @Override
  public Float getRankPoints() {
    return rankPoints;
  }

  @SerializedName("dailyWins")
  @Override
  public Integer getDailyWins() {
    return dailyWins;
  }

  @SerializedName("swimDistance")
  @Override
  public Float getSwimDistance() {
    return swimDistance;
  }

  @SerializedName("weeklyWins")
  @Override
  public Integer getWeeklyWins() {
    return weeklyWins;
  }

  @SerializedName("rankPointsTitle")
  @Override
  public String getRankTitle() {
    return rankTitle;
  }

  /**
   * Values are joined by string concatenation, so an absent optional value prints as null and a
   * string such as mostSurvTime appears without quotes.
   */
  @Override
  public String toString() {
    return "SeasonStats{"
        + "assists=" + assists + ", "
        + "boosts=" + boosts + ", "
        + "DBNOs=" + DBNOs + ", "
        + "dailyKills=" + dailyKills + ", "
        + "weeklyKills=" + weeklyKills + ", "
        + "damageDealt=" + damageDealt + ", "
        + "days=" + days + ", "
        + "headshotKills=" + headshotKills + ", "
        + "heals=" + heals + ", "
        + "killPoints=" + killPoints + ", "
        + "kills=" + kills + ", "
        + "longestKill=" + longestKill + ", "
        + "longestTimeSurvd=" + longestTimeSurvd + ", "
        + "losses=" + losses + ", "
        + "maxKillStreaks=" + maxKillStreaks + ", "
        + "mostSurvTime=" + mostSurvTime + ", "
        + "revives=" + revives + ", "
        + "rideDist=" + rideDist + ", "
        + "roadKills=" + roadKills + ", "
        + "roundMostKills=" + roundMostKills + ", "
        + "roundPlayed=" + roundPlayed + ", "
        + "suicides=" + suicides + ", "
        + "teamKills=" + teamKills + ", "
        + "timeSurvd=" + timeSurvd + ", "
        + "top10=" + top10 + ", "
        + "vehicleDestroys=" + vehicleDestroys + ", "
        + "walkDistance=" + walkDistance + ", "
        + "weaponAcquired=" + weaponAcquired + ", "
        + "winPoints=" + winPoints + ", "
        + "wins=" + wins + ", "
        + "rankPoints=" + rankPoints + ", "
        + "dailyWins=" + dailyWins + ", "
        + "swimDistance=" + swimDistance + ", "
        + "weeklyWins=" + weeklyWins + ", "
        + "rankTitle=" + rankTitle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test accepts any SeasonStats, and the other side is read only through its
    // getters, so it need not share this class.
    if (o instanceof SeasonStats) {
      SeasonStats that = (SeasonStats) o;
      // Required fields call equals directly because the constructor forbids null. Optional fields
      // match when both are null or when equals holds, so a season missing killPoints never equals
      // one that has it. Float fields use Float.equals, which compares bit patterns, so NaN
      // matches NaN while 0.0f and -0.0f do not.
      return (this.assists.equals(that.getAssists()))
           && (this.boosts.equals(that.getBoosts()))
           && (this.DBNOs.equals(that.getDBNOs()))
           && (this.dailyKills.equals(that.getDailyKills()))
           && (this.weeklyKills.equals(that.getWeeklyKills()))
           && (this.damageDealt.equals(that.getDamageDealt()))
           && (this.days.equals(that.getDays()))
           && (this.headshotKills.equals(that.getHeadshotKills()))
           && (this.heals.equals(that.getHeals()))
           && (this.killPoints == null ? that.getKillPoints() == null : this.killPoints.equals(that.getKillPoints()))
           && (this.kills.equals(that.getKills()))
           && (this.longestKill.equals(that.getLongestKill()))
           && (this.longestTimeSurvd.equals(that.getLongestTimeSurvd()))
           && (this.losses.equals(that.getLosses()))
           && (this.maxKillStreaks.equals(that.getMaxKillStreaks()))
           && (this.mostSurvTime.equals(that.getMostSurvTime()))
           && (this.revives.equals(that.getRevives()))
           && (this.rideDist.equals(that.getRideDist()))
           && (this.roadKills.equals(that.getRoadKills()))
           && (this.roundMostKills.equals(that.getRoundMostKills()))
           && (this.roundPlayed.equals(that.getRoundPlayed()))
           && (this.suicides.equals(that.getSuicides()))
           && (this.teamKills.equals(that.getTeamKills()))
           && (this.timeSurvd.equals(that.getTimeSurvd()))
           && (this.top10.equals(that.getTop10()))
           && (this.vehicleDestroys.equals(that.getVehicleDestroys()))
           && (this.walkDistance.equals(that.getWalkDistance()))
           && (this.weaponAcquired.equals(that.getWeaponAcquired()))
           && (this.winPoints == null ? that.getWinPoints() == null : this.winPoints.equals(that.getWinPoints()))
           && (this.wins.equals(that.getWins()))
           && (this.rankPoints == null ? that.getRankPoints() == null : this.rankPoints.equals(that.getRankPoints()))
           && (this.dailyWins == null ? that.getDailyWins() == null : this.dailyWins.equals(that.getDailyWins()))
           && (this.swimDistance == null ? that.getSwimDistance() == null : this.swimDistance.equals(that.getSwimDistance()))
           && (this.weeklyWins == null ? that.getWeeklyWins() == null : this.weeklyWins.equals(that.getWeeklyWins()))
           && (this.rankTitle == null ? that.getRankTitle() == null : this.rankTitle.equals(that.getRankTitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds all 35 values in declaration order: multiply by 1000003, then XOR in the value's hash,
    // with 0 for a null optional value so the result agrees with equals. Integer hashes are the
    // numbers themselves, so assists = 5 gives (1 × 1000003) ^ 5 = 1000006 after the first step.
    // Float hashes are their bit patterns.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.assists.hashCode();
    h1 *= 1000003;
    h1 ^= this.boosts.hashCode();
    h1 *= 1000003;
    h1 ^= this.DBNOs.hashCode();
    h1 *= 1000003;
    h1 ^= this.dailyKills.hashCode();
    h1 *= 1000003;
    h1 ^= this.weeklyKills.hashCode();
    h1 *= 1000003;
    h1 ^= this.damageDealt.hashCode();
    h1 *= 1000003;
    h1 ^= this.days.hashCode();
    h1 *= 1000003;
    h1 ^= this.headshotKills.hashCode();
    h1 *= 1000003;
    h1 ^= this.heals.hashCode();
    h1 *= 1000003;
    // A null killPoints contributes 0, the same as 0.0f, whose bit pattern is 0. The two then hash
    // alike at this step, but equals still tells them apart.
    h1 ^= (killPoints == null) ? 0 : this.killPoints.hashCode();
    h1 *= 1000003;
    h1 ^= this.kills.hashCode();
    h1 *= 1000003;
    h1 ^= this.longestKill.hashCode();
    h1 *= 1000003;
    h1 ^= this.longestTimeSurvd.hashCode();
    h1 *= 1000003;
    h1 ^= this.losses.hashCode();
    h1 *= 1000003;
    h1 ^= this.maxKillStreaks.hashCode();
    h1 *= 1000003;
    h1 ^= this.mostSurvTime.hashCode();
    h1 *= 1000003;
    h1 ^= this.revives.hashCode();
    h1 *= 1000003;
    h1 ^= this.rideDist.hashCode();
    h1 *= 1000003;
    h1 ^= this.roadKills.hashCode();
    h1 *= 1000003;
    h1 ^= this.roundMostKills.hashCode();
    h1 *= 1000003;
    h1 ^= this.roundPlayed.hashCode();
    h1 *= 1000003;
    h1 ^= this.suicides.hashCode();
    h1 *= 1000003;
    h1 ^= this.teamKills.hashCode();
    h1 *= 1000003;
    h1 ^= this.timeSurvd.hashCode();
    h1 *= 1000003;
    h1 ^= this.top10.hashCode();
    h1 *= 1000003;
    h1 ^= this.vehicleDestroys.hashCode();
    h1 *= 1000003;
    h1 ^= this.walkDistance.hashCode();
    h1 *= 1000003;
    h1 ^= this.weaponAcquired.hashCode();
    h1 *= 1000003;
    // winPoints is the second optional value and uses the same null-to-0 rule as killPoints.
    h1 ^= (winPoints == null) ? 0 : this.winPoints.hashCode();
    h1 *= 1000003;
    h1 ^= this.wins.hashCode();
    h1 *= 1000003;
    h1 ^= (rankPoints == null) ? 0 : this.rankPoints.hashCode();
    h1 *= 1000003;
    h1 ^= (dailyWins == null) ? 0 : this.dailyWins.hashCode();
    h1 *= 1000003;
    h1 ^= (swimDistance == null) ? 0 : this.swimDistance.hashCode();
    h1 *= 1000003;
    h1 ^= (weeklyWins == null) ? 0 : this.weeklyWins.hashCode();
    h1 *= 1000003;
    // Products wrap around in int arithmetic, so h1 is often negative. That is harmless, since
    // only matching hashes for equal objects matters.
    h1 ^= (rankTitle == null) ? 0 : this.rankTitle.hashCode();
    return h1;
  }

}
