/*
 * Immutable PlayerSeasonAttributes holding current game-mode stats, lifetime stats and best rank
 * points. Only gameModeStats is required. lifetimeStats and bestRankPoints may be null, and equals
 * and hashCode handle those two null-safely.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PlayerSeasonAttributes extends PlayerSeasonAttributes {

  private final GameModeStats gameModeStats;

  private final GameModeStats lifetimeStats;

  private final Float bestRankPoints;

  $AutoValue_PlayerSeasonAttributes(
      GameModeStats gameModeStats,
      GameModeStats lifetimeStats,
      Float bestRankPoints) {
    // gameModeStats is the only field with a null check.
    if (gameModeStats == null) {
      throw new NullPointerException("Null gameModeStats");
    }
    this.gameModeStats = gameModeStats;
    // lifetimeStats and bestRankPoints are stored as given, so either can be null, and toString
    // prints null for them.
    this.lifetimeStats = lifetimeStats;
    this.bestRankPoints = bestRankPoints;
  }

  @SerializedName("gameModeStats")
  @Override
  public GameModeStats getGameModeStats() {
    return gameModeStats;
  }

  @SerializedName("lifetimeStats")
  @Override
  public GameModeStats getLifetimeStats() {
    return lifetimeStats;
  }

  @SerializedName("bestRankPoints")
  @Override
  public Float getBestRankPoints() {
    return bestRankPoints;
  }

  @Override
  public String toString() {
    return "PlayerSeasonAttributes{"
        + "gameModeStats=" + gameModeStats + ", "
        + "lifetimeStats=" + lifetimeStats + ", "
        + "bestRankPoints=" + bestRankPoints
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerSeasonAttributes) {
      PlayerSeasonAttributes that = (PlayerSeasonAttributes) o;
      // gameModeStats is compared directly, and the other two fields use null-safe comparison,
      // where two nulls count as equal.
      return (this.gameModeStats.equals(that.getGameModeStats()))
           && ((this.lifetimeStats == null) ? (that.getLifetimeStats() == null) : this.lifetimeStats.equals(that.getLifetimeStats()))
           && ((this.bestRankPoints == null) ? (that.getBestRankPoints() == null) : this.bestRankPoints.equals(that.getBestRankPoints()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three fields in declaration order by multiplying by 1000003 and XORing, with 0
    // standing for a null lifetimeStats or bestRankPoints.
    int h = 1;
    h *= 1000003;
    h ^= gameModeStats.hashCode();
    h *= 1000003;
    h ^= (lifetimeStats == null) ? 0 : lifetimeStats.hashCode();
    h *= 1000003;
    // A null bestRankPoints hashes as 0, while a value of 0f uses Float.hashCode, which is also 0
    // for 0f. Both give the same hash, although equals treats them as unequal.
    h ^= (bestRankPoints == null) ? 0 : bestRankPoints.hashCode();
    return h;
  }

}
