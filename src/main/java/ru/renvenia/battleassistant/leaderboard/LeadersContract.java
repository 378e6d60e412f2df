/*
 * Pairs the leaderboard screen with its presenter. The presenter is asked to load leaders for a
 * shard and mode. It calls back through the view for the application, activity, progress display,
 * results and errors.
 */
package ru.renvenia.battleassistant.leaderboard;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public interface LeadersContract {

  interface View extends MvpView {
    void showLeaders(List<MatchIncluded> leaders);

    PassApplication getPassContext();

    void showProgress(boolean val);

    MainActivity getMainActivity();

    void showError(String error);
  }

  interface Presenter extends MvpPresenter<View> {
    /**
     * The shard and mode decide which leaderboard is requested.
     */
    void loadLeaders(String shard, Mode selectedMode);
  }
}
