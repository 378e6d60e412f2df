/*
 * Holds one weapon's mastery record as an immutable value: an experience total, the current level
 * and tier, a StatsTotal of its combat figures and an optional list of Medal entries. The
 * constructor rejects null for every part except the medal list. That lets the getters return the
 * four required values without checks, and equals, hashCode and toString all read the same five
 * fields.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_ItemWeapon extends ItemWeapon {

  private final Integer XPTotal;
  private final Integer levelCurrent;
  private final Integer tierCurrent;
  private final StatsTotal statsTotal;
  private final List<Medal> medals;

  $AutoValue_ItemWeapon(
      Integer XPTotal,
      Integer levelCurrent,
      Integer tierCurrent,
      StatsTotal statsTotal,
      List<Medal> medals) {
    // The checks run in parameter order, so when several arguments are null the exception names
    // only the first one; medals is the only part allowed to be null.
    if (XPTotal == null) {
      throw new NullPointerException("Null XPTotal");
    }
    this.XPTotal = XPTotal;
    if (levelCurrent == null) {
      throw new NullPointerException("Null levelCurrent");
    }
    this.levelCurrent = levelCurrent;
    if (tierCurrent == null) {
      throw new NullPointerException("Null tierCurrent");
    }
    this.tierCurrent = tierCurrent;
    if (statsTotal == null) {
      throw new NullPointerException("Null statsTotal");
    }
    this.statsTotal = statsTotal;
    this.medals = medals;
  }

  @SerializedName("XPTotal")
  @Override
  public Integer getXPTotal() {
    return XPTotal;
  }

  @SerializedName("LevelCurrent")
  @Override
  public Integer getLevelCurrent() {
    return levelCurrent;
  }

  @SerializedName("TierCurrent")
  @Override
  public Integer getTierCurrent() {
    return tierCurrent;
  }

  @SerializedName("StatsTotal")
  @Override
  public StatsTotal getStatsTotal() {
    return statsTotal;
  }

  @SerializedName("Medals")
  @Override
  public List<Medal> getMedals() {
    return medals;
  }

  @Override
  public String toString() {
    return "ItemWeapon{"
        + "XPTotal=" + XPTotal + ", "
        + "levelCurrent=" + levelCurrent + ", "
        + "tierCurrent=" + tierCurrent + ", "
        + "statsTotal=" + statsTotal + ", "
        + "medals=" + medals
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ItemWeapon implementation can compare equal, because the other side is read through its
    // getters rather than its fields.
    if (o instanceof ItemWeapon) {
      ItemWeapon that = (ItemWeapon) o;
      return (this.XPTotal.equals(that.getXPTotal()))
           && (this.levelCurrent.equals(that.getLevelCurrent()))
           && (this.tierCurrent.equals(that.getTierCurrent()))
           && (this.statsTotal.equals(that.getStatsTotal()))
           && ((this.medals == null) ? (that.getMedals() == null) : this.medals.equals(that.getMedals()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and XORs in one field, and int overflow wraps silently. For
    // XPTotal 5 the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. A null
    // medal list contributes 0, which matches the null-equals-null rule in equals.
    h *= 1000003;
    h ^= this.XPTotal.hashCode();
    h *= 1000003;
    h ^= this.levelCurrent.hashCode();
    h *= 1000003;
    h ^= this.tierCurrent.hashCode();
    h *= 1000003;
    h ^= this.statsTotal.hashCode();
    h *= 1000003;
    h ^= (medals == null) ? 0 : this.medals.hashCode();
    return h;
  }

}
