/*
 * Supplies the favorites list from preferences, fetches one player's season stats in two chained
 * network calls, and switches the login account to a chosen favorite. attachView creates the
 * disposable container and the FireDAO, and detachView disposes the container. Every other method
 * therefore relies on attachView having run first, and showPlayer also expects the view to still
 * be attached. Fetching goes through pubgClient on an io thread: first the player is found by
 * shard and nickname, then its season data is loaded, and the result goes to the view's dialog.
 */
package ru.renvenia.battleassistant.favorite_players;

import androidx.preference.PreferenceManager;

import com.bluelinelabs.conductor.Router;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.null_data.PlayerSeasonNullData;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.firestore.FireDAO;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

public class FavoritePlayersPresenter extends MvpBasePresenter<FavoritePlayersContract.View> implements FavoritePlayersContract.Presenter {
    private final Router router;
    /**
     * Collects both requests so that detachView can cancel them; a new one is made on each attach.
     */
    private CompositeDisposable composite2;
    private PUBGStore pubgClient;

    private PlayerSeasonData playerSeasonData;
    private PlayerSeasonNullData nullData = new PlayerSeasonNullData();

    private FireDAO fireDAO;

    public FavoritePlayersPresenter(Router router){
        this.router = router;
    }

    public FavoritePlayersPresenter(){
        this(null);
    }


    @Override
    public void attachView(FavoritePlayersContract.View view) {

        composite2 = new CompositeDisposable();
        fireDAO = FireDAO.getInstance(view.getMainActivity());
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {

        // Cancels any lookup still in flight, so its callbacks and doAfterTerminate hooks do not
        // run against a detached view.
        composite2.dispose();
        super.detachView(retainInstance);

    }

    @Override
    public void showPlayer(final FavoritePlayer favoritePlayer) {
        // Kept in a field because getStats reuses it for the second request.
        pubgClient = getView().getPassContext().getPubgClient();
        final PreferencesDataManager pref = getView().getPassContext().getPreferenceDataManager();

        composite2.add(pubgClient.getPlayers(favoritePlayer.getShard(), favoritePlayer.getNickname())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Runs after either success or error and clears the progress indicator.
                    if (isViewAttached())
                        getView().getMainActivity().showProgress(false);
                })
                .subscribe(
                        playerDataList -> {
                            // Only the first match is used. An empty result shows neither a dialog
                            // nor an error.
                            if (!playerDataList.getList().isEmpty())
                                getStats(favoritePlayer.getShard(), pref.getSeason(), playerDataList.getList().get(0));
                        },
                        throwable -> {
                            if (isViewAttached())
                                getView().showError(throwable.getMessage());
                        }));
    }

    private void getStats(String shard, String season, Player player) {
        composite2.add(
                pubgClient.getPlayerSeasonData(shard, player.getId(), season)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> {
                            if (isViewAttached()) {
                                getView().getMainActivity().showProgress(false);
                                // doAfterTerminate runs after the success or error callback has
                                // set playerSeasonData, so the field holds either the fetched data
                                // or nullData here.
                                getView().showPlayerDialog(player, playerSeasonData.getAttributes().getGameModeStats());
                            }
                        })
                        .subscribe(
                                playerDataList -> playerSeasonData = playerDataList.getData(),
                                // on failure the dialog is shown with empty stats
                                throwable -> {
                                    playerSeasonData = nullData;
                                })
        );

    }

    private void savePlayerToLogin(FavoritePlayer favoritePlayer) {
        getView().getPassContext().getPreferenceDataManager().saveUserName(favoritePlayer.getNickname());
        getView().getPassContext().getPreferenceDataManager().saveUserId(favoritePlayer.getId());
        getView().getPassContext().getPreferenceDataManager().saveShard(favoritePlayer.getShard());
        getView().getPassContext().getPreferenceDataManager().saveSystem(Converters.getSystem(favoritePlayer.getShard()));
        // The gamer-tag flag is set only for shards containing "xbox"; for other shards it is left
        // as it was.
        if (favoritePlayer.getShard().contains("xbox"))
            getView().getPassContext().getPreferenceDataManager().saveGamerTagIsCorrect(true);
    }

    @Override
    public void savePlayerToXML(FavoritePlayer favoritePlayer) {
        // Does nothing without a view, since both steps go through it.
        if (isViewAttached()) {
            savePlayerToLogin(favoritePlayer);
            getView().getMainActivity().gotoLogin(true);
        }
    }

    @Override
    public ArrayList<FavoritePlayer> loadPlayers() {
        if (!isViewAttached()) return new ArrayList<>();
        ArrayList<FavoritePlayer> listFav = getView().getPassContext().getPreferenceDataManager().getFavoritePlayers();
        // The "cloud" preference defaults to false, and in that case only the local favorites are
        // returned. When it is on and premium is enabled, fireDAO.getFavPlayers is started, but
        // this method still returns the local list.
        if (!PreferenceManager.getDefaultSharedPreferences(getView().getPassContext()).getBoolean("cloud", false))
            return listFav;

        if (getView().getPassContext().isPremiumEnabled())
            fireDAO.getFavPlayers();

        return listFav;
    }

}
