/*
 * Immutable PlayerRelationships holding one required DataList of match references, exposed under
 * the JSON key "matches". Its toString, equals and hashCode all delegate to that list.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.matches.DataList;

abstract class $AutoValue_PlayerRelationships extends PlayerRelationships {

  private final DataList<DataObject2> matchesList;

  $AutoValue_PlayerRelationships(
      DataList<DataObject2> matchesList) {
    // The only field, so a null list fails construction with "Null matchesList".
    if (matchesList == null) {
      throw new NullPointerException("Null matchesList");
    }
    this.matchesList = matchesList;
  }

  /**
   * The JSON key is "matches" even though the field is matchesList.
   */
  @SerializedName("matches")
  @Override
  public DataList<DataObject2> getMatchesList() {
    return matchesList;
  }

  @Override
  public String toString() {
    return "PlayerRelationships{"
        + "matchesList=" + matchesList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerRelationships) {
      PlayerRelationships that = (PlayerRelationships) o;
      // Equality depends entirely on DataList.equals, so it only compares contents if DataList
      // defines that.
      return (this.matchesList.equals(that.getMatchesList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is (1 * 1000003) ^ matchesList.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= matchesList.hashCode();
    return h;
  }

}
