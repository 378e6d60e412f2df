/*
 * Defines the Mosby MVP contract for the heat map page: the view exposes the application, its
 * activity, a progress toggle and its HeatMap widget, and the presenter builds landing, movement
 * or damage heat maps for a given match.
 */
package ru.renvenia.battleassistant.match_details.pages;

import ca.hss.heatmaplib.HeatMap;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.matches.Match;

public interface HeatPageContract {
  interface View extends MvpView {
    PassApplication getPassContext();
    MainActivity getMainActivity();
    void showProgress(boolean visible);
    /**
     * The presenter draws into this widget directly and skips drawing when it is null.
     */
    HeatMap getHeatMap();
  }
  interface Presenter extends MvpPresenter<View> {
    void createLandingMap(Match currentMatch);
    void createMovingMap(Match currentMatch);
    void createDamageMap(Match currentMatch);
  }
}
