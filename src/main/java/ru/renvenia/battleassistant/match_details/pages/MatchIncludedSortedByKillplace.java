/*
 * Orders included match entries by ascending kill place from their stats, so the entry with kill
 * place 1 comes first.
 */
package ru.renvenia.battleassistant.match_details.pages;

import java.util.Comparator;

import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public class MatchIncludedSortedByKillplace implements Comparator<MatchIncluded> {
  @Override
  public int compare(MatchIncluded o1, MatchIncluded o2) {
    return o1.getAttributes().getStats().getKillPlace().compareTo(o2.getAttributes().getStats().getKillPlace());
  }
}
