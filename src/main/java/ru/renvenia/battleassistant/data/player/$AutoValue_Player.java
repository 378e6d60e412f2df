/*
 * Immutable Player value built from a type, an id, attributes and relationships, all four required
 * to be non-null. Equality and hashing cover all four fields and read other Player objects through
 * their getters. SerializedName marks the JSON key of each getter.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so only a concrete subclass in this package can call the package-private constructor.
 */
abstract class $AutoValue_Player extends Player {

  private final String type;

  private final String id;

  private final PlayerAttributes attributes;

  private final PlayerRelationships relationships;

  $AutoValue_Player(
      String type,
      String id,
      PlayerAttributes attributes,
      PlayerRelationships relationships) {
    // Null checks run in parameter order, so a null type is reported before a null id, even when
    // both are null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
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
  public String getType() {
    return type;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName("attributes")
  @Override
  public PlayerAttributes getAttributes() {
    return attributes;
  }

  @SerializedName("relationships")
  @Override
  public PlayerRelationships getRelationships() {
    return relationships;
  }

  @Override
  public String toString() {
    return "Player{"
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "attributes=" + attributes + ", "
        + "relationships=" + relationships
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Player subclass, including PlayerNull, passes this check, and it then compares through
    // its getters.
    if (o instanceof Player) {
      Player that = (Player) o;
      // All four fields are guaranteed non-null, so each is dereferenced directly.
      return (this.type.equals(that.getType()))
           && (this.id.equals(that.getId()))
           && (this.attributes.equals(that.getAttributes()))
           && (this.relationships.equals(that.getRelationships()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines type, id, attributes and relationships in that order by multiplying by 1000003 and
    // XORing each hash, with wrapping on overflow. This agrees with equals, since both use the
    // same four fields.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= attributes.hashCode();
    h *= 1000003;
    h ^= relationships.hashCode();
    return h;
  }

}
