/*
 * Defines the two halves of the main screen's Mosby MVP pair: MainController implements View and
 * MainPresenter implements Presenter. The presenter drives navigation and loading through View,
 * and reaches the host activity, application context and router only through View's getters.
 */
package ru.renvenia.battleassistant.main;

import android.content.Context;

import com.bluelinelabs.conductor.Router;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;

public interface MainContract {
    interface View extends MvpView {

        void showProgress(boolean show);

        void showError(String message);

        void showMatches(List<Match> matchesList);

        void goBackToLogin();

        Router getMainRouter();

        void setPlayer(Player player);

        void showSearchPlayerDlg();

        /**
         * The controller returns the id of the checked drawer item, or -1 when nothing is
         * checked.
         */
        int getCheckedItemId();

        Context getPassContext();

        MainActivity getMainActivity();

    }

    interface Presenter extends MvpPresenter<View> {
        void getPlayerMatches();

        void setPlayer(Player player);

        void comparePlayers(String nickname);

        /**
         * Takes the id of the drawer item the user chose; the presenter compares it with
         * getCheckedItemId so that a repeated choice is ignored.
         */
        void onMenuItemSelected(int id);

    }
}
