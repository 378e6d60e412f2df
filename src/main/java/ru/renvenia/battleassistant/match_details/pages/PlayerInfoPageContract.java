/*
 * Defines the MVP contract for a player info page: the view receives a single included match entry
 * through fillData or setData, and the presenter builds participant and roster lists from a match
 * and exposes them.
 */
package ru.renvenia.battleassistant.match_details.pages;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.match_details.models.Participant;
import ru.renvenia.battleassistant.match_details.models.Roster;

public interface PlayerInfoPageContract {
  interface View extends MvpView {
    void fillData(MatchIncluded incl);
    void setData(MatchIncluded incl);
  }
  interface Presenter extends MvpPresenter<View> {
    void fillLists(Match currentMatch);
    List<Participant> getParticipantList();
    List<Roster> getRosterList();
  }
}
