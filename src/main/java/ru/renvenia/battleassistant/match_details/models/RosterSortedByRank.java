/*
 * Orders rosters by ascending rank, using the rank value's own compareTo.
 */
package ru.renvenia.battleassistant.match_details.models;

import java.util.Comparator;

public class RosterSortedByRank implements Comparator<Roster> {

  @Override
  public int compare(Roster roster, Roster roster2) {
    return roster.getRank().compareTo(roster2.getRank());
  }
}
