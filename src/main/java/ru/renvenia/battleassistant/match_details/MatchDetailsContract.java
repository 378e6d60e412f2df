/*
 * Declares both halves of the match-details MVP pair. The view offers UI feedback such as errors,
 * progress, loading text and ads, plus access to the activity and the application. The presenter
 * handles favorites, telemetry, sharing and saving the match header, and reports back through the
 * view.
 */
package ru.renvenia.battleassistant.match_details;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.EventLong;

public interface MatchDetailsContract {

    interface View extends MvpView {
        void showError(String error);

        MainActivity getMainActivity();

        void showProgress(boolean  show);

        void showTelemetry(List<EventLong> events);

        void showLoadingText(String text, boolean show);

        void showInterAds();

        PassApplication getPassContext();
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * The two favorite methods return booleans that the controller uses directly as the star's
         * selected state.
         */
        boolean isCurrentMatchInFav(Match currentMatch);

        boolean addMatchToFavorites(Match currentMatch);

        /**
         * Returns nothing; the events appear on screen only when the presenter calls
         * View.showTelemetry.
         */
        void getTelemetry(Player currentPlayer, Match currentMatch);

        void initiateSharing();

        void contentLoaded(Match currentMatch, Player currentPlayer);

        void saveMatchHeader(Match currentMatch);
    }
}
