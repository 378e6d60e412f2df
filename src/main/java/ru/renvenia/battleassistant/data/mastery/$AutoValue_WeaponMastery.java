/*
 * Holds the top-level mastery resource: a type string, the player id and the MasteryAttributes
 * block. The constructor checks all three for null, in that order. Equality and hashing then
 * compare them directly and recurse into the attribute block's own equals and hashCode.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_WeaponMastery extends WeaponMastery {

  private final String type;
  private final String playerId;
  private final MasteryAttributes attributes;

  $AutoValue_WeaponMastery(
      String type,
      String playerId,
      MasteryAttributes attributes) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (playerId == null) {
      throw new NullPointerException("Null playerId");
    }
    this.playerId = playerId;
    if (attributes == null) {
      throw new NullPointerException("Null attributes");
    }
    this.attributes = attributes;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  /**
   * The player id is read and written under the JSON key id, not playerId.
   */
  @SerializedName("id")
  @Override
  public String getPlayerId() {
    return playerId;
  }

  @SerializedName("attributes")
  @Override
  public MasteryAttributes getAttributes() {
    return attributes;
  }

  @Override
  public String toString() {
    return "WeaponMastery{"
        + "type=" + type + ", "
        + "playerId=" + playerId + ", "
        + "attributes=" + attributes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WeaponMastery) {
      WeaponMastery that = (WeaponMastery) o;
      // Comparing attributes compares the whole weapon map and every ItemWeapon entry in it, so
      // the cost grows with the number of weapons. The cheap string checks run first and can end
      // the comparison early.
      return (this.type.equals(that.getType()))
           && (this.playerId.equals(that.getPlayerId()))
           && (this.attributes.equals(that.getAttributes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.playerId.hashCode();
    h *= 1000003;
    h ^= this.attributes.hashCode();
    return h;
  }

}
