/*
 * Concrete value base for the generic DataList wrapper, pairing a list of T from the data key with
 * a list of PubgError from the errors key. Either list may be null, since the constructor stores
 * both without checks. Equals and hashCode treat null on both sides as equal.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.renvenia.battleassistant.data.PubgError;

abstract class $AutoValue_DataList<T> extends DataList<T> {

  private final List<T> list;
  private final List<PubgError> errors;

  $AutoValue_DataList(
      List<T> list,
      List<PubgError> errors) {
    // Both references are kept as given, without copying.
    this.list = list;
    this.errors = errors;
  }

  @SerializedName("data")
  @Override
  public List<T> getList() {
    return list;
  }

  @SerializedName("errors")
  @Override
  public List<PubgError> getErrors() {
    return errors;
  }

  @Override
  public String toString() {
    return "DataList{"
        + "list=" + list + ", "
        + "errors=" + errors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The type argument is not compared, so a DataList of one T equals a DataList of another T
    // when their lists are equal.
    if (o instanceof DataList) {
      DataList<?> that = (DataList<?>) o;
      return ((this.list == null) ? (that.getList() == null) : this.list.equals(that.getList()))
           && ((this.errors == null) ? (that.getErrors() == null) : this.errors.equals(that.getErrors()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both lists null: 1 times 1000003 is 1000003, and XOR 0 leaves it. Times 1000003 gives
    // 1000006000009, which wraps in int to -721379959, and XOR 0 makes that the final hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (this.list == null) ? 0 : this.list.hashCode();
    h$ *= 1000003;
    h$ ^= (this.errors == null) ? 0 : this.errors.hashCode();
    return h$;
  }

}
