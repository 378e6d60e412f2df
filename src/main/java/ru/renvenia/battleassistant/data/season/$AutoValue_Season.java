/*
 * Holds a Season's type, id and attributes as final fields behind Season's getters. The
 * constructor refuses null for each one, which lets equals, hashCode and toString call methods on
 * the fields with no checks. AutoValue_Season's Gson adapter builds instances through it.
 */
package ru.renvenia.battleassistant.data.season;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.constant.Type;

abstract class $AutoValue_Season extends Season {
  
  
  private final Type type;
  private final String id;
  private final SeasonAttributes attributes;
  
  /**
   * Checks run in parameter order, so with both type and id null the message is "Null type".
   * Parsed JSON lacking "id" with no default set ends here as "Null id".
   */
  $AutoValue_Season(
      Type type,
      String id,
      SeasonAttributes attributes) {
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
  }
  
  @Override
  @SerializedName("type")
  public Type getType() {
    return type;
  }
  
  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }
  
  @Override
  @SerializedName("attributes")
  public SeasonAttributes getAttributes() {
    return attributes;
  }
  
  @Override
  public String toString() {
    return "Season{"
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "attributes=" + attributes
        + "}";
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side's values come through its getters, so a different Season subclass,
    // SeasonLifetime included, can compare equal from this side.
    if (o instanceof Season) {
      Season that = (Season) o;
      return (this.type.equals(that.getType()))
          && (this.id.equals(that.getId()))
          && (this.attributes.equals(that.getAttributes()));
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, then XORs in one field's hash in type, id, attributes
    // order, so equal objects get equal hashes, as equals requires.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= attributes.hashCode();
    return h$;
  }
  
}
