/*
 * Wraps one required WeaponMastery as the single member of an outer object. The constructor
 * rejects null, and equals, hashCode and toString all defer to the wrapped value.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_WeaponMasteryData extends WeaponMasteryData {

  private final WeaponMastery mastere;

  $AutoValue_WeaponMasteryData(
      WeaponMastery mastere) {
    if (mastere == null) {
      throw new NullPointerException("Null mastere");
    }
    this.mastere = mastere;
  }

  /**
   * The wrapped value sits under the JSON key data, so the getter's name does not match the key.
   */
  @SerializedName("data")
  @Override
  public WeaponMastery getMastere() {
    return mastere;
  }

  @Override
  public String toString() {
    return "WeaponMasteryData{"
        + "mastere=" + mastere
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WeaponMasteryData) {
      WeaponMasteryData that = (WeaponMasteryData) o;
      return (this.mastere.equals(that.getMastere()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.mastere.hashCode();
    return h;
  }

}
