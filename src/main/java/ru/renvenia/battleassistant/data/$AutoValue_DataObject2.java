/*
 * Value class behind DataObject2: an immutable type and id pair, with equals, hashCode and
 * toString built from both fields, plus the Builder that collects them. The constructor and both
 * Builder setters throw NullPointerException on null, so a built object never holds a null field.
 */
package ru.renvenia.battleassistant.data;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.constant.Type;

/**
 * type and id are both required and null-checked when the object is built.
 */
abstract class $AutoValue_DataObject2 extends DataObject2 {

  private final Type type;

  private final String id;

  $AutoValue_DataObject2(
      Type type,
      String id) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @SerializedName("type")
  @Override
  public Type getType() {
    return type;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return "DataObject2{"
        + "type=" + type + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DataObject2) {
      DataObject2 that = (DataObject2) o;
      // Compares through that's getters, so any DataObject2 with an equal type and id counts as
      // equal, whatever its class.
      return (this.type.equals(that.getType()))
           && (this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then multiplies by 1000003 before XOR-ing in each field's hash in turn, so the
    // field order affects the result.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.type.hashCode();
    h1 *= 1000003;
    h1 ^= this.id.hashCode();
    return h1;
  }

  /**
   * The setters reject null, and build() names every property that was never set.
   */
  static final class Builder extends DataObject2.Builder {
    private Type type;
    private String id;

    /**
     * Both fields start null, which is how build() tells which ones were never set.
     */
    Builder() {
    }

    @Override
    public DataObject2.Builder setType(Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public DataObject2.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public DataObject2 build() {
      // Collects the names of every unset property before throwing: with only id missing the
      // message is "Missing required properties: id", and with both missing it is "Missing
      // required properties: type id".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DataObject2(
          this.type,
          this.id);
    }
  }

}
