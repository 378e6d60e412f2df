/*
 * Holds the attribute block of a mastery record: a map from string keys to ItemWeapon entries, an
 * optional latest match id, and platform and season identifiers. Construction fails on a null map,
 * platform or season id, so only latestMatchId needs null handling in equals and hashCode.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

abstract class $AutoValue_MasteryAttributes extends MasteryAttributes {

  /**
   * The HashMap reference passed to the constructor is stored and returned as it is. A caller that
   * later changes that map therefore also changes this object's equality and hash.
   */
  private final HashMap<String, ItemWeapon> weaponSummaries;
  private final String latestMatchId;
  private final String platform;
  private final String seasonId;

  $AutoValue_MasteryAttributes(
      HashMap<String, ItemWeapon> weaponSummaries,
      String latestMatchId,
      String platform,
      String seasonId) {
    if (weaponSummaries == null) {
      throw new NullPointerException("Null weaponSummaries");
    }
    this.weaponSummaries = weaponSummaries;
    this.latestMatchId = latestMatchId;
    if (platform == null) {
      throw new NullPointerException("Null platform");
    }
    this.platform = platform;
    if (seasonId == null) {
      throw new NullPointerException("Null seasonId");
    }
    this.seasonId = seasonId;
  }

  @SerializedName("weaponSummaries")
  @Override
  public HashMap<String, ItemWeapon> getWeaponSummaries() {
    return weaponSummaries;
  }

  @SerializedName("latestMatchId")
  @Override
  public String getLatestMatchId() {
    return latestMatchId;
  }

  @SerializedName("platform")
  @Override
  public String getPlatform() {
    return platform;
  }

  @SerializedName("seasonId")
  @Override
  public String getSeasonId() {
    return seasonId;
  }

  @Override
  public String toString() {
    return "MasteryAttributes{"
        + "weaponSummaries=" + weaponSummaries + ", "
        + "latestMatchId=" + latestMatchId + ", "
        + "platform=" + platform + ", "
        + "seasonId=" + seasonId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MasteryAttributes) {
      MasteryAttributes that = (MasteryAttributes) o;
      // Map equality compares entries regardless of iteration order, and each ItemWeapon value is
      // compared with its own equals, which reaches down into StatsTotal and the medal lists.
      return (this.weaponSummaries.equals(that.getWeaponSummaries()))
           && ((this.latestMatchId == null) ? (that.getLatestMatchId() == null) : this.latestMatchId.equals(that.getLatestMatchId()))
           && (this.platform.equals(that.getPlatform()))
           && (this.seasonId.equals(that.getSeasonId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.weaponSummaries.hashCode();
    h *= 1000003;
    // A null latestMatchId folds in 0, so two records that differ only by both lacking a match id
    // still hash alike.
    h ^= (latestMatchId == null) ? 0 : this.latestMatchId.hashCode();
    h *= 1000003;
    h ^= this.platform.hashCode();
    h *= 1000003;
    h ^= this.seasonId.hashCode();
    return h;
  }

}
