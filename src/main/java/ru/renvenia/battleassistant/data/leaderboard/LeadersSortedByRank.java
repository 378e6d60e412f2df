/*
 * Orders leaderboard entries by their attribute rank, in the rank type's natural ascending order.
 */
package ru.renvenia.battleassistant.data.leaderboard;

import java.util.Comparator;

import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public class LeadersSortedByRank implements Comparator<MatchIncluded>{

  @Override
  public int compare (MatchIncluded first, MatchIncluded second) {
    // A null on either side counts as equal, so nulls stay where sorting leaves them.
    if (first == null || second == null){
      return 0;
    }
    return first.getAttributes().getRank().compareTo(second.getAttributes().getRank());
  }
}
