/*
 * Holds a single medal entry, a MedalNames value paired with a count, as an immutable value.
 * Neither part is checked for null, so equals treats two nulls as equal and hashCode folds a null
 * in as 0.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Medal extends Medal {

  private final MedalNames medalId;
  private final Integer count;

  $AutoValue_Medal(
      MedalNames medalId,
      Integer count) {
    this.medalId = medalId;
    this.count = count;
  }

  @SerializedName("MedalId")
  @Override
  public MedalNames getMedalId() {
    return medalId;
  }

  @SerializedName("Count")
  @Override
  public Integer getCount() {
    return count;
  }

  @Override
  public String toString() {
    return "Medal{"
        + "medalId=" + medalId + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Medal) {
      Medal that = (Medal) o;
      return ((this.medalId == null) ? (that.getMedalId() == null) : this.medalId.equals(that.getMedalId()))
           && ((this.count == null) ? (that.getCount() == null) : this.count.equals(that.getCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // When both parts are null, each XOR adds 0, so the hash is just 1 multiplied by 1000003 twice
    // with int wrapping.
    h ^= (medalId == null) ? 0 : this.medalId.hashCode();
    h *= 1000003;
    h ^= (count == null) ? 0 : this.count.hashCode();
    return h;
  }

}
