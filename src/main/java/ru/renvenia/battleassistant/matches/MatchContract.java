/*
 * Defines how the match list screen and its presenter talk to each other. The presenter takes row
 * actions from the list, such as opening details, reloading a row, toggling a favorite or
 * refreshing a player's matches. Through the view it reaches the host activity, the router and the
 * application context, and it uses the view to report progress, errors, the refresh state and
 * empty results.
 */
package ru.renvenia.battleassistant.matches;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Router;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.matches.MatchShort;
import ru.renvenia.battleassistant.data.player.Player;

public interface MatchContract {

    interface Presenter extends MvpPresenter<View> {

        /**
         * Returns whether the match is a favorite after the call.
         */
        boolean addMatchToFavorites(DataObject2 match);

        void showMatchDetails(@NonNull MatchesAdapter.ViewHolder viewHolder, MatchShort ms, String matchId);

        void loadMatch(MatchesAdapter.ViewHolder holder, String matchId);

        void setAdapter(MatchesAdapter adapter);

        void reloadPlayerMatches(Player player);
    }

    interface View extends MvpView {
        void showProgress(boolean loading);

        MainActivity getMAinActivity();

        Router getMainRouter();

        void showError(String error);

        PassApplication getPassContext();

        void setRefreshing(boolean setRefreshing);

        void showNotFound(boolean show);
    }
}
