/*
 * Pairs the favorite-players screen with its presenter. The presenter drives the screen through
 * View, and the screen sends user actions and its initial load through Presenter.
 */
package ru.renvenia.battleassistant.favorite_players;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;

public interface FavoritePlayersContract {
    interface View extends MvpView {
        void setPlayers(ArrayList<FavoritePlayer> list);

        void showPlayerDialog(Player player, GameModeStats gameModeStats);

        PassApplication getPassContext();

        MainActivity getMainActivity();

        void showProgress(boolean progress);

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<FavoritePlayersContract.View> {
        /**
         * Looks the player up online and answers through View.showPlayerDialog, or through
         * View.showError on failure.
         */
        void showPlayer(FavoritePlayer favoritePlayer);

        /**
         * Makes the player the app's login account and opens the login screen.
         */
        void savePlayerToXML(FavoritePlayer favoritePlayer);

        ArrayList<FavoritePlayer> loadPlayers();
    }
}
