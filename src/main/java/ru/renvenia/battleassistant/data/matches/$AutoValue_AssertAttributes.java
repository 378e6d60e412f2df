/*
 * Concrete value base for AssertAttributes holding url, createdAt, description and name, where
 * description alone may be null. The constructor rejects null url, createdAt and name. Equals and
 * hashCode handle null only for description, and toString labels each value with its getter name.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AssertAttributes extends AssertAttributes {

  private final String url;
  private final String createdAt;
  private final String description;
  private final String name;

  $AutoValue_AssertAttributes(
      String url,
      String createdAt,
      String description,
      String name) {
    // Each null message names the getter, for example Null getUrl.
    if (url == null) {
      throw new NullPointerException("Null getUrl");
    }
    this.url = url;
    if (createdAt == null) {
      throw new NullPointerException("Null geCreatedAt");
    }
    this.createdAt = createdAt;
    // There is no null check here, because description is the optional field.
    this.description = description;
    if (name == null) {
      throw new NullPointerException("Null getName");
    }
    this.name = name;
  }

  /**
   * Reads the upper-case JSON key URL.
   */
  @SerializedName("URL")
  @Override
  public String getUrl() {
    return url;
  }

  @SerializedName("createdAt")
  @Override
  public String geCreatedAt() {
    return createdAt;
  }

  @SerializedName("description")
  @Override
  public String getDescription() {
    return description;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "AssertAttributes{"
        + "getUrl=" + url + ", "
        + "geCreatedAt=" + createdAt + ", "
        + "getDescription=" + description + ", "
        + "getName=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssertAttributes) {
      AssertAttributes that = (AssertAttributes) o;
      return (this.url.equals(that.getUrl()))
           && (this.createdAt.equals(that.geCreatedAt()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && (this.name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.url.hashCode();
    h$ *= 1000003;
    h$ ^= this.createdAt.hashCode();
    h$ *= 1000003;
    // A null description contributes 0 to the XOR, so it hashes the same as a description whose
    // hashCode is 0.
    h$ ^= (this.description == null) ? 0 : this.description.hashCode();
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    return h$;
  }

}
