/*
 * Defines the contract between the player comparison screen and its presenter. The view asks the
 * presenter to load a season with getStats. Results come back through showStats, which pulls
 * ready-made rows with getStatsList. The view also exposes application and activity access,
 * progress and error display, and chart-fill callbacks. A set of string keys for individual
 * statistics is declared alongside.
 */
package ru.renvenia.battleassistant.compare;

import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.constant.Mode;

public interface CompareContract {
    /**
     * Fixed lower-case string keys, one per statistic.
     */
    String DAYS = "days";
    String ROUNDS = "rounds";
    String WINS = "wins";
    String LOSS = "losses";
    String TOP10S = "top10s";
    String AVGDMG = "avgdmg";
    String KILLS = "kills";
    String ASSISTS = "assits";
    String SUICIDES = "suicides";
    String AVG_SURV_T = "avgsurvtime";
    String HEADSHOTS = "headshots";
    String KILLSTR = "killstr";
    String VEHICLEDESTR = "vehicledestr";
    String ROADKILLS = "roadkills";
    String TEAMKILLS = "teamkills";
    String MOSTKILLS = "mostkills";
    String HEALS = "heals";
    String REVIVES = "revives";
    String BOOSTS = "boosts";
    String DMGTOKILL = "dmgtokill";
    String DBNO = "dbno";
    String WEAPACQ = "weapacq";
    String D_WINS = "d_wins";
    String D_KILLS = "d_kills";
    String D_RNDS = "d_rnds";
    String W_WINS = "w_wins";
    String W_KILLS = "w_kills";
    String AVG_RIDE = "avg_ride";
    String AVG_SWM = "avg_swim";
    String AVG_WALK = "avg_walk";

    interface Presenter extends MvpPresenter<View> {
        /**
         * Starts an asynchronous load for the season id; nothing is returned, and the view learns
         * the load has ended when showStats is called on it.
         */
        void getStats(String seasonId);

        /**
         * Builds rows synchronously from data that has already been loaded, for the given mode;
         * the context is used to resolve row labels.
         */
        ArrayList<PlayersStatItem> getStatsList(Context context , Mode gameMode);
    }

    interface View extends MvpView {

        /**
         * Gives the presenter access to application-level services such as preferences and the API
         * client.
         */
        PassApplication getPassContext();

        void showProgress(boolean show);

        void showError(String text);

        MainActivity getMainActivity();

        /**
         * The fill callbacks hand over chart-ready data, or String-keyed Float maps for the left
         * and right players.
         */
        void fill11(String leftName, float leftValue, String rightName, float rightValue);

        void fill21(RadarData data);

        void fill22(ArrayList<PieEntry> entries);

        void fill23(HashMap<String, Float> compareHashMapLeft, HashMap<String, Float> compareHashMapRight);

        void fill31(HashMap<String, Float> left, HashMap<String, Float> right);

        void fill31Charts(ArrayList<IBarDataSet> dataSets, ArrayList<IBarDataSet> dataSets1, ArrayList<IBarDataSet> dataSets2);

        void fill32(HashMap<String, Float> compareHashMapLeft, HashMap<String, Float> compareHashMapRight);

        void fill41(ArrayList<PieEntry> entry);

        void fill42(HashMap<String, Float> left, HashMap<String, Float> right);

        void fill43(HashMap<String, Float> left, HashMap<String, Float> right);

        void fill51(ArrayList<IBarDataSet> dataSets, HashMap<String, Float> left, HashMap<String, Float> right);

        void notifyChartDataChanged();

        /**
         * Signals that loading has ended and the rows should be rebuilt.
         */
        void showStats();
    }

}
