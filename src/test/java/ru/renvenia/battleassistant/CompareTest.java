package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {

	@Test
	public void bothPlayersStatsAreComparedWithTheLargerOfEachPairSelected() {
		// compareWith returns before any result arrives; this wait holds until the right-hand name
		// is filled in and the progress is gone.
		MainActivity activity = compareWith("IronBadger");
		AppDriver.waitFor("the comparison", () -> activity.findViewById(R.id.right_player_cmp) != null
				&& text(activity, R.id.right_player_cmp).equals("IronBadger") && !AppDriver.shown(activity, R.id.linlaHeaderProgress));

		// this season, solo TPP; the selected value of a pair is in brackets, ties go to the left
		assertEquals("ScarletFox", text(activity, R.id.left_player_cmp));
		// Pairs come in the row order of pairs(): rounds, wins, top 10, survival time, losses,
		// walk, swim, ride, kills, assists, damage to kill, average damage, heals, headshots.
		assertEquals(asList("[40] 35", "[2] 1", "[11] 9", "[15 min, 10 sec] 14 min, 20 sec", "[38] 34",
				"[1525] 1437", "[0] 0", "[1050] 886",
				"[38] 29", "[0] 0", "137.12 [138.34]", "[130.26] 114.63", "[52] 41", "[9] 6"), pairs(activity));
		// The legend lists the left player first.
		LegendEntry[] legend = ((RadarChart) activity.findViewById(R.id.cpv_player_chart)).getLegend().getEntries();
		assertEquals("ScarletFox IronBadger", legend[0].label + " " + legend[1].label);
		// Pie entries carry a label, so values() gives "name value" with one decimal.
		assertEquals("ScarletFox 2450.8, IronBadger 2310.2", values(activity, R.id.cpv_rank_chart));
		assertEquals("ScarletFox 5210.5, IronBadger 4012.0", values(activity, R.id.cpv_dmg_chart));
		// These entries are not PieEntry, so only the numbers appear.
		assertEquals("61.0, 50.3", values(activity, R.id.cpv31_walk_chart));
		assertEquals("42.0, 31.0", values(activity, R.id.cpv31_ride_chart));
		assertEquals("312.4, 287.5", values(activity, R.id.cpv51_longest));

		activity.findViewById(R.id.fpp_button).performClick();
		AppDriver.waitFor("solo FPP", () -> !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		// Only the first three pairs and the rank chart are checked for FPP.
		assertEquals(asList("20 [22]", "2 [3]", "8 [10]"), pairs(activity).subList(0, 3));
		assertEquals("ScarletFox 2605.1, IronBadger 2890.4", values(activity, R.id.cpv_rank_chart));

		// an old season: the rank pie takes win points + kill points / 5; no rounds give zeros
		activity.findViewById(R.id.tpp_button).performClick();
		AppDriver.waitFor("solo TPP", () -> !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		((Spinner) activity.findViewById(R.id.cpv_season_spinner)).setSelection(0);
		// The wait keys on a value only the chosen season has, not just on the progress being
		// hidden.
		AppDriver.waitFor("the 2018-09 season", () -> text(activity, R.id.cpv23_left_rounds).equals("52")
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		assertEquals(asList("[52] 0", "[3] 0", "[14] 0", "[15 min, 50 sec] 0 min, 0 sec", "[49] 0",
				"[1885] 0", "[0] 0", "[1173] 0",
				"[61] 0", "[0] 0", "[138.04] 0.00", "[161.93] 0.00", "[70] 0", "[14] 0"), pairs(activity));
		// The right side is 0.0 because it has no rounds in this season.
		assertEquals("ScarletFox 1627.0, IronBadger 0.0", values(activity, R.id.cpv_rank_chart));
	}

	@Test
	public void aNameNoPlayerHasLeavesTheScreenOpenToTouch() {
		MainActivity activity = compareWith("NoSuchPlayer");
		// No name check here, since the lookup finds no player.
		AppDriver.waitFor("the failed comparison", () -> activity.findViewById(R.id.right_player_cmp) != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));

		// a finger on the FPP button reaches it: no overlay is left over the screen
		View fpp = activity.findViewById(R.id.fpp_button);
		int[] at = new int[2];
		// Window coordinates of the button's top-left corner; the events below land 5 px inside
		// it.
		fpp.getLocationInWindow(at);
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// DOWN then UP at the same point go through the decor view, so any view left over the
			// button would take them first.
			activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
		}
		AppDriver.idle();
		// The button counts as reached only if the tap left it selected.
		assertTrue(fpp.isSelected());
	}

	/**
	 * ScarletFox's main screen, then the drawer's Compare with that name.
	 */
	private static MainActivity compareWith(String name) {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_compare);
		// The Compare item opens an AlertDialog whose custom view is the name field; its positive
		// button submits the name.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText(name);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return activity;
	}

	/**
	 * Each pair of values as the screen shows it, the selected one in brackets.
	 */
	private static List<String> pairs(MainActivity activity) {
		int[][] ids = {{R.id.cpv23_left_rounds, R.id.cpv23_right_rounds}, {R.id.cpv23_left_wins, R.id.cpv23_right_wins},
				{R.id.cpv23_left_top10, R.id.cpv23_right_10}, {R.id.cpv23_left_surv_time, R.id.cpv23_right_surv_time},
				{R.id.cpv23_left_losses, R.id.cpv23_right_losses}, {R.id.cpv31_left_walk, R.id.cpv31_right_walk},
				{R.id.cpv31_left_swim, R.id.cpv31_right_swim}, {R.id.cpv31_left_ride, R.id.cpv31_right_ride},
				{R.id.cpv42_left_kills, R.id.cpv42_right_kills}, {R.id.cpv42_left_assists, R.id.cpv42_right_assists},
				{R.id.cpv42_left_dmgtokill, R.id.cpv42_right_dmgtokill}, {R.id.cpv42_left_avgdmg, R.id.cpv42_right_avgdmg},
				{R.id.cpv43_left_heals, R.id.cpv43_right_heals}, {R.id.cpv52_left_headshots, R.id.cpv51_right_headshots}};
		List<String> pairs = new ArrayList<>();
		// Each entry is "left right", one row of ids at a time.
		for (int[] pair : ids) pairs.add(shown(activity, pair[0]) + " " + shown(activity, pair[1]));
		return pairs;
	}

	private static String shown(MainActivity activity, int id) {
		TextView view = activity.findViewById(id);
		return view.isSelected() ? "[" + view.getText() + "]" : view.getText().toString();
	}

	/**
	 * A chart's values, each after its label where it has one.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String values(MainActivity activity, int id) {
		List<String> values = new ArrayList<>();
		// Data sets are read in order, and the entries of each set in order too.
		for (IDataSet<? extends Entry> set : (List<IDataSet<? extends Entry>>) ((Chart) activity.findViewById(id)).getData().getDataSets()) {
			for (Entry entry : set.getValues()) {
				String label = entry instanceof PieEntry ? ((PieEntry) entry).getLabel() + " " : "";
				// "%.1f" rounds to one decimal, e.g. 2450.8.
				values.add(label + String.format("%.1f", entry.getY()));
			}
		}
		return String.join(", ", values);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
