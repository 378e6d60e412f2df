/*
 * Declares the team page's view and presenter: the view takes participant data, damage pie
 * entries, bar data sets and timeline data through setters, and the presenter exposes the match's
 * participants, the current player's record and a call named for damage pie entries.
 */
package ru.renvenia.battleassistant.match_details.pages;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.customs.PlayerTimeObject;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public interface TeamInfoPageContract {
    interface View extends MvpView {
        void fillData(List<MatchIncluded> participants);

        /**
         * Hands out the host activity typed as MainActivity; the controller implements it with a
         * cast.
         */
        MainActivity getMainActivity();

        void setMatchesChartData(ArrayList<PieEntry> entries);

        void setDistanceChartData(ArrayList<IBarDataSet> barDataSets);

        void setupTimeline(ArrayList<PlayerTimeObject> playerTimeObjects);

        void setTimeline(ArrayList<String> names);
    }

    interface Presenter extends MvpPresenter<View> {

        List<MatchIncluded> getParticipants();

        MatchIncluded getCurrentParticipant();

        void fillDamagePieEntries();
    }
}
