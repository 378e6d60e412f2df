/*
 * Shows one player's statistics for one match beside a list of the match's rosters or
 * participants, inside a Conductor controller backed by a Mosby presenter. onCreateView inflates
 * the layout, finds the player's own record in the match's included list and binds the views.
 * onAttach then has the presenter build its lists, hands them to a new IncludedAdapter and fills
 * the stat fields. Any missing input finishes the host activity instead. The list's scroll
 * position is kept in a field across view recreation and reapplied once on the next attach.
 */
package ru.renvenia.battleassistant.match_details.pages;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.match_details.IncludedAdapter;

public class PlayerInfoPageController extends MvpController<PlayerInfoPageContract.View, PlayerInfoPageContract.Presenter> implements PlayerInfoPageContract.View {
    private RecyclerView includedRecycler;
    /**
     * Passed to every adapter built in onAttach; checkNull treats a null listener as missing
     * input.
     */
    private final IncludedAdapter.ParticipantClickListener participantClickListener;
    private IncludedAdapter adapter;
    private final Match currentMatch;
    private final Player currentPlayer;
    /**
     * The included record whose id lookup matched currentPlayer; it stays null until onCreateView
     * resolves it, and a failed lookup keeps it null so onAttach stops.
     */
    private MatchIncluded matchIncluded = null;
    private TextView winPlace, damageDealt, deathType, timeSurvived, killPlace, kills, assists, heals, headshotKills, longestKill, date, time;
    /**
     * Layout-manager state captured in onSaveViewState and consumed by the next onAttach.
     */
    private Parcelable listState;
    /**
     * Through this constructor listener, match and player are all null, so the controller finishes
     * its activity on create and on attach.
     */
    public PlayerInfoPageController() {
        this(null, null, null);
    }

    public PlayerInfoPageController(IncludedAdapter.ParticipantClickListener participantClickListener, Match currentMatch, Player currentPlayer) {
        this.participantClickListener = participantClickListener;
        this.currentMatch = currentMatch;
        this.currentPlayer = currentPlayer;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.player_match_info_layout, container, false);
        // Views are bound only on the other branch, so on this path every view field stays null;
        // onAttach must return early through checkNull before touching them.
        if (currentPlayer == null || currentMatch == null) {
            getActivity().finish();
        } else {
            matchIncluded = Converters.getCurrentInclude(currentPlayer.getId(), currentMatch.getIncluded());
            initViews(view);
        }

        return view;
    }

    @Override
    public PlayerInfoPageContract.Presenter createPresenter() {
        return new PlayerInfoPagePresenter();
    }

    @Override
    protected void onAttach(View view) {
        // Finishes the host activity, and goes no further, when the listener, match, player or
        // resolved record is null.
        if (checkNull()) {
            return;
        }

        // A new adapter is made on each attach, but the presenter's lists are built only once,
        // since fillLists skips work when rosters already exist.
        adapter = new IncludedAdapter(getActivity(), participantClickListener);
        getPresenter().fillLists(currentMatch);
        adapter.setData(getPresenter().getRosterList(), getPresenter().getParticipantList());
        fillData(matchIncluded);
        includedRecycler.setHasFixedSize(true);
        includedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A reattach with the same view would otherwise stack a second divider decoration on the
        // recycler.
        if (includedRecycler.getItemDecorationCount() == 0) {
            includedRecycler.addItemDecoration(new ItemDecorationLine(view.getContext()));
        }
        includedRecycler.setAdapter(adapter);
        // Restored once and then cleared, so a later attach of the same view keeps its current
        // scroll.
        if (listState != null) {
            includedRecycler.getLayoutManager().onRestoreInstanceState(listState);
            listState = null;
        }
    }

    @Override
    public void fillData(MatchIncluded included) {
        // Any other record type leaves the text views as they were.
        if (included.getType() == Type.PARTICIPANT) {
            winPlace.setText(String.valueOf(included.getAttributes().getStats().getWinPlace()));
            damageDealt.setText(String.format(Converters.FLOAT_FORMAT, included.getAttributes().getStats().getDamageDealt()));
            deathType.setText(included.getAttributes().getStats().getDeathType());
            timeSurvived.setText(Converters.secondsToText(included.getAttributes().getStats().getTimeSurvived()));
            killPlace.setText(String.valueOf(included.getAttributes().getStats().getKillPlace()));
            kills.setText(String.valueOf(included.getAttributes().getStats().getKills()));
            assists.setText(String.valueOf(included.getAttributes().getStats().getAssists()));
            heals.setText(String.valueOf(included.getAttributes().getStats().getHeals()));
            headshotKills.setText(String.valueOf(included.getAttributes().getStats().getHeadshotKills()));
            longestKill.setText(included.getAttributes().getStats().getLongestKill());
        }
    }

    @Override
    public void setData(MatchIncluded matchIncluded) {

    }

    private void initViews(View view) {
        includedRecycler = (RecyclerView) view.findViewById(R.id.includedRecycler);
        winPlace = (TextView) view.findViewById(R.id.winPlace);
        damageDealt = (TextView) view.findViewById(R.id.damageDealt);
        deathType = (TextView) view.findViewById(R.id.deathType);
        timeSurvived = (TextView) view.findViewById(R.id.timeSurvived);
        killPlace = (TextView) view.findViewById(R.id.killPlace);
        kills = (TextView) view.findViewById(R.id.kills);
        assists = (TextView) view.findViewById(R.id.assists);
        heals = (TextView) view.findViewById(R.id.heals);
        headshotKills = (TextView) view.findViewById(R.id.headshotKills);
        longestKill = (TextView) view.findViewById(R.id.longestKill);
        date = (TextView) view.findViewById(R.id.date_md);
        time = (TextView) view.findViewById(R.id.time_md);
    }

    /**
     * The caller must return at once on true, without touching views, adapter or presenter.
     */
    private boolean checkNull() {
        if (participantClickListener == null || currentMatch == null || currentPlayer == null || matchIncluded == null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);
        // Saved both into the bundle under "ListState" and into listState; onAttach reads only the
        // field.
        outState.putParcelable("ListState", includedRecycler.getLayoutManager().onSaveInstanceState());
        listState = includedRecycler.getLayoutManager().onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
