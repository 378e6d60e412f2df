/*
 * Immutable PlayerAttributes value holding name, patch version, shard id, stats and title id.
 * Every field but stats must be non-null. Because stats alone may be null, equals and hashCode
 * give it null-safe handling while comparing the other four directly.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so construction goes through a concrete subclass in this package.
 */
abstract class $AutoValue_PlayerAttributes extends PlayerAttributes {

  private final String name;

  private final String patchVersion;

  private final String shardId;

  private final String stats;

  private final String titleId;

  $AutoValue_PlayerAttributes(
      String name,
      String patchVersion,
      String shardId,
      String stats,
      String titleId) {
    // Checks run in parameter order, so the first null among name, patchVersion and shardId names
    // itself in the exception message.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (patchVersion == null) {
      throw new NullPointerException("Null patchVersion");
    }
    this.patchVersion = patchVersion;
    if (shardId == null) {
      throw new NullPointerException("Null shardId");
    }
    this.shardId = shardId;
    // stats is the only field stored without a null check, so it may be null, and toString prints
    // it as "null".
    this.stats = stats;
    if (titleId == null) {
      throw new NullPointerException("Null titleId");
    }
    this.titleId = titleId;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * Each SerializedName key here matches its field name exactly.
   */
  @SerializedName("patchVersion")
  @Override
  public String getPatchVersion() {
    return patchVersion;
  }

  @SerializedName("shardId")
  @Override
  public String getShardId() {
    return shardId;
  }

  @SerializedName("stats")
  @Override
  public String getStats() {
    return stats;
  }

  @SerializedName("titleId")
  @Override
  public String getTitleId() {
    return titleId;
  }

  @Override
  public String toString() {
    return "PlayerAttributes{"
        + "name=" + name + ", "
        + "patchVersion=" + patchVersion + ", "
        + "shardId=" + shardId + ", "
        + "stats=" + stats + ", "
        + "titleId=" + titleId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerAttributes) {
      PlayerAttributes that = (PlayerAttributes) o;
      // name, patchVersion, shardId and titleId are non-null, so they are compared directly.
      return (this.name.equals(that.getName()))
           && (this.patchVersion.equals(that.getPatchVersion()))
           && (this.shardId.equals(that.getShardId()))
           && ((this.stats == null) ? (that.getStats() == null) : this.stats.equals(that.getStats()))
           && (this.titleId.equals(that.getTitleId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme over the five fields in declaration order.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= patchVersion.hashCode();
    h *= 1000003;
    h ^= shardId.hashCode();
    h *= 1000003;
    // A null stats contributes 0, which keeps the hash consistent with equals treating two null
    // stats as equal.
    h ^= (stats == null) ? 0 : stats.hashCode();
    h *= 1000003;
    h ^= titleId.hashCode();
    return h;
  }

}
