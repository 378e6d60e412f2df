/*
 * Loads season data for two players and turns it into comparison rows. getStats fetches the left
 * player's data and then the right player's, one after the other, off the main thread, with
 * results delivered on the main thread; a failed request stores a placeholder. When the second
 * request ends, the view hides progress and calls showStats, which comes back into getStatsList.
 * getStatsList picks the chosen mode's stats from both cached objects and builds a fixed, ordered
 * list of rows. The request subscriptions live in a composite that is created on attach and
 * disposed on detach.
 */
package ru.renvenia.battleassistant.compare;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.null_data.PlayerSeasonNullData;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeason;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;

public class ComparePresenter extends MvpBasePresenter<CompareContract.View> implements CompareContract.Presenter {

    private final Player leftPlayer;
    private final Player rightPlayer;
    private final List<Season> seasonList;
    /**
     * The cached data objects for the left and right players; each fetch overwrites them and
     * loadSeasonData reads them.
     */
    private PlayerSeasonData leftSeasonData;
    private PlayerSeasonData rightSeasonData;
    /**
     * Stored in place of a player's data when their request fails, so the rows never show stale
     * data from an earlier season.
     */
    private PlayerSeasonNullData nullData = new PlayerSeasonNullData();
    /**
     * Holds both request subscriptions; it is recreated on each attach because a disposed
     * composite cannot be reused.
     */
    private CompositeDisposable composite2;

    @SuppressWarnings("unused")
    public ComparePresenter() {
        this(null, null, null, null);
    }

    public ComparePresenter(Player leftPlayer, Player rightPlayer, List<Season> seasonList, PlayerSeasonData leftSeasonData) {
        this.leftPlayer = leftPlayer;
        this.rightPlayer = rightPlayer;
        this.seasonList = seasonList;
        this.leftSeasonData = leftSeasonData;
        this.rightSeasonData = rightSeasonData;
    }

    @Override
    public void getStats(String seasonId) {
        // The shard comes from preferences on every call, so a changed shard applies to the next
        // season load.
        getSeasonData(leftPlayer, rightPlayer, getView().getPassContext().getPreferenceDataManager().getShard(), seasonId);
    }

    @Override
    public ArrayList<PlayersStatItem> getStatsList(Context context, Mode gameMode) {

        return loadSeasonData(context, gameMode);
    }

    @Override
    public void attachView(CompareContract.View view) {
        // Creates a fresh composite before attaching, so requests made after a reattach are
        // tracked.
        composite2 = new CompositeDisposable();
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancels any request still in flight when the view goes away.
        composite2.dispose();
        super.detachView(retainInstance);
    }

    /**
     * Selects the same mode's stats from both players, so the two columns always compare like with
     * like; any other Mode value gives an empty list.
     */
    private ArrayList<PlayersStatItem> loadSeasonData(Context context, Mode gameMode) {
        switch (gameMode) {
            case SOLO:
                return fillStats(context, leftSeasonData.getAttributes().getGameModeStats().getSolo(),
                        rightSeasonData.getAttributes().getGameModeStats().getSolo());
            case SOLO_FIRST_PERSON:
                return fillStats(context, leftSeasonData.getAttributes().getGameModeStats().getSoloFpp(),
                        rightSeasonData.getAttributes().getGameModeStats().getSoloFpp());
            case DUO:
                return fillStats(context, leftSeasonData.getAttributes().getGameModeStats().getDuo(),
                        rightSeasonData.getAttributes().getGameModeStats().getDuo());
            case DUO_FIRST_PERSON:
                return fillStats(context, leftSeasonData.getAttributes().getGameModeStats().getDuoFpp(),
                        rightSeasonData.getAttributes().getGameModeStats().getDuoFpp());
            case SQUAD:
                return fillStats(context, leftSeasonData.getAttributes().getGameModeStats().getSquad(),
                        rightSeasonData.getAttributes().getGameModeStats().getSquad());
            case SQUAD_FIRST_PERSON:
                return fillStats(context, leftSeasonData.getAttributes().getGameModeStats().getSquadFpp(),
                        rightSeasonData.getAttributes().getGameModeStats().getSquadFpp());
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Builds 19 rows in a fixed order, which is the order shown on screen. The row labels come
     * from string resources. Derived rows use Converters helpers on the raw counts: rating
     * combines win and kill points, and K/D uses kills, rounds and wins. Average damage divides
     * damage by rounds. The top-10 percentage reuses calcWinProcF with the top-10 count in place
     * of wins.
     */
    private ArrayList<PlayersStatItem> fillStats(Context context, SeasonStats seasonStatsLeft, SeasonStats seasonStatsRight) {
        ArrayList<PlayersStatItem> stats = new ArrayList<>();

        // rating
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.rating),
                Converters.getTotalRating(seasonStatsLeft.getWinPoints(), seasonStatsLeft.getKillPoints()),
                Converters.getTotalRating(seasonStatsRight.getWinPoints(), seasonStatsRight.getKillPoints())
        ));

        // win points
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.win_points),
                seasonStatsLeft.getWinPoints().floatValue(),
                seasonStatsRight.getWinPoints().floatValue()
        ));

        // matches played
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.matches_played),
                seasonStatsLeft.getRoundPlayed().intValue(),
                seasonStatsRight.getRoundPlayed().intValue()
        ));

        // wins
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.wins),
                seasonStatsLeft.getWins().intValue(),
                seasonStatsRight.getWins().intValue()
        ));

        // top 10s
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.top_10s),
                seasonStatsLeft.getTop10().intValue(),
                seasonStatsRight.getTop10().intValue()
        ));

        // kills/deaths
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.kills_deaths),
                Converters.calcKDF(seasonStatsLeft.getKills().intValue(), seasonStatsLeft.getRoundPlayed().intValue(), seasonStatsLeft.getWins().intValue()),
                Converters.calcKDF(seasonStatsRight.getKills().intValue(), seasonStatsRight.getRoundPlayed().intValue(), seasonStatsRight.getWins().intValue())

        ));

        // avg dmg
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.avg_dmg),
                Converters.calcAvgDmgF(seasonStatsLeft.getDamageDealt().floatValue(), seasonStatsLeft.getRoundPlayed().intValue()),
                Converters.calcAvgDmgF(seasonStatsRight.getDamageDealt().floatValue(), seasonStatsRight.getRoundPlayed().intValue())
        ));

        // win proc
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.winproc),
                Converters.calcWinProcF(seasonStatsLeft.getWins().intValue(), seasonStatsLeft.getRoundPlayed().intValue()),
                Converters.calcWinProcF(seasonStatsRight.getWins().intValue(), seasonStatsRight.getRoundPlayed().intValue())
        ));

        // top 10s %
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.top10proc),
                Converters.calcWinProcF(seasonStatsLeft.getTop10().intValue(), seasonStatsLeft.getRoundPlayed().intValue()),
                Converters.calcWinProcF(seasonStatsRight.getTop10().intValue(), seasonStatsRight.getRoundPlayed().intValue())
        ));

        // suicides
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.suicides),
                seasonStatsLeft.getSuicides().intValue(),
                seasonStatsRight.getSuicides().intValue()
        ));

        // playtime
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.total_playtime),
                seasonStatsLeft.getTimeSurvd().floatValue(),
                seasonStatsRight.getTimeSurvd().floatValue()
        ));

        // kill points
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.kill_points),
                seasonStatsLeft.getKillPoints().floatValue(),
                seasonStatsRight.getKillPoints().floatValue()
        ));

        // kills
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.kills),
                seasonStatsLeft.getKills().intValue(),
                seasonStatsRight.getKills().intValue()
        ));

        // assists
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.assists),
                seasonStatsLeft.getAssists().intValue(),
                seasonStatsRight.getAssists().intValue()
        ));

        // headshot kills
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.headshotkills),
                seasonStatsLeft.getHeadshotKills().intValue(),
                seasonStatsRight.getHeadshotKills().intValue()
        ));

        // heals
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.heals),
                seasonStatsLeft.getHeals().intValue(),
                seasonStatsRight.getHeals().intValue()
        ));

        // revives
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.revives),
                seasonStatsLeft.getRevives().intValue(),
                seasonStatsRight.getRevives().intValue()
        ));

        // teamkills
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.teamkills),
                seasonStatsLeft.getTeamKills().intValue(),
                seasonStatsRight.getTeamKills().intValue()
        ));

        // longest kill
        stats.add(new PlayersStatItem(
                context.getResources().getString(R.string.longestkill),
                seasonStatsLeft.getLongestKill().floatValue(),
                seasonStatsRight.getLongestKill().floatValue()
        ));


        // Each row holds one value per player; the adapter rounds these values for display and
        // scales them by 100 for the bars.
        return stats;
    }

    private void getSeasonData(Player leftPlayer, Player rightPlayer, String shard, String seasonId) {
        // Progress is shown only while a view is attached; it is hidden again when the second
        // request ends.
        if (isViewAttached())
            getView().getMainActivity().showProgress(true);

        // doAfterTerminate runs after either success or error, so the right player's request
        // always follows the left one's end. The two requests are therefore sequential and never
        // overlap.
        composite2.add(getView().getPassContext().getPubgClient().getPlayerSeasonData(shard, leftPlayer.getId(), seasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> getRightPlayerSeasonData(rightPlayer, shard, seasonId))
                .subscribe(
                        (PlayerSeason c) -> leftSeasonData = c.getData(),
                        (Throwable th) -> leftSeasonData = nullData
                )
        );
    }

    private void getRightPlayerSeasonData(Player rightPlayer, String shard, String seasonId) {
        // Chained from the end of the left player's request, so both cached objects are set by the
        // time showStats runs.
        composite2.add(getView().getPassContext().getPubgClient().getPlayerSeasonData(shard, rightPlayer.getId(), seasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // The view is checked again here, since it may have detached while the
                    // requests were running.
                    if (isViewAttached()) {
                        getView().getMainActivity().showProgress(false);
                        getView().showStats();
                    }
                })
                .subscribe(
                        (PlayerSeason c) -> rightSeasonData = c.getData(),
                        (Throwable th) -> rightSeasonData = nullData
                )
        );
    }

   /**
    * Replaces both cached data objects that loadSeasonData reads.
    */
   private void saveStats(PlayerSeasonData leftSeasonData, PlayerSeasonData rightSeasonData) {
        this.leftSeasonData = leftSeasonData;
        this.rightSeasonData = rightSeasonData;
   }
}
