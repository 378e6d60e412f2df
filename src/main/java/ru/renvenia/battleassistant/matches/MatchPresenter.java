/*
 * Handles row actions for the match list: it toggles favorites in preferences, fetches single
 * matches and reloads a player's match list through the PUBG client using RxJava. Requests run on
 * the io scheduler and deliver on the main thread. Their subscriptions collect in composite2,
 * which attachView creates and detachView disposes, so these calls are meant to run between the
 * two. Fetched data either goes into the shared MatchesAdapter or, after a player-id check, opens
 * MatchDetailController on the router, while a non-cancelable ProgressDialog covers the detail
 * fetch.
 */
package ru.renvenia.battleassistant.matches;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchShort;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.match_details.MatchDetailController;

public class MatchPresenter extends
        MvpBasePresenter<MatchContract.View> implements MatchContract.Presenter {

    /**
     * Shared with the controller, which replaces it through setAdapter on every attach.
     */
    private MatchesAdapter matchesAdapter;
    private CompositeDisposable composite2;
    private PUBGStore pubgClient;
    private ProgressDialog progressDialog;
    private final Router router;
    private final Player player;
    private final boolean onlyFavorites;

    public MatchPresenter() {
        this(null, null, null, false);
    }

    public MatchPresenter(MatchesAdapter adapter, Router router, Player player, boolean onlyFavorites) {
        this.matchesAdapter = adapter;
        this.router = router;
        this.player = player;
        this.onlyFavorites = onlyFavorites;
    }

    @Override
    public void attachView(@NonNull MatchContract.View view) {

        // A fresh container on each attach, because detachView disposes the previous one and a
        // disposed CompositeDisposable disposes anything added to it right away.
        composite2 = new CompositeDisposable();

        // The dialog is created again whenever the view's activity is not the one it is bound to.
        if (progressDialog == null || ((ContextWrapper) progressDialog.getContext()).getBaseContext() != view.getMAinActivity()) {
            progressDialog = new ProgressDialog(view.getMAinActivity());
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
        }

        super.attachView(view);
    }

    @Override
    public boolean addMatchToFavorites(DataObject2 match) {
        // With no view there is no preference access, so nothing changes and false is returned.
        if (!isViewAttached()) return false;

        // Toggles the favorite: a stored favorite is removed and false is returned, otherwise the
        // match is added and true is returned.
        if (getView().getPassContext().getPreferenceDataManager().isMatchFavorite(match.getId())) {
            getView().getPassContext().getPreferenceDataManager().delFromFavoritesMatches(match);
            return false;
        } else {
            getView().getPassContext().getPreferenceDataManager().addToFavoritesMatches(match);
            return true;
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Disposing stops pending requests from reaching a detached view, and cancelling keeps the
        // dialog from outliving its activity.
        composite2.dispose();
        progressDialog.cancel();
        super.detachView(retainInstance);
    }

    @Override
    public void showMatchDetails(@NonNull MatchesAdapter.ViewHolder viewHolder, MatchShort ms, String matchId) {
        // With a short match record the full match is fetched by that record's id and shard, and
        // matchId is unused; without one the match is loaded into its list row instead of opening
        // details.
        if (ms != null) {
            getMatchFromStore(ms.getId(), ms.getShard());
        } else {
            loadMatch(viewHolder, matchId);
        }
    }

    private void getMatchFromStore(String matchId, String shard) {
        // Shown before subscribing and dismissed in doAfterTerminate, so it closes on success and
        // on error, and since it is not cancelable the user waits for one of them.
        progressDialog.show();

        pubgClient = getView().getPassContext().getPubgClient();

        composite2.add(pubgClient.getMatch(shard, matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> progressDialog.dismiss())
                .subscribe(match -> {
                    if (isViewAttached()) {
                        getView().getPassContext().logEvent(player.getAttributes().getShardId() + player.getAttributes().getName(), LogCateg.SHARD_NICK, LogEvent.SHOW_MATCH);

                        // Details open only when the listed player is among the match's included
                        // entries; otherwise checkPlayerId shows a toast and nothing is pushed.
                        if (checkPlayerId(player, match, router)) {
                            router.pushController(RouterTransaction.with(new MatchDetailController(router, player, match, true, onlyFavorites)));
                        }
                    }

                }, throwable -> {
                    Log.e("load match from store", String.valueOf(throwable.getMessage()), throwable);
                    if (isViewAttached()) {
                        Toast.makeText(getView().getMAinActivity(), String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void loadMatch(MatchesAdapter.ViewHolder holder, String matchId) {
        //show spinner
        holder.rotateButton(getView().getMAinActivity(), true);

        pubgClient = getView().getPassContext().getPubgClient();

        // Uses the shard saved in preferences, unlike getMatchFromStore, which takes it from the
        // short record; the result goes into the adapter and no details screen opens.
        composite2.add(pubgClient.getMatch(getView().getPassContext().getPreferenceDataManager().getShard(), matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    //stop spinner
                    holder.rotateButton(getView().getMAinActivity(), false);
                })
                .subscribe(match -> {
                    matchesAdapter.addMatch(match);
                }, throwable -> {
                    Log.d("match excpt", String.valueOf(throwable.getMessage()));
                    Toast.makeText(getView().getMAinActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void setAdapter(MatchesAdapter adapter) {
        this.matchesAdapter = adapter;
    }

    @Override
    public void reloadPlayerMatches(Player player) {
        pubgClient = getView().getPassContext().getPubgClient();

        // The saved shard is converted with Converters.getNewSystem before searching by player
        // name, and only the first player found is used.
        composite2.add(pubgClient.fetchPlayers(Converters.getNewSystem(getView().getPassContext().getPreferenceDataManager().getShard()), player.getAttributes().getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Stops the pull-to-refresh spinner after success or error if the view is
                    // still attached.
                    if (isViewAttached()) {
                        getView().setRefreshing(false);
                    }
                })
                .subscribe(playerDataList -> {
                    if (playerDataList.getList() != null && !playerDataList.getList().isEmpty()) { //если мы нашли игрока
                        addMatchesToList(playerDataList.getList().get(0).getRelationships().getMatchesList().getList());
                    }
                }, throwable -> {
                    Toast.makeText(getView().getMAinActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }

    private void addMatchesToList(List<DataObject2> ml) {
        // Adds from the last element to the first, so for A, B, C the adapter receives C, then B,
        // then A; one notifyDataSetChanged follows the whole batch.
        for (int i = ml.size() - 1; i >= 0; i--) {
            matchesAdapter.addDataObject(ml.get(i));
        }

        matchesAdapter.notifyDataSetChanged();
    }

    private boolean checkPlayerId(Player data, Match match, Router router) {
        // A null from getCurrentInclude means the player's id is not among the match's included
        // objects; the toast is shown on the router's activity.
        if (Converters.getCurrentInclude(data.getId(), match.getIncluded()) == null) {
            Toast.makeText(router.getActivity(), router.getActivity().getString(R.string.wrong_playerid),
                    Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }
}
