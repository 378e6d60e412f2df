/*
 * Team page of the match details: a damage pie chart, a horizontal bar chart, a timeline bar and a
 * participant list inside a Conductor controller whose Mosby presenter is built from the current
 * player and match. onCreateView inflates and styles everything once per view. The data arrives
 * through the contract's setters, which this controller does not call itself; each one swaps data
 * into an already styled widget and redraws it. A missing player or match finishes the host
 * activity on attach.
 */
package ru.renvenia.battleassistant.match_details.pages;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.customs.LegendSquares;
import ru.renvenia.battleassistant.customs.PlayerTimeObject;
import ru.renvenia.battleassistant.customs.TimelineBar;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.Player;

public class TeamInfoPageController extends MvpController<TeamInfoPageContract.View, TeamInfoPageContract.Presenter> implements TeamInfoPageContract.View{
    private PieChart damageChart;
    private HorizontalBarChart distanceChart;
    private RecyclerView participants;

    private final Player currentPlayer;
    private final Match currentMatch;
    /**
     * Kept across view recreation: initViews builds it only while it is null, so the same adapter
     * is attached to each new recycler.
     */
    private ParticipantsAdapter adapter;
    /**
     * Created once so the style set in initDamageChart survives; setMatchesChartData only swaps
     * its values.
     */
    private PieDataSet pieDataSet;

    private TextView winplace, matchLifetimeText;

    private TimelineBar timelineBar;
    private LegendSquares legendSquares;

    public TeamInfoPageController(Player currentPlayer, Match currentMatch) {
        this.currentPlayer = currentPlayer;
        this.currentMatch = currentMatch;
        // The label "label" is not shown, since the pie legend is disabled in initDamageChart.
        pieDataSet = new PieDataSet(new ArrayList<>(), "label");
    }

    /**
     * Every field is null through this constructor, so onAttach finishes the activity.
     */
    public TeamInfoPageController() {
        this(null, null);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.team_match_info_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void onAttach(View view) {
        // Only a null check; charts, list and texts get their data through the contract setters.
        checkNull();
    }

    @Override
    public TeamInfoPageContract.Presenter createPresenter() {
        return new TeamInfoPagePresenter(currentPlayer, currentMatch);
    }

    @Override
    public void fillData(List<MatchIncluded> participants) {
        // Finishing does not return, so the code below still runs, and with no current participant
        // the place text falls back to 0.
        if (getPresenter().getCurrentParticipant() == null) {
            getActivity().finish();
        }

        if (getPresenter().getCurrentParticipant() != null && getPresenter().getCurrentParticipant().getAttributes().getStats() != null) {
            winplace.setText(getActivity().getString(R.string.n, getPresenter().getCurrentParticipant().getAttributes().getStats().getWinPlace()));
        } else {
            winplace.setText(getActivity().getString(R.string.n, 0));
        }

        // The duration from the match header is turned to float and formatted by
        // Converters.secondsToText into the match_duration string.
        matchLifetimeText.setText(getResources().getString(R.string.match_duration, Converters.secondsToText(currentMatch.getHeader().getAttributes().getDuration().floatValue())));

        // The list is filled from the presenter's participants rather than from the participants
        // argument.
        adapter.setData(getPresenter().getParticipants());
    }

    private void initViews(View v) {
        winplace = (TextView) v.findViewById(R.id.winplace_tmi);
        damageChart = (PieChart) v.findViewById(R.id.damage_chart_tmi);
        distanceChart = (HorizontalBarChart) v.findViewById(R.id.distance_chart_tmi);
        participants = (RecyclerView) v.findViewById(R.id.participants_tmi);
        timelineBar = (TimelineBar) v.findViewById(R.id.timeline_tmi);
        matchLifetimeText = (TextView) v.findViewById(R.id.match_lifetime);
        legendSquares = (LegendSquares) v.findViewById(R.id.legend_tmi);
        // The three legend labels, in the order walk, ride, swim.
        legendSquares.setTexts(v.getContext().getString(R.string.walk),
                v.getContext().getString(R.string.ride),
                v.getContext().getString(R.string.swim));

        if (adapter == null) {
            adapter = new ParticipantsAdapter(getActivity());
        }

        participants.setHasFixedSize(true);
        participants.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each initViews gets a freshly inflated recycler, so exactly one divider is added per
        // view.
        participants.addItemDecoration(new ItemDecorationLine(v.getContext()));
        participants.setAdapter(adapter);

        initDamageChart(damageChart);
        initDistanceChart(distanceChart);
    }

    private void initDamageChart(PieChart pieChart) {
        pieChart.getDescription().setEnabled(false);
        pieChart.setCenterText(generateCenterSpannableText());
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.transparent25));
        pieChart.setDrawCenterText(true);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // Widens only the left and right margins, where the labels placed outside the slices are
        // drawn.
        pieChart.setExtraOffsets(20, 0.f, 20, 0.f);
        pieChart.getLegend().setEnabled(false);
        pieChart.setEntryLabelColor(getResources().getColor(R.color.textColor));
        pieChart.setEntryLabelTextSize(12f);

        pieDataSet.setValueTextColor(getResources().getColor(R.color.textColor));
        pieDataSet.setValueTextSize(12f);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Ten colors; MPAndroidChart picks them by index modulo the list size, so an eleventh
        // slice takes the first color again.
        pieDataSet.setColors(
                getResources().getColor(R.color.squadColor1),
                getResources().getColor(R.color.squadColor2),
                getResources().getColor(R.color.squadColor3),
                getResources().getColor(R.color.squadColor4),
                getResources().getColor(R.color.squadColor5),
                getResources().getColor(R.color.squadColor6),
                getResources().getColor(R.color.squadColor7),
                getResources().getColor(R.color.squadColor8),
                getResources().getColor(R.color.squadColor9),
                getResources().getColor(R.color.squadColor10));
    }

    private void initDistanceChart(HorizontalBarChart horizontalBarChart) {
        horizontalBarChart.getDescription().setEnabled(false);
        horizontalBarChart.setPinchZoom(false);
        horizontalBarChart.setDrawGridBackground(false);
        // With touch off the bars cannot be highlighted or dragged; the chart is display only.
        horizontalBarChart.setTouchEnabled(false);
        horizontalBarChart.getLegend().setEnabled(false);

        XAxis xAxis = horizontalBarChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one x label per bar index, which the formatter set in
        // setTimeline maps to a name.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getResources().getColor(R.color.textColor));

        YAxis yAxis = horizontalBarChart.getAxisLeft();

        yAxis.setTextColor(getResources().getColor(R.color.textColor));
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        // Bars start at zero on the value axis, and its labels use Converters.FLOAT_FORMAT0.
        yAxis.setAxisMinimum(0f);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format(Converters.FLOAT_FORMAT0, value);
            }
        });

        YAxis yAxisRight = horizontalBarChart.getAxisRight();

        yAxisRight.setEnabled(false);

        horizontalBarChart.setFitBars(true);
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(getResources().getString(R.string.damage_dealt));
        // All three spans cover the whole text: 1.4 times the normal size, normal style, the app
        // text color.
        s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, s.length(), 0);
        return s;
    }

    @Override
    public void setMatchesChartData(ArrayList<PieEntry> list) {
        // Reusing pieDataSet keeps its colors and label positions; only the entries and the
        // PieData wrapper are new, then the chart redraws and animates both axes for
        // Converters.animDuration.
        pieDataSet.setValues(list);
        PieData data_ = new PieData(pieDataSet);

        damageChart.setData(data_);
        damageChart.invalidate();

        damageChart.animateXY(Converters.animDuration, Converters.animDuration);
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void setDistanceChartData(ArrayList<IBarDataSet> barDataSets) {
        // Replaces the whole chart data with a new BarData built from the given sets, then redraws
        // and animates along y.
        BarData data = new BarData(barDataSets);
        distanceChart.setData(data);

        distanceChart.getLegend().setTextColor(getResources().getColor(R.color.textColor));
        distanceChart.invalidate();
        distanceChart.animateY(Converters.animDuration);
    }

    @Override
    public void setupTimeline(ArrayList<PlayerTimeObject> playerTimeObjects) {
        // Player times are laid out against the match duration from the header, the same value
        // fillData shows.
        timelineBar.setPlayers(playerTimeObjects, currentMatch.getHeader().getAttributes().getDuration());
        timelineBar.invalidate();
    }

    @Override
    public void setTimeline(final ArrayList<String> names) {
        // Maps an x axis value to a name: the value is cast to int and wrapped with modulo, so
        // with three names the value 4 shows names[1].
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String[] names_ = createTimeline();
                return names_[(int) value % names_.length];
            }

            private String[] createTimeline() {
                // Copies names on each call, so later changes to the caller's list appear on the
                // next redraw.
                return new ArrayList<>(names).toArray(new String[0]);
            }
        };

        distanceChart.getXAxis().setValueFormatter(formatter);
    }

    /**
     * Returns nothing, so onAttach cannot tell whether the activity was finished.
     */
    private void checkNull() {
        if (currentMatch == null || currentPlayer == null) {
            getActivity().finish();
        }
    }
}
