/*
 * Declares the Mosby MVP pairing for the progress screen. View gives access to the application and
 * the main activity, and has setters for loading indicators, errors, the season timeline, four
 * chart data sets, pie entries and per-mode lifetime values. Presenter is bound to such a View
 * through MvpPresenter and offers loadStats and showStats for a chosen Mode.
 */
package ru.renvenia.battleassistant.progress;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.LifetimeStatsValues;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ProgressContract {

    interface View extends MvpView {

        PassApplication getPassContext();
        MainActivity getMainActivity();

        void showProgress(boolean show);
        void showProgressText(boolean show, String text);
        void showError(String message);
        void setTimeline(List<Season> seasons);
        void setWinChartData(ArrayList<ILineDataSet> chartData);
        void setDmgChartData(ArrayList<ILineDataSet> chartData);
        void setKDChartData(ArrayList<ILineDataSet> chartData);
        void setDistChartData(ArrayList<IBarDataSet> chartData);
        void setMatchesChartData(ArrayList<PieEntry> chartData);
        /**
         * Takes one value set per mode, in solo, duo, squad order, so an implementation can fill
         * three columns in one call.
         */
        void setLifeValues(LifetimeStatsValues solo, LifetimeStatsValues duo, LifetimeStatsValues squad);
        void fillStats(SeasonStats seasonStats);

    }

    interface Presenter extends MvpPresenter<View> {

        void loadStats();
        /**
         * Redraws the statistics for the given mode, such as the view mode the activity currently
         * reports.
         */
        void showStats(Mode viewMode);
    }
}
