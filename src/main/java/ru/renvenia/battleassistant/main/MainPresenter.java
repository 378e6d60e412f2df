/*
 * Drives navigation for the main screen: each drawer choice becomes a controller placed in the
 * child router supplied by MainController, replacing whatever was shown there. Attaching the view
 * creates a fresh disposable container and shows player stats; detaching disposes it, cancelling
 * any weapon mastery request still in flight. Player, season data and season list come in through
 * the constructor and are handed on to the screens built here; only the player can change later,
 * through setPlayer.
 */
package ru.renvenia.battleassistant.main;

import android.content.Intent;
import android.util.Log;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.ReplayActivity;
import ru.renvenia.battleassistant.SettingsActivity;
import ru.renvenia.battleassistant.compare.CompareController2;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.favorite_players.FavoritePlayersController;
import ru.renvenia.battleassistant.leaderboard.LeadersController;
import ru.renvenia.battleassistant.matches.MatchController;
import ru.renvenia.battleassistant.player_stats.PlayerStatsController;
import ru.renvenia.battleassistant.progress.ProgressController;
import ru.renvenia.battleassistant.shop.ShopController;
import ru.renvenia.battleassistant.weapon_mastery.WeaponMasteryController;

public class MainPresenter extends MvpBasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Child router of MainController's content container; every screen change in this class goes
     * through it.
     */
    private final Router router;
    private final PlayerSeasonData playerSeasonData;
    private final List<Season> seasonList;
    private Player player;
    private PUBGStore pubgClient;
    /**
     * Filled once in the constructor from the player's match list, and left empty when the player
     * is null.
     */
    private ArrayList<DataObject2> mathesIdList = new ArrayList<>();

    private CompositeDisposable composite2;

    private int prevSelectedItem = -1;

    public MainPresenter() {
        this.router = null;
        this.playerSeasonData = null;
        this.seasonList = null;
        this.player = null;
    }

    public MainPresenter(Router router, PlayerSeasonData playerSeasonData, List<Season> seasonList, Player player) {
        this.router = router;
        this.playerSeasonData = playerSeasonData;
        this.seasonList = seasonList;
        this.player = player;

        if (player != null)
            mathesIdList.addAll(player.getRelationships().getMatchesList().getList());
    }

    @Override
    public void onMenuItemSelected(int id) {
        if (!isViewAttached()) return;

        // Choosing the item the view reports as checked does nothing, so reselecting the current
        // screen does not rebuild it.
        if (getView().getCheckedItemId() == id) return;

        switch (id) {

            // Nothing changes here yet; the dialog's Find button later calls comparePlayers.
            case R.id.nav_compare:
                if (isViewAttached()) getView().showSearchPlayerDlg();
                break;
            case R.id.nav_fav_matches:
                if (isViewAttached()) showFavoriteMatches();
                break;
            case R.id.nav_fav_players:
                if (isViewAttached()) showFavoritePlayers();
                break;
            case R.id.nav_leaderboard:
                changeScreen(new LeadersController());
                break;
            case R.id.nav_logout:
                if (isViewAttached()) getView().goBackToLogin();
                break;
            case R.id.nav_mastery:
                showMastery();
                break;
            case R.id.nav_match_logs:

                getPlayerMatches();
                break;
            case R.id.nav_player_stats:
                changeScreen(new PlayerStatsController(playerSeasonData, player, seasonList));
                break;
            case R.id.nav_progress:
                if (isViewAttached()) {

                    // Logs the request keyed by shard id joined to the player name, only when a
                    // player is known; the screen opens either way.
                    if (player != null)
                        PassApplication.logEvent(player.getAttributes().getShardId() + player.getAttributes().getName(), LogCateg.SHARD_NICK, LogEvent.SHOW_PROGRESS);

                    changeScreen(new ProgressController(seasonList, player));
                }
                break;
            case R.id.nav_settings:

                // Settings runs as a separate activity, started for a result with request code 1.
                Intent intent = new Intent(getView().getMainActivity(), SettingsActivity.class);
                getView().getMainActivity().startActivityForResult(intent, 1);

                break;
            case R.id.nav_shop:
                changeScreen(new ShopController());
                break;
            default:
                break;
        }
    }

    private void startReplaysActivity() {
        Intent intent = new Intent(getView().getMainActivity(), ReplayActivity.class);
        getView().getMainActivity().startActivity(intent);
    }

    @Override
    public void getPlayerMatches() {
        // Requires a non-null player. Its own match list is passed with the flag false, whereas
        // showFavoriteMatches passes the saved favourites with the flag true.
        if (isViewAttached()) getView().showProgress(true);

        changeScreen(new MatchController(router, player, false, player.getRelationships().getMatchesList().getList()));
    }

    @Override
    public void setPlayer(Player player) {
        // Screens already shown keep the player they were built with; only screens built after
        // this call receive the new one.
        this.player = player;
    }

    @Override
    public void attachView(MainContract.View view) {

        super.attachView(view);

        // A new container is needed on each attach because detachView disposes the previous one,
        // and a disposed CompositeDisposable immediately disposes anything added to it.
        composite2 = new CompositeDisposable();

        // Each attach replaces the top of the child router with player stats, so returning to this
        // screen always starts there.
        changeScreen(new PlayerStatsController(playerSeasonData, player, seasonList));

    }

    @Override
    public void detachView(boolean retainInstance) {

        composite2.dispose();

        super.detachView(retainInstance);
    }

    private void changeScreen(Controller controller) {

        // A router with no screen gets this one as root; otherwise the top is replaced, so
        // changeScreen itself never adds a second entry. Example: stats is the root, choosing
        // leaderboard replaces it, and the stack still holds one controller, tagged with its class
        // name.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(controller)
                    .tag(controller.getClass().getCanonicalName()));
        } else {
            router.replaceTopController(RouterTransaction.with(controller)
                    .tag(controller.getClass().getCanonicalName()));
        }
    }


    @Override
    public void comparePlayers(String opponent) {

        if (!isViewAttached()) return;

        getView().getMainActivity().showProgress(true);

        // With no saved season nothing opens. The progress shown just above is hidden again on this
        // path.
        if (((PassApplication) getView().getPassContext()).getPreferenceDataManager().getSeason().isEmpty()) {
            getView().getMainActivity().showProgress(false);
            return;
        }

        changeScreen(new CompareController2(seasonList, player, opponent));
    }


    private void showFavoritePlayers() {
        if (isViewAttached())
            changeScreen(new FavoritePlayersController(router, getView().getMainActivity()));
    }


    private void showFavoriteMatches() {
        if (isViewAttached()) {
            getView().showProgress(true);
            changeScreen(new MatchController(router, player, true, ((PassApplication) getView().getPassContext()).getPreferenceDataManager().getFavoriteMatches()));
        }
    }

    private void showMastery() {

        if (!isViewAttached()) return;

        getView().getMainActivity().showProgress(true);

        PUBGStore pubgClient = ((PassApplication) getView().getPassContext()).getPubgClient();

        // Requires a non-null player. The request runs on an IO thread and its results arrive on
        // the main thread, where the view and router can be touched. Progress is hidden after
        // success or error; a failure is only logged and the current screen stays.
        composite2.add(pubgClient.getWeaponsMastery(player.getAttributes().getShardId(), player.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> getView().getMainActivity().showProgress(false))
                .subscribe(data -> changeScreen(new WeaponMasteryController(data.getMastere().getAttributes().getWeaponSummaries(),
                                router)),

                        thr -> {
                            Log.e("load weapons mastery er", String.valueOf(thr.getMessage()));

                        }));

    }
}
