/*
 * Shows the leaderboard screen as a Conductor controller that also acts as the MVP view.
 * onCreateView builds the click listeners and the list. Each attach registers mode-button
 * listeners on the application and requests leaders for the current shard and mode. The presenter
 * answers through showLeaders, which sorts the entries and hands them to the adapter. Tapping a
 * row opens a comparison against the current player. The list's scroll state is saved with the
 * view state and reapplied on the next attach.
 */
package ru.renvenia.battleassistant.leaderboard;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.compare.CompareController2;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.leaderboard.LeadersSortedByRank;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public class LeadersController extends MvpController<LeadersContract.View, LeadersContract.Presenter> implements LeadersContract.View {

  private static final String LIST_STATE = "list_state";
  /**
   * Shared with the adapter's constructor; showLeaders refills it and the adapter then takes its
   * own copy.
   */
  private final ArrayList<MatchIncluded> items = new ArrayList<>();
  private final LeadersSortedByRank leadersSortedByRank = new LeadersSortedByRank();
  private RecyclerView leadersRecycler;
  private LeaderAdapter adapter;
  /**
   * Scroll state read in onRestoreViewState; once set it is kept and reapplied on every later
   * attach.
   */
  private Parcelable state;
  private LeaderAdapter.ClickListener listener;
  private View.OnClickListener fppListener;
  private View.OnClickListener tppListener;
  private View.OnClickListener soloListener;
  private View.OnClickListener duoListener;
  private View.OnClickListener squadListener;

  @Override
  protected View onCreateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
    View view = inflater.inflate(R.layout.leaderboard_view, container, false);
    // Must run before initViews, which hands the row click listener to the adapter.
    addListeners();
    initViews(view);

    return view;
  }

  @Override
  public LeadersContract.Presenter createPresenter() {
    return new LeadersPresenter();
  }

  @Override
  public PassApplication getPassContext() {
    return (PassApplication) getApplicationContext();
  }

  @Override
  public MainActivity getMainActivity() {
    return (MainActivity) getActivity();
  }

  @Override
  public void showProgress(boolean val) {
    getMainActivity().showProgress(val);
  }

  @Override
  public void showError(String error) {
    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLeaders(List<MatchIncluded> leaders) {
    items.clear();
    // A null result leaves the list empty, so the screen is cleared instead of keeping old
    // entries.
    if (leaders != null) {
      items.addAll(leaders);
    }

    // Entries are ordered with the LeadersSortedByRank comparator before the adapter copies them.
    Collections.sort(items, leadersSortedByRank);

    adapter.setItems(items);
  }


  @Override
  protected void onAttach(@NonNull final View view) {
    // Registered on every attach, after the main screen's own mode listeners, and removed in onDetach.
    getPassContext().getFppButtonListener().addOnClickListener(fppListener);
    getPassContext().getTppButtonListener().addOnClickListener(tppListener);
    getPassContext().getSoloButtonListener().addOnClickListener(soloListener);
    getPassContext().getDuoButtonListener().addOnClickListener(duoListener);
    getPassContext().getSquadButtonListener().addOnClickListener(squadListener);
    // A request is made on every attach, so returning to the screen always refetches.
    loadLeaders();
    if (state != null) {
      // Scroll state is reapplied right after the request starts, not when its results arrive.
      leadersRecycler.getLayoutManager().onRestoreInstanceState(state);
    }
  }

  @Override
  protected void onDetach(@NonNull final View view) {
    super.onDetach(view);
    // Pairs with the registrations in onAttach so repeated attach and detach cycles do not stack
    // duplicate listeners.
    removeListeners();
  }

  private void initViews(final View view) {
    // Shows the mode buttons and hides search while this screen is open.
    getMainActivity().showButtonsLayout(true);
    getMainActivity().showSearchButton(false);

    adapter = new LeaderAdapter(items, getActivity(), listener);
    leadersRecycler = view.findViewById(R.id.leaders_recycler);

    leadersRecycler.setHasFixedSize(true);
    leadersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    leadersRecycler.addItemDecoration(new ItemDecorationLine(view.getContext()));
    leadersRecycler.setAdapter(adapter);

    getMainActivity().showPeriodicInterstitial();

  }

  private void loadLeaders() {
    // The shard is read from preferences and converted by Converters.getNewSystem on each load, so
    // a changed setting applies on the next request.
    String shard = Converters.getNewSystem(getPassContext().getPreferenceDataManager().getShard());
    // The mode comes from the main activity at call time, which is how a mode-button tap picks up
    // the new choice.
    Mode selectedMode = getMainActivity().getCurrentMode();

    getPresenter().loadLeaders(shard, selectedMode);
  }

  private void addListeners() {

    // Each mode button only reloads, because loadLeaders reads the current mode itself.
    fppListener = view -> loadLeaders();

    tppListener = view -> loadLeaders();

    soloListener = view -> loadLeaders();

    duoListener = view -> loadLeaders();

    squadListener = view -> loadLeaders();

    listener = new LeaderAdapter.ClickListener() {
      @Override
      public void click(MatchIncluded match) {

        // Opens the comparison screen for the season list, the current player and the tapped
        // entry's name.
        getRouter().pushController(RouterTransaction.with(
                new CompareController2(getPassContext().getSeasonList(), getPassContext().getCurrentPlayer(), match.getAttributes().getName())));

      }
    };
  }

  private void removeListeners() {
    getPassContext().getFppButtonListener().delOnClickListener(fppListener);
    getPassContext().getTppButtonListener().delOnClickListener(tppListener);
    getPassContext().getSoloButtonListener().delOnClickListener(soloListener);
    getPassContext().getDuoButtonListener().delOnClickListener(duoListener);
    getPassContext().getSquadButtonListener().delOnClickListener(squadListener);
  }

  @Override
  protected void onSaveViewState(@NonNull final View view, @NonNull final Bundle outState) {
    super.onSaveViewState(view, outState);
    // The layout manager's scroll position is stored under LIST_STATE.
    outState.putParcelable(LIST_STATE, leadersRecycler.getLayoutManager().onSaveInstanceState());
  }

  @Override
  protected void onRestoreViewState(@NonNull final View view, @NonNull final Bundle savedViewState) {
    super.onRestoreViewState(view, savedViewState);
    // Only stored here and applied in onAttach, once the list exists.
    state = savedViewState.getParcelable(LIST_STATE);
  }
}
