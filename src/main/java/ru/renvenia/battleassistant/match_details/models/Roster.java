package ru.renvenia.battleassistant.match_details.models;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.match_details.IncludedAdapter;

/**
 * Plain data holder for one team of a match: its id, final rank, whether it won, and its members
 * in the order they were added.
 */
public class Roster implements IncludedAdapter.AdapterObject {
  private String id = "";
  private Integer rank = 0;
  private Boolean won = false;
  private final List<Participant> participantList = new ArrayList<>();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Integer getRank() {
    return rank;
  }

  public void setRank(Integer rank) {
    this.rank = rank;
  }

  public void setWon(Boolean won) {
    this.won = won;
  }

  public void addParticipant(Participant participant) {
    participantList.add(participant);
  }

  /**
   * The roster's own list, not a copy.
   */
  public List<Participant> getParticipantList() {
    return participantList;
  }
}
