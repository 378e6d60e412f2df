/*
 * Opens the progress screen for logged-in players and checks the charts and lifetime table it
 * fills, first in TPP and then after switching to FPP. A second test uses an xbox account whose
 * season list includes one the server answers with 404. The helpers flatten each chart into
 * strings: the x axis labels, each data set as a label and x=y pairs, and the lifetime row of a
 * mode. This lets whole charts compare as lists. Both tests wait until the points chart has data
 * and the progress header is hidden before reading anything.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void theSeasonsWithRoundsAreChartedInOrder() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");

		AppDriver.pickDrawerItem(activity, R.id.nav_progress);
		AppDriver.waitFor("the progress charts", () -> chart(activity, R.id.win_pts_chart).getData() != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));

		// pc-2018-01 has no rounds: 2018-09, pc-2018-02 and pc-2018-03 remain; TPP
		assertEquals(asList("09", "02", "03"), timeline(activity));
		// Each x is an index into the timeline above, so Duo's single point at x=2 belongs only to
		// the third kept season.
		assertEquals(asList("Solo 0=1627.10 1=1880.50 2=2450.80", "Duo 2=2210.30", "Squad 0=1677.84 1=2011.20 2=2677.40"),
				lines(activity, R.id.win_pts_chart));
		assertEquals(asList("Solo 0=161.93 1=125.44 2=130.26", "Duo 2=173.61", "Squad 0=255.81 1=234.61 2=249.35"),
				lines(activity, R.id.avgdmg_chart));
		assertEquals(asList("Solo 0=1.24 1=0.96 2=1.00", "Duo 2=1.36", "Squad 0=2.04 1=1.88 2=1.96"), lines(activity, R.id.kd_chart));
		// The longest-kill chart uses stacked bars with one x per mode starting at 1, and each bar
		// prints as its two parts joined by +.
		assertEquals(asList("Solo 1=199.10+125.40", "Duo 2=22.10+19.90", "Squad 3=127.00+201.50"), lines(activity, R.id.longsetkill_chart_tmi));
		assertEquals("Solo Duo Squad", label(activity, 1) + " " + label(activity, 2) + " " + label(activity, 3));
		assertEquals(asList("Solo=116.00 Duo=15.00 Squad=77.00"), lines(activity, R.id.matches_chart));
		assertEquals(asList("6", "27.59", "121", "29 h, 48 m", "1.10", "143.46", "402.70"), lifetime(activity, 0));
		assertEquals(asList("1", "40.00", "19", "4 h, 6 m", "1.36", "173.61", "221.00"), lifetime(activity, 1));
		assertEquals(asList("9", "48.05", "134", "22 h, 10 m", "1.97", "248.50", "356.90"), lifetime(activity, 2));

		activity.findViewById(R.id.fpp_button).performClick();
		assertEquals(asList("Solo 2=2605.10", "Squad 1=1795.00 2=3120.60"), lines(activity, R.id.win_pts_chart));
		assertEquals(asList("Solo=20.00 Squad=45.00"), lines(activity, R.id.matches_chart));
		assertEquals(asList("2", "40.00", "27", "5 h, 30 m", "1.50", "175.29", "276.30"), lifetime(activity, 0));
		// A mode with no FPP games still fills its row, with zeros everywhere.
		assertEquals(asList("0", "0.00", "0", "0 h, 0 m", "0.00", "0.00", "0.00"), lifetime(activity, 1));
	}

	@Test
	public void aSeasonTheServerHasNoStatsForStillEndsTheLoading() {
		MainActivity activity = AppDriver.start().get();
		// on xbox the early xb-pre1 season is asked for too, which the server does not know (404)
		AppDriver.logIn(activity, R.id.radio_xbox, "FrostByte");
		AppDriver.waitFor("the main screen", () -> activity.findViewById(R.id.player_stats_nick_ps) != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));

		AppDriver.pickDrawerItem(activity, R.id.nav_progress);
		AppDriver.waitFor("the progress charts", () -> chart(activity, R.id.win_pts_chart).getData() != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		// The season the server does not know is left out of the timeline rather than stalling the
		// load, so only two labels remain.
		assertEquals(asList("01", "02"), timeline(activity));
		assertEquals(asList("Solo 1=2380.20", "Squad 0=1830.00 1=2620.00"), lines(activity, R.id.win_pts_chart));
	}

	@SuppressWarnings("rawtypes")
	private static Chart chart(MainActivity activity, int id) {
		return activity.findViewById(id);
	}

	/**
	 * The season labels under the points chart, one for each x up to the last.
	 */
	private static List<String> timeline(MainActivity activity) {
		List<String> labels = new ArrayList<>();
		// getXMax returns a float, and the loop visits each integer x up to it, so an x max of 2
		// gives three labels (0, 1, 2).
		for (int x = 0; x <= chart(activity, R.id.win_pts_chart).getData().getXMax(); x++) {
			labels.add(chart(activity, R.id.win_pts_chart).getXAxis().getFormattedLabel(x));
		}
		return labels;
	}

	private static String label(MainActivity activity, int x) {
		return chart(activity, R.id.longsetkill_chart_tmi).getXAxis().getFormattedLabel(x);
	}

	/**
	 * Each data set as "label x=y ..." (a stacked bar's parts joined by +, a slice as label=value).
	 */
	@SuppressWarnings("unchecked")
	private static List<String> lines(MainActivity activity, int id) {
		List<String> lines = new ArrayList<>();
		// The chart type is raw here, so getDataSets needs an unchecked cast.
		for (IDataSet<? extends Entry> set : (List<IDataSet<? extends Entry>>) chart(activity, id).getData().getDataSets()) {
			List<String> line = new ArrayList<>();
			// Pie data sets skip their label because each slice carries its own label in the pair.
			if (!(set.getValues().get(0) instanceof PieEntry)) line.add(set.getLabel());
			for (Entry entry : set.getValues()) {
				String y = String.format("%.2f", entry.getY());
				if (entry instanceof BarEntry) {
					List<String> parts = new ArrayList<>();
					// On a stacked bar getY is the sum, so the individual parts are listed
					// instead, for example 199.10+125.40.
					for (float part : ((BarEntry) entry).getYVals()) parts.add(String.format("%.2f", part));
					y = String.join("+", parts);
				}
				// X is printed with no decimals, giving the plain indices 0, 1 and 2.
				line.add((entry instanceof PieEntry ? ((PieEntry) entry).getLabel() : String.format("%.0f", entry.getX())) + "=" + y);
			}
			lines.add(String.join(" ", line));
		}
		return lines;
	}

	/**
	 * The lifetime table's row of a mode (0 solo, 1 duo, 2 squad): wins, top 10 %, kills, playtime,
	 * K/D, average damage, longest kill.
	 */
	private static List<String> lifetime(MainActivity activity, int mode) {
		// A mode outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		int[][] ids = {
				{R.id.wins_solo_ldl, R.id.top10_solo_ldl, R.id.kills_solo_ldl, R.id.playtime_solo_ldl, R.id.kd_solo_ldl, R.id.avgdmg_solo_ldl, R.id.long_solo_ldl},
				{R.id.wins_duo_ldl, R.id.top10_duo_ldl, R.id.kills_duo_ldl, R.id.playtime_duo_ldl, R.id.kd_duo_ldl, R.id.avgdmg_duo_ldl, R.id.long_duo_ldl},
				{R.id.wins_squad_ldl, R.id.top10_squad_ldl, R.id.kills_squad_ldl, R.id.playtime_squad_ldl, R.id.kd_squad_ldl, R.id.avgdmg_squad_ldl, R.id.long_squad_ldl}};
		List<String> row = new ArrayList<>();
		for (int id : ids[mode]) row.add(((TextView) activity.findViewById(id)).getText().toString());
		return row;
	}
}
