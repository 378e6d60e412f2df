/*
 * Shows a side-by-side statistics comparison of two players in a Conductor MVP screen, where the
 * presenter computes the data and this view only renders it. onCreateView finds every widget,
 * styles the charts once, logs the event and adds an ad banner; onAttach then subscribes to the
 * application-wide mode buttons and the season spinner, each of which asks the presenter to reload
 * stats for the selected season. The presenter answers through the fill methods, each writing one
 * block of text rows or chart data, and then notifyChartDataChanged redraws every chart and hides
 * the progress indicator. onDetach unsubscribes and restores the button bar visibility that
 * onAttach saved.
 */
package ru.renvenia.battleassistant.compare;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.RankImage;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.null_data.PlayerNull;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.player_stats.SeasonSpinnerAdapter;

/**
 * Each fill method compares left and right values with >=, so on a tie the left cell is selected
 * and the right one is not: with wins 5 and 5, left23wins is selected and right23wins is cleared.
 */
public class CompareController2 extends MvpController<CompareContract.View, CompareContract.Presenter> implements CompareContract.View
{

    /**
     * Only the name of the second player is known here; the presenter receives it and is expected
     * to fetch that player's data.
     */
    final private String rightPlayername;
    /**
     * The order of this list is the order of the spinner rows, so a spinner position is used
     * directly as an index into it.
     */
    private final List<Season> seasons;
    /**
     * The five button listeners are kept in fields because removeListeners must pass the same
     * instances that addListeners registered.
     */
    private View.OnClickListener fppListener;
    private View.OnClickListener tppListener;
    private View.OnClickListener soloListener;
    private View.OnClickListener duoListener;
    private View.OnClickListener squadListener;
    /**
     * Created once per controller and styled in formatHalfPieChart; fill22 only swaps its values,
     * so the slice colors and text settings stay in effect across reloads.
     */
    private PieDataSet pieDataSet =
        new PieDataSet(new ArrayList<>(), "label");
    /**
     * Same role as pieDataSet, but for the damage chart filled by fill41.
     */
    private PieDataSet dmgPieDataSet =
        new PieDataSet(new ArrayList<>(), "label");
    /**
     * The container the banner is added to; set only when a banner is actually created.
     */
    private View adLayout;
    /**
     * Non-null from addBanner until onDestroyView, which destroys it and clears the field so a
     * later view can build a new banner.
     */
    private AdView adView;
    /**
     * Holds the button bar visibility from before this screen was attached, so onDetach can put it
     * back.
     */
    private boolean isButtonsLayoutVisible;
    /**
     * leftPlayer comes from the constructor; rightPlayer is declared but is never assigned by any
     * method here.
     */
    private Player leftPlayer, rightPlayer;
    private HorizontalBarChart walkChart, swimChart, rideChart, longestChart;
    private PieChart rankChart, dmgChart;
    private RadarChart radarChart;
    private Spinner spinner;
    private TextView leftPlayerNameTop, rightPlayerNameTop;
    private RankImage leftRankImage, rightRankImage;
    private TextView leftPlayerName23, rightPlayerName23, leftPlayerName32, rightPlayerName32;
    private TextView left42PlayerName, right42PlayerName;
    private TextView left23rounds, left23wins, left23top10, left23Losses, left23AVGSurvTime;
    private TextView right23rounds, right23wins, right23top10, right23Losses, right23AVGSurvTime;
    private TextView left31Walk, left31Swim, left31Ride, right31Walk, right31Swim, right31Ride;
    private TextView leftDailyWins, leftDailyRounds, leftDailyKills, leftWeeklyWins, leftWeeklyKills;
    private TextView rightDailyWins, rightDailyRounds, rightDailyKills, rightWeeklyWins,
        rightWeeklyKills;

    private TextView left42kills, left42assists, left42dbno, left42dmgToKill, left42AvgDmg;
    private TextView right42kills, right42assists, right42dbno, right42dmgToKill, right42AvgDmg;

    private TextView left43boosts, left43heals, left43revives, left43teamkills, left43suicides;
    private TextView right43boosts, right43heals, right43revives, right43teamkills, right43suicides;

    private TextView left51mostkills, left51weapacq, left52vehicleDestr, left52Roadkills,
        left52headshots, left52killstreak;
    private TextView right51mostkills, right51weapacq, right52vehicleDestr, right52Roadkills,
        right52headshots, right52killstreak;

    /**
     * The left player, the right player's name and the season list are fixed for the life of the
     * controller; createPresenter hands the first two to the presenter.
     */
    public CompareController2(final List<Season> seasons,
                              final Player leftPlayer,
                              final String rightPlayername)
    {
        this.seasons = seasons;
        this.leftPlayer = leftPlayer;
        this.rightPlayername = rightPlayername;
    }

    /**
     * Builds the controller with an empty season list, a PlayerNull and an empty name, so the
     * spinner has no rows and initViews skips choosing a season.
     */
    public CompareController2()
    {
        this(Collections.emptyList(), new PlayerNull(), "");
    }

    /**
     * Called before onAttach, so every widget field and chart style is ready before any listener
     * can ask the presenter for data.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, final ViewGroup container)
    {

        // Inflated with attachToRoot false because Conductor attaches the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.compare_players_view2, container, false);

        // Must run first: sendEvent and the fill methods read fields that initViews assigns.
        initViews(rootView);
        sendEvent(); // log the comparison event
        // Runs after initViews, which has already shown a periodic interstitial through the
        // activity.
        addBanner(rootView);

        return rootView;
    }

    /**
     * Logs the comparison under the SHARD_NICK category, using the left player's shard id directly
     * followed by his name as the label.
     */
    private void sendEvent()
    {
        PassApplication.logEvent(leftPlayer.getAttributes().getShardId() + leftPlayer.getAttributes().getName(),
                                 LogCateg.SHARD_NICK,
                                 LogEvent.COMP_PLAYER
                                );
    }

    /**
     * Conductor may attach the same view several times; listeners are added here and removed in
     * onDetach so they are never registered twice.
     */
    @Override
    protected void onAttach(final View view)
    {
        // Also installs the spinner listener, after initViews has set the initial selection.
        addListeners();

        // remember current visibility of the buttons layout
        isButtonsLayoutVisible = getMainActivity().isButtonsLayoutVisible();

        // The comparison needs the mode buttons, so they are forced visible while this screen is
        // attached.
        getMainActivity().showButtonsLayout(true);

    }


    /**
     * The presenter gets the same left player and right name that the constructor stored.
     */
    @Override
    public CompareContract.Presenter createPresenter()
    {
        return new ComparePresenter2(leftPlayer, rightPlayername);
    }


    /**
     * Casts the application context, so the app must run with PassApplication as its Application
     * class or this throws ClassCastException.
     */
    @Override
    public PassApplication getPassContext()
    {
        return (PassApplication) getApplicationContext();
    }

    /**
     * Casts the host activity; the button bar, progress and premium checks below all go through
     * it, so the host must be a MainActivity.
     */
    @Override
    public MainActivity getMainActivity()
    {
        return (MainActivity) getActivity();
    }

    /**
     * Delegates to the activity so a single shared progress indicator is used for the whole app.
     */
    @Override
    public void showProgress(final boolean b)
    {
        getMainActivity().showProgress(b);
    }


    /**
     * Uses a short toast, so an error is shown briefly and does not block the screen.
     */
    @Override
    public void showError(final String text)
    {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }


    /**
     * Writes both names into every section header that repeats them and passes each rank value to
     * its RankImage.
     */
    @Override
    public void fill11(final String leftName,
                       final float leftRank,
                       final String rightName,
                       final float rightRank)
    {

        leftPlayerNameTop.setText(leftName);
        rightPlayerNameTop.setText(rightName);
        leftPlayerName23.setText(leftName);
        leftPlayerName32.setText(leftName);
        rightPlayerName23.setText(rightName);
        rightPlayerName32.setText(rightName);
        left42PlayerName.setText(leftName);
        right42PlayerName.setText(rightName);

        leftRankImage.setRank(leftRank);

        rightRankImage.setRank(rightRank);

    }

    /**
     * Replaces the radar chart data; the chart is redrawn later in notifyChartDataChanged.
     */
    @Override
    public void fill21(final RadarData data)
    {
        radarChart.setData(data);

        // The legend labels are overwritten after setData so they follow the new datasets; this
        // expects at least two datasets, the first for the left player and the second for the
        // right.
        radarChart.getLegend().getEntries()[0].label = leftPlayer.getAttributes().getName();
        radarChart.getLegend().getEntries()[1].label = rightPlayername;


    }

    /**
     * Reuses the styled pieDataSet and wraps it in a new PieData, so only the entries change
     * between loads.
     */
    @Override
    public void fill22(final ArrayList<PieEntry> data)
    {
        pieDataSet.setValues(data);
        PieData pieData = new PieData(pieDataSet);
        rankChart.setData(pieData);
    }

    /**
     * Both maps must contain every key read here, because each >= comparison unboxes a Float and a
     * missing key would throw NullPointerException.
     */
    @Override
    public void fill23(final HashMap<String, Float> leftHash,
                       final HashMap<String, Float> rightHash)
    {
        // Numeric counts go through Converters.FLOAT_FORMAT00, while survival time is converted
        // from seconds to text by Converters.secondsToText.
        left23rounds.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("rounds")));
        left23wins.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("wins")));
        left23top10.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("top10s")));
        left23AVGSurvTime.setText(Converters.secondsToText(leftHash.get("avgsurvtime")));
        left23Losses.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("losses")));

        right23rounds.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("rounds")));
        right23wins.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("wins")));
        right23top10.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("top10s")));
        right23AVGSurvTime.setText(Converters.secondsToText(rightHash.get("avgsurvtime")));
        right23Losses.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("losses")));

        // Selected marks the larger raw value on every row, losses included, and equality favors
        // the left column.
        left23rounds.setSelected(leftHash.get("rounds") >= rightHash.get("rounds"));
        left23wins.setSelected(leftHash.get("wins") >= rightHash.get("wins"));
        left23top10.setSelected(leftHash.get("top10s") >= rightHash.get("top10s"));
        left23AVGSurvTime.setSelected(leftHash.get("avgsurvtime") >= rightHash.get("avgsurvtime"));
        left23Losses.setSelected(leftHash.get("losses") >= rightHash.get("losses"));

        // Each right cell is set to the negation of the left cell, so in each row exactly one side
        // is ever selected.
        right23rounds.setSelected(!left23rounds.isSelected());
        right23wins.setSelected(!left23wins.isSelected());
        right23top10.setSelected(!left23top10.isSelected());
        right23AVGSurvTime.setSelected(!left23AVGSurvTime.isSelected());
        right23Losses.setSelected(!left23Losses.isSelected());

    }

    /**
     * Same rules as fill23: the keys must exist in both maps, the left side wins ties, and exactly
     * one side of each row is selected.
     */
    @Override
    public void fill31(final HashMap<String, Float> leftHash,
                       final HashMap<String, Float> rightHash)
    {
        left31Walk.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("avg_walk")));
        left31Swim.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("avg_swim")));
        left31Ride.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("avg_ride")));

        right31Walk.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("avg_walk")));
        right31Swim.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("avg_swim")));
        right31Ride.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("avg_ride")));


        // Example: left avg_walk 1.2 and right 1.5 leaves left31Walk unselected, so right31Walk is
        // selected.
        left31Walk.setSelected(leftHash.get("avg_walk") >= rightHash.get("avg_walk"));
        left31Swim.setSelected(leftHash.get("avg_swim") >= rightHash.get("avg_swim"));
        left31Ride.setSelected(leftHash.get("avg_ride") >= rightHash.get("avg_ride"));

        right31Walk.setSelected(!left31Walk.isSelected());
        right31Swim.setSelected(!left31Swim.isSelected());
        right31Ride.setSelected(!left31Ride.isSelected());

    }

    /**
     * Fills only wins and kills for the day and the week; leftDailyRounds and rightDailyRounds are
     * looked up in initViews but are not written here.
     */
    @Override
    public void fill32(final HashMap<String, Float> leftHash,
                       final HashMap<String, Float> rightHash)
    {
        leftDailyWins.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("d_wins")));
        leftDailyKills.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("d_kills")));
        leftWeeklyWins.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("w_wins")));
        leftWeeklyKills.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("w_kills")));

        rightDailyWins.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("d_wins")));
        rightDailyKills.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("d_kills")));
        rightWeeklyWins.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("w_wins")));
        rightWeeklyKills.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("w_kills")));

        // Selection follows the same >= rule, so on equal daily wins the left cell is highlighted.
        leftDailyWins.setSelected(leftHash.get("d_wins") >= rightHash.get("d_wins"));
        leftDailyKills.setSelected(leftHash.get("d_kills") >= rightHash.get("d_kills"));
        leftWeeklyWins.setSelected(leftHash.get("w_wins") >= rightHash.get("w_wins"));
        leftWeeklyKills.setSelected(leftHash.get("w_kills") >= rightHash.get("w_kills"));

        rightDailyWins.setSelected(!leftDailyWins.isSelected());
        rightDailyKills.setSelected(!leftDailyKills.isSelected());
        rightWeeklyWins.setSelected(!leftWeeklyWins.isSelected());
        rightWeeklyKills.setSelected(!leftWeeklyKills.isSelected());

    }

    /**
     * The presenter calls this after the fill methods; each chart is invalidated so it draws its
     * new data, then animated for Converters.animDurationShort.
     */
    @Override
    public void notifyChartDataChanged()
    {

        // invalidate comes before animate so the chart has drawn the new data before the animation
        // runs.
        walkChart.invalidate();
        walkChart.animateY(Converters.animDurationShort);
        swimChart.invalidate();
        swimChart.animateY(Converters.animDurationShort);
        rideChart.invalidate();
        rideChart.animateY(Converters.animDurationShort);

        // The pie charts animate on both axes, while the bar and radar charts animate only on Y.
        rankChart.invalidate();
        rankChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);
        radarChart.invalidate();
        radarChart.animateY(Converters.animDurationShort);

        dmgChart.invalidate();
        dmgChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);

        longestChart.invalidate();
        longestChart.animateY(Converters.animDurationShort);

        // Hiding the progress here ties the end of loading to the moment all charts have their
        // data.
        getMainActivity().showProgress(false);

    }

    /**
     * Clears any fixed X axis maximum so the chart computes it again from the data set just before
     * this call.
     */
    private void resetBarChart(BarChart chart)
    {
        chart.getXAxis().resetAxisMaximum();
    }

    /**
     * Looks up every widget once per view creation and applies the static chart styles; the fill
     * methods only change data afterwards.
     */
    private void initViews(final View rootView)
    {
        // Runs before any lookup; showing the interstitial is left to the activity's own schedule.
        getMainActivity().showPeriodicInterstitial();

        walkChart = (HorizontalBarChart) rootView.findViewById(R.id.cpv31_walk_chart);
        swimChart = (HorizontalBarChart) rootView.findViewById(R.id.cpv31_swim_chart);
        rideChart = (HorizontalBarChart) rootView.findViewById(R.id.cpv31_ride_chart);
        rankChart = (PieChart) rootView.findViewById(R.id.cpv_rank_chart);
        radarChart = (RadarChart) rootView.findViewById(R.id.cpv_player_chart);
        spinner = (Spinner) rootView.findViewById(R.id.cpv_season_spinner);

        // adapter set
        SeasonSpinnerAdapter adapter = new SeasonSpinnerAdapter(seasons, getMainActivity());

        // The adapter reads the same seasons list that the listeners index into, so spinner
        // positions and list indices match.
        spinner.setAdapter(adapter);
        // Skipped for an empty list, where getCurrentSeasonListID would return -1.
        if (seasons.size() > 0)
        {
            // Preselects the season stored in preferences, or the last season if none matches.
            spinner.setSelection(getCurrentSeasonListID());
        }

        leftPlayerNameTop = (TextView) rootView.findViewById(R.id.left_player_cmp);
        rightPlayerNameTop = (TextView) rootView.findViewById(R.id.right_player_cmp);
        leftRankImage = (RankImage) rootView.findViewById(R.id.cpv_rankImage_left);
        rightRankImage = (RankImage) rootView.findViewById(R.id.cpv_rankImage_right);

        leftPlayerName23 = (TextView) rootView.findViewById(R.id.cpv_23_leftname);
        rightPlayerName23 = (TextView) rootView.findViewById(R.id.cpv_23_rightname);

        left23rounds = (TextView) rootView.findViewById(R.id.cpv23_left_rounds);
        left23wins = (TextView) rootView.findViewById(R.id.cpv23_left_wins);
        left23top10 = (TextView) rootView.findViewById(R.id.cpv23_left_top10);
        left23AVGSurvTime = (TextView) rootView.findViewById(R.id.cpv23_left_surv_time);
        left23Losses = (TextView) rootView.findViewById(R.id.cpv23_left_losses);

        right23rounds = (TextView) rootView.findViewById(R.id.cpv23_right_rounds);
        right23wins = (TextView) rootView.findViewById(R.id.cpv23_right_wins);
        right23top10 = (TextView) rootView.findViewById(R.id.cpv23_right_10);
        right23AVGSurvTime = (TextView) rootView.findViewById(R.id.cpv23_right_surv_time);
        right23Losses = (TextView) rootView.findViewById(R.id.cpv23_right_losses);

        left31Walk = (TextView) rootView.findViewById(R.id.cpv31_left_walk);
        left31Swim = (TextView) rootView.findViewById(R.id.cpv31_left_swim);
        left31Ride = (TextView) rootView.findViewById(R.id.cpv31_left_ride);

        right31Walk = (TextView) rootView.findViewById(R.id.cpv31_right_walk);
        right31Swim = (TextView) rootView.findViewById(R.id.cpv31_right_swim);
        right31Ride = (TextView) rootView.findViewById(R.id.cpv31_right_ride);

        leftPlayerName32 = (TextView) rootView.findViewById(R.id.cpv_32_leftname);
        rightPlayerName32 = (TextView) rootView.findViewById(R.id.cpv_32_rightname);

        leftDailyWins = (TextView) rootView.findViewById(R.id.cpv32_left_wins);
        leftDailyKills = (TextView) rootView.findViewById(R.id.cpv32_left_kills);
        leftDailyRounds = (TextView) rootView.findViewById(R.id.cpv32_left_rounds);
        leftWeeklyWins = (TextView) rootView.findViewById(R.id.cpv32_left_wik_wins);
        leftWeeklyKills = (TextView) rootView.findViewById(R.id.cpv32_left_wik_kills);

        rightDailyWins = (TextView) rootView.findViewById(R.id.cpv32_right_wins);
        rightDailyKills = (TextView) rootView.findViewById(R.id.cpv32_right_kills);
        rightDailyRounds = (TextView) rootView.findViewById(R.id.cpv32_right_rounds);
        rightWeeklyWins = (TextView) rootView.findViewById(R.id.cpv32_right_wik_wins);
        rightWeeklyKills = (TextView) rootView.findViewById(R.id.cpv32_right_wik_kills);

        left42kills = (TextView) rootView.findViewById(R.id.cpv42_left_kills);
        left42assists = (TextView) rootView.findViewById(R.id.cpv42_left_assists);
        left42dbno = (TextView) rootView.findViewById(R.id.cpv42_left_dbno);
        left42dmgToKill = (TextView) rootView.findViewById(R.id.cpv42_left_dmgtokill);
        left42AvgDmg = (TextView) rootView.findViewById(R.id.cpv42_left_avgdmg);

        right42kills = (TextView) rootView.findViewById(R.id.cpv42_right_kills);
        right42assists = (TextView) rootView.findViewById(R.id.cpv42_right_assists);
        right42dbno = (TextView) rootView.findViewById(R.id.cpv42_right_dbno);
        right42dmgToKill = (TextView) rootView.findViewById(R.id.cpv42_right_dmgtokill);
        right42AvgDmg = (TextView) rootView.findViewById(R.id.cpv42_right_avgdmg);

        left42PlayerName = (TextView) rootView.findViewById(R.id.cpv_42_leftname);
        right42PlayerName = (TextView) rootView.findViewById(R.id.cpv_42_rightname);

        left43boosts = (TextView) rootView.findViewById(R.id.cpv43_left_boosts);
        left43heals = (TextView) rootView.findViewById(R.id.cpv43_left_heals);
        left43revives = (TextView) rootView.findViewById(R.id.cpv43_left_revives);
        left43teamkills = (TextView) rootView.findViewById(R.id.cpv43_left_teamkills);
        left43suicides = (TextView) rootView.findViewById(R.id.cpv43_left_suicides);

        right43boosts = (TextView) rootView.findViewById(R.id.cpv43_right_boosts);
        right43heals = (TextView) rootView.findViewById(R.id.cpv43_right_heals);
        right43revives = (TextView) rootView.findViewById(R.id.cpv43_right_revives);
        right43teamkills = (TextView) rootView.findViewById(R.id.cpv43_right_teamkills);
        right43suicides = (TextView) rootView.findViewById(R.id.cpv43_right_suicides);

        left51mostkills = (TextView) rootView.findViewById(R.id.cpv51_left_mostkills);
        left51weapacq = (TextView) rootView.findViewById(R.id.cpv51_left_weapacq);
        left52vehicleDestr = (TextView) rootView.findViewById(R.id.cpv52_left_vehicledestr);
        left52Roadkills = (TextView) rootView.findViewById(R.id.cpv52_left_roadkills);
        left52headshots = (TextView) rootView.findViewById(R.id.cpv52_left_headshots);
        left52killstreak = (TextView) rootView.findViewById(R.id.cpv52_left_maxkillstreak);

        right51mostkills = (TextView) rootView.findViewById(R.id.cpv51_right_mostkills);
        right51weapacq = (TextView) rootView.findViewById(R.id.cpv51_right_weapacq);
        right52vehicleDestr = (TextView) rootView.findViewById(R.id.cpv51_right_vehicledestr);
        right52Roadkills = (TextView) rootView.findViewById(R.id.cpv51_right_roadkills);
        right52headshots = (TextView) rootView.findViewById(R.id.cpv51_right_headshots);
        right52killstreak = (TextView) rootView.findViewById(R.id.cpv51_right_maxkillstreak);

        // The damage pie and the longest-distance bar chart are looked up after the text views but
        // styled with the other charts below.
        dmgChart = (PieChart) rootView.findViewById(R.id.cpv_dmg_chart);
        longestChart = (HorizontalBarChart) rootView.findViewById(R.id.cpv51_longest);


        // formatting charts
        formatRadarChart(radarChart);
        // Each half-pie chart is styled together with the PieDataSet that will later carry its
        // values.
        formatHalfPieChart(rankChart, pieDataSet, "Rank points");
        formatHalfPieChart(dmgChart, dmgPieDataSet, "Damage Dealt");
        formatBarChart(walkChart);
        formatBarChart(swimChart);
        formatBarChart(rideChart);
        formatBarChart(longestChart);


    }

    /**
     * Configures a static radar chart: no description and no touch, a legend placed outside the
     * plot, and five fixed category labels on the X axis.
     */
    private void formatRadarChart(RadarChart radarChart)
    {
        radarChart.getDescription().setEnabled(false);
        // Touch is disabled, so the radar chart cannot be rotated or highlighted.
        radarChart.setTouchEnabled(false);

        Legend l = radarChart.getLegend();
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(getResources().getColor(R.color.textColor));

        // This starts a 150 ms animation while the chart has no data yet; notifyChartDataChanged
        // animates again once data arrives.
        radarChart.animateXY(
            150, 150,
            Easing.EasingOption.EaseInOutBack,
            Easing.EasingOption.EaseInOutBack);

        final XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter()
        {
            // Built when the formatter is created, which is during initViews, so getMainActivity
            // must already return the activity.
            private String[] mActivities =
                new String[] {
                    getMainActivity().getString(R.string.survive),
                    getMainActivity().getString(R.string.damage),
                    getMainActivity().getString(R.string.agressive),
                    getMainActivity().getString(R.string.support),
                    getMainActivity().getString(R.string.moving)
                };

            @Override
            public String getFormattedValue(float value, AxisBase axis)
            {
                // Wraps the index modulo the five labels: a value of 6.0 gives index 1 and shows
                // the second label.
                return mActivities[(int)value % mActivities.length];
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.whiteColor));

        final YAxis yAxis = radarChart.getYAxis();
        // Five labels with force false, and labels are not drawn anyway, so this only shapes the
        // grid spacing.
        yAxis.setLabelCount(5, false);
        yAxis.setTextColor(getResources().getColor(R.color.whiteColor));
        yAxis.setTextSize(9f);
        yAxis.setYOffset(0f);
        yAxis.setXOffset(0f);
        // Pins the minimum to zero so the radar scale always starts at the center.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
    }

    /**
     * Gives the title a normal style and gray color across its whole length, for use as the pie
     * chart's center text.
     */
    private SpannableString generateCenterSpannableText(String title)
    {

        SpannableString s = new SpannableString(title);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length(), 0);
        return s;
    }

    /**
     * The pieDataSet parameter is the set passed in, not necessarily the field of the same name;
     * this method styles that set so later setValues calls keep the style.
     */
    private void formatHalfPieChart(final PieChart pieChart,
                                    PieDataSet pieDataSet,
                                    String title)
    {


        pieChart.getDescription().setEnabled(false);
        pieChart.setCenterText(generateCenterSpannableText(title));

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.transparent25));
        pieChart.setDrawCenterText(true);

        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // Adds 20 units of left and right padding so that labels placed outside the slices have
        // room.
        pieChart.setExtraOffsets(20.f, 0, 20.f, 0.f);

        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.setEntryLabelColor(getResources().getColor(R.color.textColor));
        pieChart.setEntryLabelTextSize(12f);

        // Value text and the slice settings are set on the data set rather than on the chart, so
        // they survive each new PieData wrapper.
        pieDataSet.setValueTextColor(getResources().getColor(R.color.textColor));
        pieDataSet.setValueTextSize(12f);

        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        // Both the entry name and the value are drawn outside the slice, next to their slice.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // add a lot of colors

        final ArrayList<Integer> colors = new ArrayList<>();

        colors.add(getResources().getColor(R.color.squadColor1));
        colors.add(getResources().getColor(R.color.squadColor2));
        colors.add(getResources().getColor(R.color.squadColor3));
        colors.add(getResources().getColor(R.color.squadColor4));
        colors.add(getResources().getColor(R.color.squadColor5));
        colors.add(getResources().getColor(R.color.squadColor6));
        colors.add(getResources().getColor(R.color.squadColor7));
        colors.add(getResources().getColor(R.color.squadColor8));
        colors.add(getResources().getColor(R.color.squadColor9));
        colors.add(getResources().getColor(R.color.squadColor10));

        // The ten colors are used in turn, one per slice; if there are more slices than colors,
        // the colors repeat.
        pieDataSet.setColors(colors);

    }

    /**
     * Styles a horizontal bar chart as a static display: no touch, no legend, no right axis, and X
     * labels hidden so only the bars and the value axis show.
     */
    private void formatBarChart(final HorizontalBarChart horizontalBarChart)
    {


        horizontalBarChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        horizontalBarChart.setPinchZoom(false);

        horizontalBarChart.setDrawGridBackground(false);

        // With touch disabled the pinch setting above has no visible effect, but both keep the
        // chart fixed.
        horizontalBarChart.setTouchEnabled(false);

        Legend l = horizontalBarChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = horizontalBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps X axis steps to whole bar indices.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getResources().getColor(R.color.textColor));
        xAxis.setDrawLabels(false);

        YAxis axisLeft = horizontalBarChart.getAxisLeft();
        axisLeft.setTextColor(getResources().getColor(R.color.textColor)); // left y-axis
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        // Value bars start at zero, so the bar lengths are proportional to their values.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setValueFormatter(new IAxisValueFormatter()
        {
            @Override
            public String getFormattedValue(float value, AxisBase axis)
            {
                // Every value-axis label is formatted with Converters.FLOAT_FORMAT0KM.
                return String.format(Converters.FLOAT_FORMAT0KM, value);
            }
        });

        // Only the left axis shows values; the right one is turned off so labels appear just once.
        horizontalBarChart.getAxisRight().setEnabled(false);

        // Lets the X range fit all bars exactly; resetBarChart clears any fixed maximum whenever
        // new data arrives.
        horizontalBarChart.setFitBars(true); // make the x-axis fit exactly all bars
    }

    /**
     * Each call creates new lambda instances and stores them in the fields, replacing the previous
     * ones; removeListeners relies on these fields, so it must run before the next addListeners.
     */
    private void addListeners()
    {
        // None of the five listeners passes the clicked mode; each only asks the presenter to
        // reload for the season chosen in the spinner, which is expected to be a valid index into
        // seasons.
        fppListener = view ->
        {
            getPresenter().getStats(seasons.get(spinner.getSelectedItemPosition()).getId());
        };

        tppListener = view ->
        {
            getPresenter().getStats(seasons.get(spinner.getSelectedItemPosition()).getId());
        };

        soloListener = view ->
        {
            getPresenter().getStats(seasons.get(spinner.getSelectedItemPosition()).getId());
        };

        duoListener = view ->
        {
            getPresenter().getStats(seasons.get(spinner.getSelectedItemPosition()).getId());
        };

        squadListener = view ->
        {
            getPresenter().getStats(seasons.get(spinner.getSelectedItemPosition()).getId());
        };

        // The button listener holders belong to the application, so they outlive this controller,
        // and these registrations must be removed in onDetach.
        getPassContext().getFppButtonListener().addOnClickListener(fppListener);
        getPassContext().getTppButtonListener().addOnClickListener(tppListener);
        getPassContext().getSoloButtonListener().addOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().addOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().addOnClickListener(squadListener);

        // A spinner keeps one listener at a time, so setting it again on each attach replaces the
        // old one instead of adding a second.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The position is used directly as the index into seasons, which matches because
                // the adapter was built from the same list.
                getPresenter().getStats(seasons.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

    }

    /**
     * Removes exactly the instances stored by the last addListeners; the spinner listener is not
     * removed here and stays set until the next attach replaces it.
     */
    private void removeListeners()
    {
        getPassContext().getFppButtonListener().delOnClickListener(fppListener);
        getPassContext().getTppButtonListener().delOnClickListener(tppListener);
        getPassContext().getSoloButtonListener().delOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().delOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().delOnClickListener(squadListener);
    }

    /**
     * The counterpart of onAttach: the subscriptions are dropped and the button bar state is
     * restored before the super call.
     */
    @Override
    protected void onDetach(final View view)
    {
        removeListeners();

        // Restores the visibility saved in onAttach, undoing the forced showButtonsLayout(true).
        getMainActivity().showButtonsLayout(isButtonsLayoutVisible);

        super.onDetach(view);
    }

    /**
     * Releases the banner when the view is destroyed, and clears the field so addBanner builds a
     * new banner for the next view.
     */
    @Override
    protected void onDestroyView(final View view)
    {
        if (adView != null)
        {
            adView.destroy();
            adView = null;
        }
        super.onDestroyView(view);
    }

    /**
     * Gives each of the three distance charts its own BarData; the legend text color is set again
     * because each new data set rebuilds the legend.
     */
    @Override
    public void fill31Charts(final ArrayList<IBarDataSet> dataWalk,
                             final ArrayList<IBarDataSet> dataSwim,
                             final ArrayList<IBarDataSet> dataRide)
    {
        walkChart.setData(new BarData(dataWalk));
        walkChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));

        swimChart.setData(new BarData(dataSwim));
        swimChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));

        rideChart.setData(new BarData(dataRide));
        rideChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));

        // Run after setData so each X axis maximum is computed again from the new bars.
        resetBarChart(walkChart);
        resetBarChart(swimChart);
        resetBarChart(rideChart);

    }

    @Override
    public void showStats()
    {

    }

    /**
     * Works like fill22 but for the damage chart and its own persistent data set.
     */
    @Override
    public void fill41(final ArrayList<PieEntry> data)
    {
        // setValues swaps the entries in place, keeping the colors and text settings from
        // formatHalfPieChart.
        dmgPieDataSet.setValues(data);
        PieData pieData = new PieData(dmgPieDataSet);
        dmgChart.setData(pieData);
    }

    /**
     * Reads the key "assits" as it is spelled here; the presenter's map must use that exact key or
     * unboxing fails.
     */
    @Override
    public void fill42(final HashMap<String, Float> leftHash,
                       final HashMap<String, Float> rightHash)
    {
        left42kills.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("kills")));
        left42assists.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("assits")));
        left42dbno.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("dbno")));
        // The two damage rows use Converters.FLOAT_FORMAT, while the count rows above use
        // FLOAT_FORMAT00.
        left42dmgToKill.setText(String.format(Converters.FLOAT_FORMAT, leftHash.get("dmgtokill")));
        left42AvgDmg.setText(String.format(Converters.FLOAT_FORMAT, leftHash.get("avgdmg")));

        right42kills.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("kills")));
        right42assists.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("assits")));
        right42dbno.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("dbno")));
        right42dmgToKill.setText(String.format(Converters.FLOAT_FORMAT, rightHash.get("dmgtokill")));
        right42AvgDmg.setText(String.format(Converters.FLOAT_FORMAT, rightHash.get("avgdmg")));

        // Same tie rule as the other blocks: equal kills select the left cell and clear the right
        // one.
        left42kills.setSelected(leftHash.get("kills") >= rightHash.get("kills"));
        left42assists.setSelected(leftHash.get("assits") >= rightHash.get("assits"));
        left42dbno.setSelected(leftHash.get("dbno") >= rightHash.get("dbno"));
        left42dmgToKill.setSelected(leftHash.get("dmgtokill") >= rightHash.get("dmgtokill"));
        left42AvgDmg.setSelected(leftHash.get("avgdmg") >= rightHash.get("avgdmg"));

        right42kills.setSelected(!left42kills.isSelected());
        right42assists.setSelected(!left42assists.isSelected());
        right42dbno.setSelected(!left42dbno.isSelected());
        right42dmgToKill.setSelected(!left42dmgToKill.isSelected());
        right42AvgDmg.setSelected(!left42AvgDmg.isSelected());
    }

    /**
     * Same compare-and-select rules as fill23; on every row, teamkills and suicides included, the
     * larger raw value is the one selected.
     */
    @Override
    public void fill43(final HashMap<String, Float> leftHash,
                       final HashMap<String, Float> rightHash)
    {
        left43boosts.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("boosts")));
        left43heals.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("heals")));
        left43revives.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("revives")));
        left43teamkills.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("teamkills")));
        left43suicides.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("suicides")));

        right43boosts.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("boosts")));
        right43heals.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("heals")));
        right43revives.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("revives")));
        right43teamkills.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("teamkills")));
        right43suicides.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("suicides")));

        // Example: left heals 10 and right heals 12 leaves left43heals unselected, so right43heals
        // is selected.
        left43boosts.setSelected(leftHash.get("boosts") >= rightHash.get("boosts"));
        left43heals.setSelected(leftHash.get("heals") >= rightHash.get("heals"));
        left43revives.setSelected(leftHash.get("revives") >= rightHash.get("revives"));
        left43teamkills.setSelected(leftHash.get("teamkills") >= rightHash.get("teamkills"));
        left43suicides.setSelected(leftHash.get("suicides") >= rightHash.get("suicides"));

        right43boosts.setSelected(!left43boosts.isSelected());
        right43heals.setSelected(!left43heals.isSelected());
        right43revives.setSelected(!left43revives.isSelected());
        right43teamkills.setSelected(!left43teamkills.isSelected());
        right43suicides.setSelected(!left43suicides.isSelected());
    }

    /**
     * Fills the longest-distance bar chart and the most-kills, weapons, vehicle, roadkill,
     * headshot and kill-streak rows in one call.
     */
    @Override
    public void fill51(final ArrayList<IBarDataSet> data,
                       final HashMap<String, Float> leftHash,
                       final HashMap<String, Float> rightHash)
    {
        // A new BarData wraps the data sets; resetBarChart then lets the X axis fit them.
        BarData longestBarData = new BarData(data);
        longestChart.setData(longestBarData);
        longestChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));
        // Must follow setData so the recomputed maximum uses the new bars.
        resetBarChart(longestChart);

        left51mostkills.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("mostkills")));
        left51weapacq.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("weapacq")));
        left52vehicleDestr.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("vehicledestr")));
        left52Roadkills.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("roadkills")));
        left52headshots.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("headshots")));
        left52killstreak.setText(String.format(Converters.FLOAT_FORMAT00, leftHash.get("killstr")));

        right51mostkills.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("mostkills")));
        right51weapacq.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("weapacq")));
        right52vehicleDestr.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("vehicledestr")));
        right52Roadkills.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("roadkills")));
        right52headshots.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("headshots")));
        right52killstreak.setText(String.format(Converters.FLOAT_FORMAT00, rightHash.get("killstr")));

        // Keys must exist in both maps, and each row follows the left >= right rule with the right
        // cell set to the opposite.
        left51mostkills.setSelected(leftHash.get("mostkills") >= rightHash.get("mostkills"));
        left51weapacq.setSelected(leftHash.get("weapacq") >= rightHash.get("weapacq"));
        left52vehicleDestr.setSelected(leftHash.get("vehicledestr") >= rightHash.get("vehicledestr"));
        left52Roadkills.setSelected(leftHash.get("roadkills") >= rightHash.get("roadkills"));
        left52headshots.setSelected(leftHash.get("headshots") >= rightHash.get("headshots"));
        left52killstreak.setSelected(leftHash.get("killstr") >= rightHash.get("killstr"));

        right51mostkills.setSelected(!left51mostkills.isSelected());
        right51weapacq.setSelected(!left51weapacq.isSelected());
        right52vehicleDestr.setSelected(!left52vehicleDestr.isSelected());
        right52Roadkills.setSelected(!left52Roadkills.isSelected());
        right52headshots.setSelected(!left52headshots.isSelected());
        right52killstreak.setSelected(!left52killstreak.isSelected());

    }

    /**
     * Maps the season id saved in preferences to its position in seasons, falling back to the last
     * position when nothing matches.
     */
    private int getCurrentSeasonListID()
    {
        // Compared with equals on each season id, so a null stored id finds no match and the
        // fallback is used.
        String id = getPassContext().getPreferenceDataManager().getSeason();

        for (Season season : seasons)
        {
            if (season.getId().equals(id))
            {
                // indexOf gives the first position equal to this season; for seasons [a, b, c] and
                // stored id of b the result is 1.
                return seasons.indexOf(season);
            }
        }

        // Example: for three seasons with no match the result is 2; for an empty list it would be
        // -1, which is why initViews checks the size first.
        return seasons.size() - 1;
    }

    /**
     * Builds and loads a smart-size banner into the cpv_ads container, unless premium is enabled
     * or a banner already exists.
     */
    private void addBanner(View rootView)
    {
        // Premium users get the container hidden and no ad is requested.
        if (((MainActivity) getActivity()).isPremiumEnabled())
        {
            rootView.findViewById(R.id.cpv_ads).setVisibility(View.GONE);
            return;
        }

        // Guards against creating a second AdView while one is still alive.
        if (adView != null)
        {
            return;
        }

        // Cast to LinearLayout when the banner is added, so the cpv_ads view must be a
        // LinearLayout.
        adLayout = rootView.findViewById(R.id.cpv_ads);

        // set the ad unit ID

        adView = new AdView(getActivity());
        // SMART_BANNER sizes the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Initiate a generic request to load it with an ad

        Bundle extras = new Bundle();
        // Unless consent is PERSONALIZED, the npa extra set to "1" asks AdMob for non-personalized
        // ads; that includes unknown consent.
        if (!((MainActivity) getActivity()).getConsStatus().equals(ConsentStatus.PERSONALIZED))
        {
            extras.putString("npa", "1");
        }
        // The extras bundle is attached for the AdMob adapter so the consent choice travels with
        // the request.
        AdRequest adRequest =
            new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // The load is started before the view is added to the layout; the banner appears once the
        // ad is loaded.
        adView.loadAd(adRequest);

        ((LinearLayout) adLayout).addView(adView);
    }

}
