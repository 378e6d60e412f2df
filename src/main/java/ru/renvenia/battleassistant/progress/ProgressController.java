/*
 * Shows a player's progress across seasons as three line charts, a horizontal bar chart, a pie
 * chart and a grid of lifetime values per mode, acting as the Conductor MvpController side of
 * ProgressContract. The constructor drops the lifetime pseudo-season and replaces a null player
 * with PlayerNull, and createPresenter hands both to ProgressPresenter. On each attach, initViews
 * binds and styles every widget, addListeners hooks the FPP and TPP buttons, and loadStats is
 * requested. The order matters because every setter writes straight into fields that initViews
 * assigns. onDetach unregisters the same listener instances.
 */
package ru.renvenia.battleassistant.progress;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.LegendSquares;
import ru.renvenia.battleassistant.data.LifetimeStatsValues;
import ru.renvenia.battleassistant.data.null_data.PlayerNull;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;

/**
 * The Progress Screen
 */
public class ProgressController extends MvpController<ProgressContract.View, ProgressContract.Presenter>
        implements ProgressContract.View {

    /**
     * One text view per statistic and mode; they are bound in initViews and written only by
     * setLifeValues.
     */
    private TextView winsSolo;
    private TextView winsDuo;
    private TextView winsSquad;
    private TextView killsSolo;
    private TextView killsDuo;
    private TextView killsSquad;
    private TextView playtimeSolo;
    private TextView playtimeDuo;
    private TextView playtimeSquad;
    private TextView kdSolo;
    private TextView kdDuo;
    private TextView kdSquad;
    private TextView avgDmgSolo;
    private TextView avgDmgDuo;
    private TextView avgDmgSquad;
    private TextView longSolo;
    private TextView longDuo;
    private TextView longSquad;
    private TextView top10Solo;
    private TextView top10Duo;
    private TextView top10Squad;

    /**
     * Bound and styled in initViews. The set...ChartData methods dereference these fields, so
     * calling them before the first attach throws NullPointerException.
     */
    private HorizontalBarChart distanceChart;
    private PieChart matchesChart;
    private LineChart dmgChart;
    private LineChart winPtsChart;
    private LineChart kdChart;

    /**
     * Kept in fields so removeListeners can pass the exact instances that addListeners registered.
     */
    private View.OnClickListener tppListener;
    private View.OnClickListener fppListener;

    /**
     * Created once and styled in initViews. setMatchesChartData only swaps its values, so slice
     * colors and text settings carry over between updates.
     */
    private PieDataSet pieDataSet = new PieDataSet(new ArrayList<>(), "label");
    /**
     * English defaults replaced by localized resources in initViews; the distance axis formatter
     * reads these fields each time it formats a label, so it sees the localized text.
     */
    private String soloString = "solo";
    private String duoString = "duo";
    private String squadString = "squad";

    private final List<Season> seasons = new ArrayList<>();
    private final Player player;

    private LegendSquares legendSquares;

    /**
     * Copies every season whose id differs from PassApplication.LIFETIME. For example, ids
     * [LIFETIME, s1, s2] leave seasons as [s1, s2], and a null list leaves it empty. A null player
     * becomes a PlayerNull, so the player field is never null.
     */
    public ProgressController(List<Season> seasonList, Player currentPlayer) {
        if (seasonList != null) {
            for (Season season : seasonList) {
                if (!season.getId().equals(PassApplication.LIFETIME)) {
                    seasons.add(season);
                }
            }
        }

        if(currentPlayer != null){
            player = currentPlayer;
        }else{
            player = new PlayerNull();
        }

    }

    /**
     * Produces an empty season list and a PlayerNull player.
     */
    public ProgressController() {
        this(null, null);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false; the container is left for Conductor to manage.
        return inflater.inflate(R.layout.progress_view, container, false);
    }

    @Override
    public ProgressContract.Presenter createPresenter() {
        // The presenter receives the filtered season list and the non-null player chosen in the
        // constructor.
        return new ProgressPresenter(seasons, player);
    }

    @Override
    public PassApplication getPassContext() {
        // Casts the application context, so the application class must be PassApplication or a
        // ClassCastException follows.
        return (PassApplication)getApplicationContext();
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void showProgress(boolean show) {
        getMainActivity().showProgress(show);
    }

    @Override
    public void showProgressText(boolean show, String data) {
        // The activity method takes the text first and the flag second, the reverse of this
        // interface's order.
        getMainActivity().showLoadingText(data, show);
    }

    @Override
    public void showError(String data) {
        Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both lambdas do the same thing: they ask the presenter to redraw for whatever view mode the
     * activity reports at click time. Either button therefore re-renders using the activity's
     * current FPP/TPP state rather than a fixed mode.
     */
    private void addListeners() {
        fppListener = v -> getPresenter().showStats(getMainActivity().getViewMode());
        tppListener = v -> getPresenter().showStats(getMainActivity().getViewMode());
        getPassContext().getFppButtonListener().addOnClickListener(fppListener);
        getPassContext().getTppButtonListener().addOnClickListener(tppListener);
    }

    /**
     * Removal needs the same instances that were added; onDetach calls this so the app-wide button
     * listeners do not keep calling into a detached controller.
     */
    private void removeListeners() {
        getPassContext().getFppButtonListener().delOnClickListener(fppListener);
        getPassContext().getTppButtonListener().delOnClickListener(tppListener);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        if (player == null || seasons == null) getActivity().finish();
        // Views must be bound before loadStats, because the presenter's responses land in the
        // chart and text fields that initViews assigns.
        initViews(view);
        addListeners();
        // Runs on every attach, so returning to this screen requests the statistics again.
        getPresenter().loadStats();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        removeListeners();
    }

    /**
     * Each line-chart setter follows the same steps: wrap the data sets in a new LineData, recolor
     * the legend text, invalidate, then animate both axes for Converters.animDurationShort.
     */
    @Override
    public void setWinChartData(ArrayList<ILineDataSet> chartData) {
        winPtsChart.setData(new LineData(chartData));
        winPtsChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));
        winPtsChart.invalidate();
        winPtsChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);
    }

    @Override
    public void setDmgChartData(ArrayList<ILineDataSet> chartData) {
        dmgChart.setData(new LineData(chartData));
        dmgChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));
        dmgChart.invalidate();
        dmgChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);
    }

    @Override
    public void setKDChartData(ArrayList<ILineDataSet> chartData) {
        kdChart.setData(new LineData(chartData));
        kdChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));
        kdChart.invalidate();
        kdChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);
    }

    @Override
    public void setDistChartData(ArrayList<IBarDataSet> chartData) {
        // A bar version of the same steps. The bar x positions are labeled by setXforDistance, so
        // the data sets must follow the squad, solo, duo order.
        distanceChart.setData(new BarData(chartData));
        distanceChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));
        distanceChart.invalidate();

        distanceChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);

    }

    @Override
    public void setMatchesChartData(ArrayList<PieEntry> chartData) {
        // Only the entries change; the shared pieDataSet keeps the colors set in initViews,
        // applied to slices in order: green, yellow, then the text color.
        pieDataSet.setValues(chartData);
        PieData data = new PieData(pieDataSet);
        matchesChart.setData(data);
        matchesChart.invalidate();

        matchesChart.animateXY(Converters.animDurationShort, Converters.animDurationShort);

    }

    @Override
    public void fillStats(SeasonStats seasonStats){

    }

    /**
     * Shows the activity's periodic interstitial, loads the localized mode names, binds all text
     * views, and configures each chart's axes, legend and touch behavior. Everything here must
     * finish before any setter runs.
     */
    private void initViews(View view) {

        getMainActivity().showPeriodicInterstitial();

        soloString = getResources().getString(R.string.solo);
        duoString = getResources().getString(R.string.duo);
        squadString = getResources().getString(R.string.squad);

        winsSolo = (TextView) view.findViewById(R.id.wins_solo_ldl);
        top10Solo = (TextView) view.findViewById(R.id.top10_solo_ldl);
        killsSolo = (TextView) view.findViewById(R.id.kills_solo_ldl);
        playtimeSolo = (TextView) view.findViewById(R.id.playtime_solo_ldl);
        kdSolo = (TextView) view.findViewById(R.id.kd_solo_ldl);
        avgDmgSolo = (TextView) view.findViewById(R.id.avgdmg_solo_ldl);
        longSolo = (TextView) view.findViewById(R.id.long_solo_ldl);
        winsDuo = (TextView) view.findViewById(R.id.wins_duo_ldl);
        top10Duo = (TextView) view.findViewById(R.id.top10_duo_ldl);
        killsDuo = (TextView) view.findViewById(R.id.kills_duo_ldl);
        playtimeDuo = (TextView) view.findViewById(R.id.playtime_duo_ldl);
        kdDuo = (TextView) view.findViewById(R.id.kd_duo_ldl);
        avgDmgDuo = (TextView) view.findViewById(R.id.avgdmg_duo_ldl);
        longDuo = (TextView) view.findViewById(R.id.long_duo_ldl);
        winsSquad = (TextView) view.findViewById(R.id.wins_squad_ldl);
        top10Squad = (TextView) view.findViewById(R.id.top10_squad_ldl);
        killsSquad = (TextView) view.findViewById(R.id.kills_squad_ldl);
        playtimeSquad = (TextView) view.findViewById(R.id.playtime_squad_ldl);
        kdSquad = (TextView) view.findViewById(R.id.kd_squad_ldl);
        avgDmgSquad = (TextView) view.findViewById(R.id.avgdmg_squad_ldl);
        longSquad = (TextView) view.findViewById(R.id.long_squad_ldl);

        getMainActivity().showTopBottomButtonsLayout(true, false); // Set top and bottom button layout visibility
        getMainActivity().showSearchButton(false); // Hide search button

        winPtsChart = (LineChart) view.findViewById(R.id.win_pts_chart);
        winPtsChart.getDescription().setEnabled(false);
        winPtsChart.setTouchEnabled(true);
        winPtsChart.setPinchZoom(true);

        XAxis xl = winPtsChart.getXAxis();
        // Dashed vertical grid lines: 10 px segments, 10 px gaps, phase 0.
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setTextColor(getResources().getColor(R.color.textColor));

        YAxis ll1 = winPtsChart.getAxisLeft();
        ll1.setTextColor(getResources().getColor(R.color.textColor));

        dmgChart = (LineChart) view.findViewById(R.id.avgdmg_chart);
        dmgChart.getDescription().setEnabled(false);
        dmgChart.setTouchEnabled(true);
        dmgChart.setPinchZoom(true);

        XAxis xl2 = dmgChart.getXAxis();
        xl2.enableGridDashedLine(10f, 10f, 0f);
        xl2.setTextColor(getResources().getColor(R.color.textColor));

        YAxis ll2 = dmgChart.getAxisLeft();

        ll2.setTextColor(getResources().getColor(R.color.textColor));

        kdChart = (LineChart) view.findViewById(R.id.kd_chart);
        kdChart.getDescription().setEnabled(false);
        kdChart.setTouchEnabled(true);
        kdChart.setPinchZoom(true);

        XAxis xl3 = kdChart.getXAxis();
        xl3.enableGridDashedLine(10f, 10f, 0f);

        xl3.setTextColor(getResources().getColor(R.color.textColor));

        YAxis ll3 = kdChart.getAxisLeft();

        ll3.setTextColor(getResources().getColor(R.color.textColor));


        // The distance chart is static: touch and pinch are off, bars start at y 0, and x
        // granularity 1 gives one label per integer bar position.
        distanceChart = (HorizontalBarChart) view.findViewById(R.id.longsetkill_chart_tmi);
        distanceChart.getDescription().setEnabled(false);
        distanceChart.setPinchZoom(false);
        distanceChart.setDrawGridBackground(false);
        distanceChart.setTouchEnabled(false);

        XAxis xl4 = distanceChart.getXAxis();
        xl4.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl4.setDrawAxisLine(true);
        xl4.setDrawGridLines(false);
        xl4.setGranularity(1f);
        xl4.setTextColor(getResources().getColor(R.color.textColor));

        YAxis ll4 = distanceChart.getAxisLeft();
        ll4.setTextColor(getResources().getColor(R.color.textColor));

        ll4.setDrawAxisLine(true);
        ll4.setDrawGridLines(true);
        ll4.setAxisMinimum(0f);
        distanceChart.getAxisRight().setEnabled(false);
        distanceChart.setFitBars(true);
        // This animation runs once at setup; setDistChartData animates again when data arrives.
        distanceChart.animateY(1000);

        Legend dl = distanceChart.getLegend();
        dl.setEnabled(false);
        dl.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        dl.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        dl.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        dl.setDrawInside(false);
        dl.setFormSize(8f);
        dl.setXEntrySpace(4f);

        matchesChart = (PieChart) view.findViewById(R.id.matches_chart);

        matchesChart.getDescription().setEnabled(false);

        // The center label is built by generateCenterSpannableText from the rounds-played string.
        matchesChart.setCenterText(generateCenterSpannableText());
        matchesChart.setDrawHoleEnabled(true);
        matchesChart.setHoleColor(getResources().getColor(R.color.transparent25));
        matchesChart.setDrawCenterText(true);

        matchesChart.setRotationEnabled(false);
        matchesChart.setHighlightPerTapEnabled(true);

        Legend ml = matchesChart.getLegend();
        ml.setEnabled(false);

        matchesChart.setEntryLabelColor(Color.BLACK);
        matchesChart.setEntryLabelTextSize(12f);

        pieDataSet.setValueTextColor(Color.BLACK);
        pieDataSet.setValueTextSize(12f);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(getResources().getColor(R.color.greenColor), getResources().getColor(R.color.yellowColor), getResources().getColor(R.color.textColor));

        // The custom legend takes three labels: walk, ride and swim.
        legendSquares = view.findViewById(R.id.legend_pv);
        legendSquares.setTexts(view.getContext().getString(R.string.walk),
                view.getContext().getString(R.string.ride), view.getContext().getString(R.string.swim));
    }

    @Override
        public void setTimeline(List<Season> seasons) {
        IAxisValueFormatter formatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // "value" represents the position of the label on the axis (x or y)
                String[] mActivities = createTimeline();
                return mActivities[(int) value % mActivities.length];
            }

            private String[] createTimeline() {
                List<String> shortNames = new ArrayList<>();
                // Iterates the method parameter, which shadows the seasons field, so labels follow
                // the list the presenter passes in.
                for (Season season : seasons) {
                    shortNames.add(Converters.getShortSeason(season.getId()));
                }
                return  shortNames.toArray(new String[0]);
            }

        };

        // One formatter is shared by all three line charts, so their x positions must index the
        // same season order.
        winPtsChart.getXAxis().setValueFormatter(formatter);
        dmgChart.getXAxis().setValueFormatter(formatter);
        kdChart.getXAxis().setValueFormatter(formatter);
        // The distance axis labels are installed here as well, so they exist only after
        // setTimeline has been called.
        setXforDistance();
    }

    private void setXforDistance() {
        // Maps x = 0 to squad, 1 to solo and 2 to duo, wrapping with modulo; bar data must be
        // placed at those positions for the labels to match.
        IAxisValueFormatter formatter = (value, axis) -> {
            String[] modes = {squadString, soloString, duoString};
            return modes[(int) value % modes.length];
        };
        distanceChart.getXAxis().setValueFormatter(formatter);
    }

    /**
     * Applies three spans over the whole string: 1.4x size, normal style and the theme text color.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(getResources().getString(R.string.rounds_played));
        s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, s.length(), 0);
        return s;
    }

    private void moveOffScreen() {
        int screenHeight = getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
        int offset = (int) (screenHeight * 0.65); /* percent to move */
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) matchesChart.getLayoutParams();
        rlParams.setMargins(0, 0, 0, -offset);
        matchesChart.setLayoutParams(rlParams);
    }

    /**
     * Fills the grid mode by mode. Top-10 percentage comes from calcWinProc(top10, rounds), K/D
     * from calcKD(kills, rounds, wins), average damage from calcAvgDmg(damage, rounds), and
     * playtime from secondsToHours on survived time. The boxed getters are unboxed with intValue
     * or floatValue, so any null value throws NullPointerException.
     */
    @Override
    public void setLifeValues(LifetimeStatsValues solo,
                               LifetimeStatsValues duo, LifetimeStatsValues squad) {

        winsSolo.setText(String.valueOf(solo.getWins()));
        winsDuo.setText(String.valueOf(duo.getWins()));
        winsSquad.setText(String.valueOf(squad.getWins()));

        top10Solo.setText(Converters.calcWinProc(solo.getTop10().intValue(), solo.getRounds().intValue()));
        top10Duo.setText(Converters.calcWinProc(duo.getTop10().intValue(), duo.getRounds().intValue()));
        top10Squad.setText(Converters.calcWinProc(squad.getTop10().intValue(), squad.getRounds().intValue()));

        killsSolo.setText(String.valueOf(solo.getKills()));
        killsDuo.setText(String.valueOf(duo.getKills()));
        killsSquad.setText(String.valueOf(squad.getKills()));

        playtimeSolo.setText(Converters.secondsToHours(solo.getSurvived_time()));
        playtimeDuo.setText(Converters.secondsToHours(duo.getSurvived_time()));
        playtimeSquad.setText(Converters.secondsToHours(squad.getSurvived_time()));
        kdSolo.setText(Converters.calcKD(solo.getKills().intValue(), solo.getRounds().intValue(),
                solo.getWins().intValue()));
        kdDuo.setText(Converters.calcKD(duo.getKills().intValue(), duo.getRounds().intValue(),
                duo.getWins().intValue()));
        kdSquad.setText(Converters.calcKD(squad.getKills().intValue(), squad.getRounds().intValue(),
                squad.getWins().intValue()));
        avgDmgSolo.setText(Converters.calcAvgDmg(solo.getDamage().floatValue(), solo.getRounds().intValue()));
        avgDmgDuo.setText(Converters.calcAvgDmg(duo.getDamage().floatValue(), duo.getRounds().intValue()));
        avgDmgSquad.setText(Converters.calcAvgDmg(squad.getDamage().floatValue(), squad.getRounds().intValue()));

        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        longSolo.setText(String.format(Converters.FLOAT_FORMAT, solo.getLongestkill()));
        longDuo.setText(String.format(Converters.FLOAT_FORMAT, duo.getLongestkill()));
        longSquad.setText(String.format(Converters.FLOAT_FORMAT, squad.getLongestkill()));

    }
}
