/*
 * Lists a player's matches, or only favorite matches, in a pull-to-refresh RecyclerView and passes
 * row actions to MatchPresenter. The controller owns the item list and the adapter. initViews
 * builds the adapter once and hands it to the presenter, which fetches matches through the PUBG
 * client and writes them into that adapter. Each attach wires the views, restores the saved scroll
 * position and registers tab-button listeners held by the application, and each detach removes
 * them. Tab buttons, the refresh layout and the not-found image are found on the host activity,
 * and a banner ad is added unless premium is enabled.
 */
package ru.renvenia.battleassistant.matches;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluelinelabs.conductor.Router;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.matches.MatchShort;
import ru.renvenia.battleassistant.data.player.Player;

public class MatchController extends
        MvpController<MatchContract.View, MatchContract.Presenter> implements MatchContract.View {

    /**
     * Bundle key under which the layout manager's scroll state is saved and read back.
     */
    private static final String LIST_STATE = "list_state";
    private final Router router;
    private final Player player;
    private final boolean onlyFavorites;
    private LinearLayout banner;
    private ImageView notFound;
    private LinearLayout progressMatches;
    private Button fppButton, tppButton, soloButton, duoButton, squadButton;
    private View.OnClickListener fppListener, tppListener, soloListener, duoListener, squadListener;
    private RecyclerView matchesList;
    private MatchesAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Filled in onRestoreViewState and applied in onAttach; null means there is nothing to
     * restore.
     */
    private Parcelable listState = null;
    /**
     * Backing list handed to the adapter; the favorites given to the constructor are copied in, so
     * later changes to the caller's list do not show here.
     */
    private final List<DataObject2> items = new ArrayList<>();

    public MatchController(Router router, Player player, boolean onlyFavorites, List<DataObject2> favorites) {
        this.router = router;
        this.player = player;
        this.onlyFavorites = onlyFavorites;

        if (favorites != null) {
            this.items.addAll(favorites);
        }
    }

    /**
     * Delegates with a null router and player and no items, so onAttach then asks the activity to
     * finish.
     */
    public MatchController() {
        this(null, null, false, null);
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {

        View rootView = inflater.inflate(R.layout.match_list_view, container, false);
        progressMatches = rootView.findViewById(R.id.progressBarMatches);
        banner = rootView.findViewById(R.id.banner_matches);
        // The banner is filled once per view creation, not on every attach.
        addBanner(banner);
        return rootView;
    }

    @Override
    protected void onAttach(@NonNull View view) {

        // The activity-level progress indicator stays on during the whole setup and is switched
        // off at the end of this method.
        showProgress(true);

        if (items == null || router == null || player == null) {
            getActivity().finish();
        }

        initViews(view);

        // Applied only after initViews, because initViews installs a new LinearLayoutManager on
        // every attach and would discard state applied before it.
        if (listState != null) {
            matchesList.getLayoutManager().onRestoreInstanceState(listState);
        }

        addListeners();

        showProgress(false);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);

        // Balances addListeners, so repeated attach and detach cycles leave no extra listeners
        // registered with the application.
        removeListeners();
    }

    @Override
    protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
        super.onSaveViewState(view, outState);

        // Reads matchesList, so this relies on initViews having run during an earlier attach.
        outState.putParcelable(LIST_STATE, matchesList.getLayoutManager().onSaveInstanceState());
    }

    @Override
    protected void onRestoreViewState(@NonNull View view, @NonNull Bundle savedViewState) {
        super.onRestoreViewState(view, savedViewState);

        listState = savedViewState.getParcelable(LIST_STATE);
    }

    @Override
    public void showProgress(boolean loading) {
        getMAinActivity().showProgress(loading);
    }

    @Override
    public PassApplication getPassContext() {
        return (PassApplication) getApplicationContext();
    }

    @Override
    public Router getMainRouter() {
        return router;
    }

    /**
     * Init all views
     */
    private void initViews(View view) {

        getMAinActivity().showPeriodicInterstitial();
        getMAinActivity().showButtonsLayout(false);
        getMAinActivity().showSearchButton(false);

        // These views belong to the activity layout, not this controller's view, so they are found
        // through the activity.
        fppButton = getActivity().findViewById(R.id.fpp_button);
        tppButton = getActivity().findViewById(R.id.tpp_button);
        soloButton = getActivity().findViewById(R.id.solo_button);
        duoButton = getActivity().findViewById(R.id.duo_button);
        squadButton = getActivity().findViewById(R.id.squad_button);
        refreshLayout = getActivity().findViewById(R.id.simpleSwipeRefreshLayout);
        notFound = getActivity().findViewById(R.id.not_found_ml);

        MatchesAdapter.MatchItemsListener listener = new MatchesAdapter.MatchItemsListener() {

            @Override
            public void click(@NonNull MatchesAdapter.ViewHolder viewHolder, MatchShort ms, String matchId) { //open match details
                getPresenter().showMatchDetails(viewHolder, ms, matchId);
            }

            @Override
            public void reloadMatch(@NonNull MatchesAdapter.ViewHolder holder, String matchId) {
                getPresenter().loadMatch(holder, matchId);
            }

            @Override
            public void addToFav(@NonNull MatchesAdapter.ViewHolder holder, DataObject2 match) { //add match to fav
                // The presenter toggles the stored favorite and returns true only if the match is
                // now a favorite; the star button's selected state follows that result.
                boolean inList = getPresenter().addMatchToFavorites(match);

                if (adapter != null) {
                    // The adapter is told about the match whether it was just added or removed.
                    adapter.addToFavoriteList(match);
                }

                holder.addToFav.setSelected(inList);

                // The event key joins shard id and player name with no separator, for example
                // steam and Player1 give steamPlayer1.
                getPassContext().logEvent(player.getAttributes().getShardId() + player.getAttributes().getName(), LogCateg.SHARD_NICK, LogEvent.FAV_MATCH);
            }
        };

        matchesList = view.findViewById(R.id.matches_list_recycler);

        // Built once per controller and reused when the view is attached again, so the not-found
        // image is set from the first item count only, for example an empty favorites list shows
        // it.
        if (adapter == null) {
            adapter = new MatchesAdapter(listener, items, getPassContext().getPubgClient(), getMAinActivity(), this, player, onlyFavorites);
            notFound.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        }

        // Given on every attach, because the presenter's row reload and list refresh write into
        // whatever adapter it holds last.
        getPresenter().setAdapter(adapter);

        matchesList.setHasFixedSize(true);
        matchesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The check stops a second divider decoration from stacking up on each reattach.
        if (matchesList.getItemDecorationCount() == 0) {
            matchesList.addItemDecoration(new ItemDecorationLine(view.getContext()));
        }
        matchesList.setAdapter(adapter);

        // In favorites mode nothing is reloaded and the swipe spinner is stopped at once;
        // otherwise the presenter stops it when the request ends.
        refreshLayout.setOnRefreshListener(() -> {
            if (!onlyFavorites) {
                getPresenter().reloadPlayerMatches(player);
            } else {
                setRefreshing(false);
            }
        });
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getMAinActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRefreshing(boolean setRefreshing) {
        refreshLayout.setRefreshing(setRefreshing);
    }

    @Override
    @NonNull
    public MatchContract.Presenter createPresenter() {
        // Passes the current adapter field; setAdapter later replaces the presenter's copy during
        // initViews.
        return new MatchPresenter(adapter, router, player, onlyFavorites);
    }

    @Override
    public MainActivity getMAinActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Add empty listeners to tab buttons.
     */
    private void addListeners() {
        // Each listener is kept in a field so the same instance can be handed to
        // delOnClickListener in removeListeners.
        fppListener = view -> {
        };
        tppListener = view -> {
        };
        soloListener = view -> {
        };
        duoListener = view -> {
        };
        squadListener = view -> {
        };

        getPassContext().getFppButtonListener().addOnClickListener(fppListener);
        getPassContext().getTppButtonListener().addOnClickListener(tppListener);
        getPassContext().getSoloButtonListener().addOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().addOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().addOnClickListener(squadListener);
    }

    /**
     * Delete listeners from tab buttons.
     */
    private void removeListeners() {
        getPassContext().getFppButtonListener().delOnClickListener(fppListener);
        getPassContext().getTppButtonListener().delOnClickListener(tppListener);
        getPassContext().getSoloButtonListener().delOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().delOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().delOnClickListener(squadListener);
    }

    @Override
    public void showNotFound(boolean show) {
        notFound.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addBanner(LinearLayout adBanner) {
        // With premium enabled no ad view is created at all.
        if (getMAinActivity().isPremiumEnabled()) {
            return;
        }

        final AdView mAdView = new AdView(getMAinActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        Bundle bundle = new Bundle();
        // Any consent status other than PERSONALIZED sets the npa extra, which AdMob reads as a
        // request for non-personalized ads.
        if (!getMAinActivity().getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
            bundle.putString("npa", "1");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();

        mAdView.loadAd(adRequest);
        adBanner.addView(mAdView);
    }
}
