/*
 * Concrete value base for Assert that stores type, id and attributes and rejects null for all
 * three in the constructor. It also supplies value-based toString, equals and hashCode over those
 * fields. Because nulls are refused up front, equals and hashCode call methods on the fields
 * without null checks.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Assert extends Assert {

  private final String type;
  private final String id;
  private final AssertAttributes attributes;

  $AutoValue_Assert(
      String type,
      String id,
      AssertAttributes attributes) {
    // Checks run in parameter order, so the first null argument decides which message is thrown.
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
  public AssertAttributes getAttributes() {
    return attributes;
  }

  @Override
  public String toString() {
    return "Assert{"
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
    // Accepts any Assert, not only this class, and compares through the getters. Another Assert
    // implementation with equal fields therefore matches.
    if (o instanceof Assert) {
      Assert that = (Assert) o;
      return (this.type.equals(that.getType()))
           && (this.id.equals(that.getId()))
           && (this.attributes.equals(that.getAttributes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field hash. The int multiply wraps on overflow, and reordering the fields changes the
    // result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.type.hashCode();
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.attributes.hashCode();
    return h$;
  }

}
