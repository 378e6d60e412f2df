/*
 * Turns a match's included records into display models for the match-detail list: rosters, each
 * holding its participants and sorted by rank, or a flat participant list when the match has no
 * rosters. fillLists does the work once per presenter instance, and the getters hand out the
 * presenter's own lists, which the view passes to its adapter.
 */
package ru.renvenia.battleassistant.match_details.pages;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.match_details.models.Participant;
import ru.renvenia.battleassistant.match_details.models.Roster;
import ru.renvenia.battleassistant.match_details.models.RosterSortedByRank;

public class PlayerInfoPagePresenter extends MvpBasePresenter<PlayerInfoPageContract.View> implements PlayerInfoPageContract.Presenter{
    private final RosterSortedByRank rosterSortedByRank;
    private List<Roster> rosterList;
    private List<Participant> participantList;

    public PlayerInfoPagePresenter() {
        rosterSortedByRank = new RosterSortedByRank();
        rosterList = new ArrayList<>();
        participantList = new ArrayList<>();
    }

    @Override
    public void fillLists(Match currentMatch) {
        // Once any roster was built the lists are final for this presenter, so repeated attaches
        // reuse them.
        if (rosterList.size() > 0) {
            return;
        }

        // The clears matter when the match has no rosters: rosterList then stays empty, the guard
        // above never trips and each call rebuilds participantList, so without the clear a second
        // call would list every participant twice.
        rosterList.clear();
        participantList.clear();

        List<MatchIncluded> matchIncluded = currentMatch.getIncluded();

        for (MatchIncluded included : matchIncluded) {
            if (included.getType() == Type.ROSTER) {
                Roster roster = new Roster();
                roster.setId(included.getId());
                roster.setRank(included.getAttributes().getStats().getRosterRank());
                roster.setWon(included.getAttributes().getWon());

                // A roster names its members only by id; each id is looked up in the same included
                // list to get the full participant record.
                for (DataObject2 object : included.getRosterRelationships().getRosterParticipantsId().getList()) {
                    MatchIncluded matchIncluded1 = Converters.findIncludeById(matchIncluded, object.getId());
                    Participant participant = new Participant();
                    roster.addParticipant(fillOneParticipant(matchIncluded1, participant));
                }

                rosterList.add(roster);
            }
        }

        // Sorting runs after all rosters are collected, so the final order depends on the
        // comparator, not on the order of the included list.
        Collections.sort(rosterList, rosterSortedByRank);

        if (rosterList.size() < 1) {
            for (MatchIncluded included : matchIncluded) {
                if (included.getType() == Type.PARTICIPANT) {
                    Participant participant = new Participant();
                    participantList.add(fillOneParticipant(included, participant));
                }
            }
        }
    }

    @Override
    public List<Roster> getRosterList() {
        // Returns the live list, so every call yields the same instance.
        return rosterList;
    }

    @Override
    public List<Participant> getParticipantList() {
        return participantList;
    }

    /**
     * Copies the stats of one included record into the given participant and returns it; damage is
     * stored as a string formatted with Converters.FLOAT_FORMAT, the other values as the stats
     * supply them.
     */
    private Participant fillOneParticipant(MatchIncluded matchIncluded, Participant participant) {
        participant.setId(matchIncluded.getAttributes().getStats().getPlayerId());
        participant.setName(matchIncluded.getAttributes().getStats().getName());
        participant.setAssists(matchIncluded.getAttributes().getStats().getAssists());
        participant.setDamageDealt(String.format(Converters.FLOAT_FORMAT, matchIncluded.getAttributes().getStats().getDamageDealt()));
        participant.setDeathType(matchIncluded.getAttributes().getStats().getDeathType());
        participant.setHeadshotKills(matchIncluded.getAttributes().getStats().getHeadshotKills());
        participant.setHeals(matchIncluded.getAttributes().getStats().getHeals());
        participant.setKillPlace(matchIncluded.getAttributes().getStats().getKillPlace());
        participant.setKills(matchIncluded.getAttributes().getStats().getKills());
        participant.setWinPlace(matchIncluded.getAttributes().getStats().getWinPlace());
        participant.setLongestKill(matchIncluded.getAttributes().getStats().getLongestKill());
        participant.setTimeSurvived(matchIncluded.getAttributes().getStats().getTimeSurvived());
        return participant;
    }
}
