/*
 * Drives the player-stats screen. Each request asks the view's API client for data, runs the call
 * on the RxJava io scheduler, and hands the result back to the view on the Android main thread.
 * Every subscription goes into a CompositeDisposable that attachView creates and detachView
 * disposes, so attachView must run before any request. The latest season result is kept in a
 * shared field: the subscriber callbacks write it, and the doAfterTerminate hook reads it
 * afterwards to update the view. A failure becomes an empty placeholder object, and findPlayer
 * passes the first player it finds on to a season lookup.
 */
package ru.renvenia.battleassistant.player_stats;

import android.util.Log;

import com.github.mikephil.charting.data.RadarData;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.leaderboard.LeadersSortedByRank;
import ru.renvenia.battleassistant.data.null_data.LeaderboardNull;
import ru.renvenia.battleassistant.data.null_data.PlayerSeasonNullData;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.SeasonStats;

public class PlayerStatsPresenter extends MvpBasePresenter<PlayerStatsContract.View> implements PlayerStatsContract.Presenter {

    /**
     * Comparator applied to the leaderboard entries in getIsLone; after sorting, the last entry is
     * the one compared with the player's points.
     */
    private final LeadersSortedByRank leadersSortedByRank = new LeadersSortedByRank();
    private CompositeDisposable composite;
    /**
     * Written by the success and error callbacks of getStats and getSeasonData and read in their
     * terminate hooks, so it can still hold a value left by an earlier request.
     */
    private PlayerSeasonData playerSeasonData;
    /**
     * Stands in for missing or failed season data, so the view is handed a non-null object.
     */
    private PlayerSeasonNullData nullData = new PlayerSeasonNullData();

    @Override
    public void attachView(PlayerStatsContract.View view) {
        // A new container for each attach, because adding to a CompositeDisposable that was
        // already disposed disposes the new subscription at once.
        composite = new CompositeDisposable();
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {

        // Disposing before the base detach stops pending callbacks from reaching a view that is
        // going away.
        composite.dispose();
        super.detachView(retainInstance);

    }

    /**
     * Loads one season for a known player id. The terminate hook runs after the success or error
     * callback has stored its value, so it shows whatever they left; both an error and a null
     * payload end up as the placeholder.
     */
    @Override
    public void getStats(String shard, String playerId, String season) {

        if (isViewAttached()) {
            getView().showProgress(true);
        }

        composite.add(getView().getPassContext().getPubgClient().getPlayerSeasonData(shard, playerId, season)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .doAfterTerminate(() -> {
                    if (isViewAttached()) {
                        getView().showProgress(false);
                        // response.getData() may return null, so the placeholder is put in before
                        // the view is filled.
                        if (playerSeasonData == null) {
                            playerSeasonData = nullData;
                        }
                        getView().fillPlayerSeasonStats(playerSeasonData);
                    }

                })
                .subscribe(response -> playerSeasonData = response.getData(),
                        throwable -> playerSeasonData = nullData));
    }

    /**
     * Searches players by nickname on the given shard and logs the search. Only a non-null first
     * result is passed to getSeasonData. An empty list just hides the progress indicator, and an
     * error shows the throwable's message in the view.
     */
    @Override
    public void findPlayer(String nickname, String shard, String season) {
        if (!isViewAttached()) {
            return;
        }

        // The log label joins shard and nickname with no separator: for example, "steam" and "Bob"
        // give "steamBob".
        PassApplication.logEvent(shard + nickname, LogCateg.SHARD_NICK, LogEvent.SEARCH_PLAYER);

        getView().getMainActivity().showProgress(true);
        composite.add(getView().getPassContext().getPubgClient().getPlayers(shard, nickname)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .doAfterTerminate(() -> {

                    if (isViewAttached()) {
                        getView().getMainActivity().showProgress(false);

                    }
                })
                .subscribe(response -> {
                            // Only the first player in the response is used; any others are
                            // ignored.
                            if (!response.getList().isEmpty() && response.getList().get(0) != null) {
                                getSeasonData(shard, response.getList().get(0), season);
                            }
                        },
                        throwable -> {

                            if (isViewAttached()) {

                                    getView().showError(throwable.getMessage());

                            }
                        }));
    }

    /**
     * Second step of findPlayer: it fetches the found player's season data and reports the player
     * together with its game-mode stats. Unlike getStats, an error sets the field to null, and the
     * terminate hook then swaps in the placeholder.
     */
    private void getSeasonData(String shard, Player pl, String season) {
        if (isViewAttached()) {
            getView().getMainActivity().showProgress(true);
        }

        composite.add(getView().getPassContext().getPubgClient().getPlayerSeasonData(shard, pl.getId(), season)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .doAfterTerminate(() -> {

                    if (isViewAttached()) {
                        getView().getMainActivity().showProgress(false);

                        if (playerSeasonData == null) {
                            playerSeasonData = nullData;
                        }
                        getView().showPlayerFound(pl, playerSeasonData.getAttributes().getGameModeStats());
                    }

                })
                .subscribe(response -> {
                            // While no view is attached the response is dropped, and the field
                            // keeps whatever value it held before.
                            if (isViewAttached()) {
                                playerSeasonData = response.getData();
                            }
                        },
                        throwable -> {

                            if (isViewAttached()) {
                                playerSeasonData = null;
                            }
                        }));
    }

    /**
     * Wraps the single stats object in a one-element list, because the converter takes a list, and
     * uses the main activity as its context. Returns null when no view is attached.
     */
    @Override
    public RadarData createRadarData(SeasonStats stats) {
        if (!isViewAttached()) {
            return null;
        }

        ArrayList<SeasonStats> l = new ArrayList<>();
        l.add(stats);

        return Converters.createRadarData(l, getView().getMainActivity());

    }

    /**
     * Fetches a leaderboard for the shard mapped through Converters.getNewSystem and the mode's
     * lowercase name, so SOLO gives "solo". It sorts the entries and tells the view whether the
     * player's rank points reach those of the last entry. onErrorReturnItem turns a failed request
     * into a LeaderboardNull that arrives at the success callback, not at the logging error
     * handler.
     */
    @Override
    public void getIsLone(String shard, Mode mode, Float rpfloat) {

        PUBGStore store = getView().getPassContext().getPubgClient();

        composite.add(store.getLeaderboard(Converters.getNewSystem(shard), mode.name().toLowerCase(), 9)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {

                })
                .onErrorReturnItem(new LeaderboardNull())
                .subscribe(leaderboard -> {

                            if (isViewAttached()) {
                                // A leaderboard whose included list is null stops here, and the
                                // view is left unchanged.
                                if (leaderboard.getIncluded() == null) {
                                    return;
                                }
                                // Sorts the list in place, so the last element afterwards is the
                                // reference entry.
                                Collections.sort(leaderboard.getIncluded(), leadersSortedByRank);


                                // These guards keep an empty list, or a last entry with no stats
                                // or no points, from throwing; if any guard fails the view is not
                                // updated. Example: if the last entry has 2500 points, rpfloat
                                // 2600 or 2500 gives true and 2400 gives false.
                                if (leaderboard.getIncluded().size() > 0
                                        && leaderboard.getIncluded().get(leaderboard.getIncluded().size() - 1).getAttributes().getStats() != null
                                        && leaderboard.getIncluded().get(leaderboard.getIncluded().size() - 1).getAttributes().getStats().getRankPoints() != null) {

                                    // compare against the lowest-ranked leaderboard entry
                                    getView().setLoneRankImage(rpfloat,
                                            Objects.requireNonNull(leaderboard.getIncluded().get(leaderboard.getIncluded().size() - 1).getAttributes().getStats()).getRankPoints().floatValue() <= rpfloat);
                                }

                            }

                        },
                        e -> Log.e("load leaderboard", String.valueOf(e.getMessage()))));
    }
}
