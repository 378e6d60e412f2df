/*
 * Holds one player-season record as three required parts: a type, its attributes and its
 * relationships. All three are set once in the constructor and read back through getters that
 * carry @SerializedName keys. Equality and hashing go by value over those three parts, so records
 * with equal contents match in sets and maps.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.constant.Type;

abstract class $AutoValue_PlayerSeasonData extends PlayerSeasonData {

  private final Type type;

  private final PlayerSeasonAttributes attributes;

  private final PlayerSeasonRelationships relationships;

  $AutoValue_PlayerSeasonData(
      Type type,
      PlayerSeasonAttributes attributes,
      PlayerSeasonRelationships relationships) {
    // Each part is checked before it is stored, so the first null argument stops construction with
    // a NullPointerException naming that part, and no partly built record escapes.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (attributes == null) {
      throw new NullPointerException("Null attributes");
    }
    this.attributes = attributes;
    if (relationships == null) {
      throw new NullPointerException("Null relationships");
    }
    this.relationships = relationships;
  }

  @SerializedName("type")
  @Override
  public Type getType() {
    return type;
  }

  @SerializedName("attributes")
  @Override
  public PlayerSeasonAttributes getAttributes() {
    return attributes;
  }

  @SerializedName("relationships")
  @Override
  public PlayerSeasonRelationships getRelationships() {
    return relationships;
  }

  @Override
  public String toString() {
    return "PlayerSeasonData{"
        + "type=" + type + ", "
        + "attributes=" + attributes + ", "
        + "relationships=" + relationships
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerSeasonData) {
      PlayerSeasonData that = (PlayerSeasonData) o;
      // The constructor keeps these fields non-null, so they call equals directly. The other side
      // is read through its getters, so any PlayerSeasonData with equal parts matches.
      return (this.type.equals(that.getType()))
           && (this.attributes.equals(that.getAttributes()))
           && (this.relationships.equals(that.getRelationships()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.type.hashCode();
    h1 *= 1000003;
    h1 ^= this.attributes.hashCode();
    h1 *= 1000003;
    h1 ^= this.relationships.hashCode();
    return h1;
  }

}
