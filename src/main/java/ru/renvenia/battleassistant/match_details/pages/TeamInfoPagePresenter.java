/*
 * Builds chart and list data for one match's team page. The constructor finds the given player's
 * participant record and its roster among the match's included objects, then collects that
 * roster's players. When a view attaches, the presenter reads three colours and fills a damage
 * pie, stacked distance bars and a survival timeline from those players. It then pushes all of
 * them, plus the player list, to the view. The three chart lists are fields that are cleared and
 * refilled on each attach, so repeated attaches do not pile up entries.
 */
package ru.renvenia.battleassistant.match_details.pages;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.PlayerTimeObject;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.Player;

public class TeamInfoPagePresenter extends MvpBasePresenter<TeamInfoPageContract.View> implements TeamInfoPageContract.Presenter {

    /**
     * Teammates of the current player, filled in the constructor. It stays empty when the player,
     * match, participant or roster is missing.
     */
    private final List<MatchIncluded> matchIncludedList = new ArrayList<>();
    private final Player currentPlayer;
    private final Match currentMatch;
    private final MatchIncluded currentParticipant, currentRoaster;

    private int soloColor, duoColor, squadColor;

    private ArrayList<PieEntry> pieEntries = new ArrayList<>();
    private ArrayList<IBarDataSet> dataSetsDistance = new ArrayList<>();
    private ArrayList<PlayerTimeObject> timeObjects = new ArrayList<>();

    public TeamInfoPagePresenter() {
        this(null, null);
    }

    public TeamInfoPagePresenter(Player currentPlayer, Match currentMatch) {
        this.currentPlayer = currentPlayer;
        this.currentMatch = currentMatch;

        // Both inputs are needed to look up the participant by player id. The no-argument
        // constructor passes nulls, which leaves both lookups below null and the team list empty.
        if (currentMatch != null && currentPlayer != null) {
            this.currentParticipant = Converters.getCurrentInclude(currentPlayer.getId(), currentMatch.getIncluded());
        } else
            this.currentParticipant = null;


        if (currentMatch != null && currentParticipant != null) {
            this.currentRoaster = Converters.getCurrentRoster((currentParticipant.getId()), currentMatch.getIncluded());
        } else {
            this.currentRoaster = null;
        }

        if (currentRoaster != null)
            matchIncludedList.addAll(Converters.getRoasterPlayers(currentRoaster, currentMatch.getIncluded()));
    }

    @Override
    public void attachView(TeamInfoPageContract.View view) {
        // Colours must be read before fillDistanceEntries, because each bar data set is given
        // these values when it is created. Read later, the bars would get the default int value 0.
        soloColor = view.getMainActivity().getResources().getColor(R.color.greenColor);
        duoColor = view.getMainActivity().getResources().getColor(R.color.yellowColor);
        squadColor = view.getMainActivity().getResources().getColor(R.color.textColor);

        fillDamagePieEntries();

        // The returned labels are the player names in list order, which the view receives as its
        // timeline labels.
        ArrayList<String> labelTimeline = fillDistanceEntries(view);
        fillTimeline(view);

        view.setMatchesChartData(pieEntries);
        view.setDistanceChartData(dataSetsDistance);
        view.fillData(matchIncludedList);
        view.setupTimeline(timeObjects);
        view.setTimeline(labelTimeline);
    }

    @Override
    public List<MatchIncluded> getParticipants() {
        return matchIncludedList;
    }

    @Override
    public MatchIncluded getCurrentParticipant() {
        return currentParticipant;
    }

    @Override
    public void fillDamagePieEntries() {
        pieEntries.clear();
        for (MatchIncluded mi : matchIncludedList) {
            pieEntries.add(new PieEntry(mi.getAttributes().getStats().getDamageDealt().floatValue(), mi.getAttributes().getStats().getName()));
        }
    }

    private ArrayList<String> fillDistanceEntries(TeamInfoPageContract.View view) {
        ArrayList<String> distanceLabelList = new ArrayList<>();
        dataSetsDistance.clear();

        for (MatchIncluded mi : matchIncludedList) {

            ArrayList<BarEntry> distanceEntries = new ArrayList<>();
            float walking = mi.getAttributes().getStats().getWalkDistance();
            float riding = mi.getAttributes().getStats().getRideDistance();
            float swimming = mi.getAttributes().getStats().getSwimDistance();
            // One stacked bar per player at x equal to its list position, with segments walking,
            // riding and swimming. For example, the second player with 1200, 3000 and 0 gives a
            // bar at x=1 of total height 4200.
            distanceEntries.add(new BarEntry(matchIncludedList.indexOf(mi), new float[]{walking, riding, swimming}));
            distanceLabelList.add(mi.getAttributes().getStats().getName());
            BarDataSet bds = new BarDataSet(distanceEntries, mi.getAttributes().getStats().getName());
            // Colours apply per stack segment in order: green for walking, yellow for riding, and
            // the text colour for swimming.
            bds.setColors(soloColor, duoColor, squadColor);
            dataSetsDistance.add(bds);
        }
        return distanceLabelList;
    }

    private void fillTimeline(TeamInfoPageContract.View view) {
        timeObjects.clear();

        for (MatchIncluded mi : matchIncludedList) {
            // Each teammate's colour comes from the activity's squad colour array by list
            // position. The alive flag is true only when the death type equals
            // PassApplication.ALIVE.
            timeObjects.add(new PlayerTimeObject(
                            mi.getAttributes().getStats().getTimeSurvived().floatValue(),
                            mi.getAttributes().getStats().getName(),
                            view.getMainActivity().getSquadColorsArray()[matchIncludedList.indexOf(mi)],
                            mi.getAttributes().getStats().getDeathType().equals(PassApplication.ALIVE)
                    )
            );
        }
    }
}
