/*
 * Walks the details screen of the squad match: its header, the Player, Heatmap and Team pages of
 * the tab pager, the participant dialog with its favourite and compare buttons, and the match's
 * own favourite star. A second test moves between tabs, leaves the app and comes back, and checks
 * that the pages and the telemetry's weapon list still show their values. The helpers read tab
 * titles, the roster cards of the Player page and the points the heat map holds. rosters scrolls
 * the list back to the top, which rosterCard needs since it searches only attached children.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.MatchScreens.SQUAD;
import static ru.renvenia.battleassistant.MatchScreens.text;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ca.hss.heatmaplib.HeatMap;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

/**
 * A fixed screen size, so the layouts are measured alike on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MatchDetailsTest {

	@Rule
	public final TestRule inUtc = MatchScreens.inUtc();

	@Test
	public void aSquadMatchShowsThePlayerHeatmapAndTeamPages() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		MatchScreens.openDetails(activity, SQUAD);

		View header = (View) activity.findViewById(R.id.player_name).getParent();
		// The header's visible texts in view order: name, start time and duration.
		assertEquals(asList("ScarletFox", "12.03.2019 19:05", "28 min, 32 sec"), MatchScreens.texts(header));
		assertEquals(asList("Player", "Heatmap", "Team"), tabs(activity, R.id.sliding_tabs));

		// Player page: the player's numbers, then the rosters by rank
		assertEquals(asList("Place", "2", "Kill place", "2", "Damage", "200.00", "Kills", "2", "Death", "byplayer", "Assists", "0",
				"Survived", "27 min, 20 sec", "Heals", "1", "Headshots", "1", "Longest kill", "64.0"),
				MatchScreens.texts((View) activity.findViewById(R.id.includedRecycler).getParent()).subList(0, 20));
		// Each roster is its rank, then its members in card order; a card read at several scroll
		// positions is kept once.
		assertEquals(asList("1: NightHawk Vortex", "2: ScarletFox IronBadger Pioneer", "3: QuietOwl Mellow"), rosters(activity));

		// rosters left the list at the top, so the rank 2 card is attached; child 1 of its member
		// list is IronBadger.
		RecyclerView ironBadger = rosterCard(activity, "2").findViewById(R.id.roster_card_part_list);
		ironBadger.getChildAt(1).performClick();
		AppDriver.idle();
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog");
		assertEquals("IronBadger", text(dialog.getView(), R.id.participant_name_dlg));
		assertEquals("75.00", text(dialog.getView(), R.id.damag_partnt_dlg));
		assertEquals("24 min, 0 sec", text(dialog.getView(), R.id.survtime_partnt_dlg));
		PreferencesDataManager prefs = ((PassApplication) activity.getApplication()).getPreferenceDataManager();
		View star = dialog.getView().findViewById(R.id.fav_button_partnt_dlg);
		star.performClick();
		assertTrue(star.isSelected());
		// Here the favourite is keyed on the shard held by the preferences.
		assertTrue(prefs.isPlayerFavorite(new FavoritePlayer("IronBadger", prefs.getShard(), "account.0c1f5e2a7b3d4c6e8f9a1b2c3d4e5f02")));
		dialog.getView().findViewById(R.id.pnd_compare_button).performClick();
		AppDriver.waitFor("the comparison", () -> activity.findViewById(R.id.right_player_cmp) != null
				&& text(activity.findViewById(R.id.right_player_cmp), R.id.right_player_cmp).equals("IronBadger"));
		assertEquals("ScarletFox", text(activity.findViewById(R.id.left_player_cmp), R.id.left_player_cmp));
		// Back from the comparison returns to the details, waited on through the pager.
		activity.onBackPressed();
		AppDriver.waitFor("the details again", () -> activity.findViewById(R.id.match_viewpager) != null);

		// Heatmap page: its tip, the map, and the three kinds of heat
		select(activity, 1);
		// The Heatmap page shows this tip first; it is closed with the negative button before the
		// map is used.
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Use the three buttons to show where players landed, how they moved and where they dealt damage.",
				shadowOf(tip).getMessage().toString());
		tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ImageView map = activity.findViewById(R.id.map_hv);
		// The map image loads through work that waits on time, so the clock is moved on while
		// waiting.
		MatchScreens.waitWithClock("the map", () -> map.getDrawable() != null);
		HeatMap heat = activity.findViewById(R.id.heatmap);
		activity.findViewById(R.id.landing_btn_hv).performClick();
		// Each button replaces the map's points: 7 landings, then 42 positions, then 11 hits.
		AppDriver.waitFor("the landings", () -> points(heat).size() == 7);
		// the first to land, NightHawk, at 420000, 370000 on the 816000 wide Erangel
		assertEquals("0.515 0.453 100", points(heat).get(0));
		assertTrue(activity.findViewById(R.id.landing_btn_hv).isSelected());
		activity.findViewById(R.id.move_btn_hv).performClick();
		AppDriver.waitFor("the positions", () -> points(heat).size() == 42);
		// Only one heat button stays selected: choosing positions clears landings.
		assertFalse(activity.findViewById(R.id.landing_btn_hv).isSelected());
		activity.findViewById(R.id.dmg_btn_hv).performClick();
		AppDriver.waitFor("the hits", () -> points(heat).size() == 11);
		assertEquals("0.470 0.503 42", points(heat).get(0));

		// Team page: ScarletFox's squad
		select(activity, 2);
		assertEquals("#2", text(activity.getWindow().getDecorView(), R.id.winplace_tmi));
		assertEquals("Match duration: 28 min, 32 sec", text(activity.getWindow().getDecorView(), R.id.match_lifetime));
		// One pie entry per squad member, read as label and value.
		List<String> damage = new ArrayList<>();
		for (PieEntry e : ((PieChart) activity.findViewById(R.id.damage_chart_tmi)).getData().getDataSets().get(0).getValues()) {
			damage.add(e.getLabel() + " " + e.getValue());
		}
		assertEquals(asList("ScarletFox 200.0", "IronBadger 75.0", "Pioneer 20.0"), damage);
		List<String> distance = new ArrayList<>();
		for (IBarDataSet set : ((HorizontalBarChart) activity.findViewById(R.id.distance_chart_tmi)).getData().getDataSets()) {
			BarEntry e = set.getValues().get(0);
			// Each member is its own bar set; x is the member's index 0, 1 or 2, followed by the
			// three stacked parts of its bar.
			distance.add(set.getLabel() + " " + e.getX() + " " + asList(e.getYVals()[0], e.getYVals()[1], e.getYVals()[2]));
		}
		assertEquals(asList("ScarletFox 0.0 [2810.6, 1830.5, 0.0]", "IronBadger 1.0 [2400.1, 1830.5, 0.0]", "Pioneer 2.0 [1900.7, 0.0, 0.0]"), distance);
		// Each participant row's visible texts joined by spaces.
		assertEquals(asList("ScarletFox #2 2 1 1 byplayer", "IronBadger #4 0 0 2 byplayer", "Pioneer #6 0 0 0 byplayer"),
				MatchScreens.rows(activity.findViewById(R.id.participants_tmi)));

		// the favourite star
		View fav = activity.findViewById(R.id.fav_match_dv);
		// The match is not a favourite until its star is tapped.
		assertFalse(fav.isSelected());
		fav.performClick();
		assertTrue(fav.isSelected());
		assertTrue(prefs.isMatchFavorite(SQUAD));
		fav.performClick();
		assertFalse(fav.isSelected());
		assertFalse(prefs.isMatchFavorite(SQUAD));
	}

	@Test
	public void thePagesComeBackAfterTheTeamPageAndAfterLeavingTheApp() {
		ActivityController<MainActivity> app = AppDriver.start();
		MainActivity activity = app.get();
		AppDriver.logInMain(activity, "ScarletFox");
		MatchScreens.openDetails(activity, SQUAD);
		View screen = activity.getWindow().getDecorView();

		// the pager keeps one page beside the shown one, so at the Team page the Player page goes
		select(activity, 1);
		// Idles so the tip the Heatmap page shows is up before it is dismissed.
		AppDriver.idle();
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		select(activity, 2);
		// Back at page 0 after the Team page, the pager builds the Player page again; its damage
		// must still read 200.00.
		select(activity, 0);
		assertEquals("200.00", text(screen, R.id.damageDealt));

		leaveAndComeBack(app);
		assertEquals(asList("Player", "Heatmap", "Team"), tabs(activity, R.id.sliding_tabs));
		assertEquals("200.00", text(screen, R.id.damageDealt));

		MatchScreens.openTelemetry(activity);
		RecyclerView weapons = activity.findViewById(R.id.weapon_list_ewi);
		weapons.getChildAt(1).findViewById(R.id.root_item).performClick();
		assertEquals("4", text(screen, R.id.shots_count_ewi));
		leaveAndComeBack(app);
		// After coming back, the telemetry's tabs are there again.
		assertEquals(asList("Map", "Player"), tabs(activity, R.id.telemetry_tabs));
		weapons = activity.findViewById(R.id.weapon_list_ewi);
		weapons.getChildAt(1).findViewById(R.id.root_item).performClick();
		// The same row, M416, must still open its details after the return, with 4, 140.00, 0.75
		// and 3.
		assertEquals(asList("M416", "4", "140.00", "0.75", "3"), asList(text(screen, R.id.item_name_ewi), text(screen, R.id.shots_count_ewi),
				text(screen, R.id.dmg_amount_ewi), text(screen, R.id.acc_ewi), text(screen, R.id.strikes_ewi)));
	}

	/**
	 * Home, then back to the app.
	 */
	private static void leaveAndComeBack(ActivityController<MainActivity> app) {
		// Idles after stop so work posted by the stop runs before the restart; idles again after
		// resume so the rebuilt pages get laid out.
		app.pause().stop();
		AppDriver.idle();
		app.restart().start().resume();
		AppDriver.idle();
	}

	private static List<String> tabs(MainActivity activity, int id) {
		TabLayout tabs = activity.findViewById(id);
		List<String> names = new ArrayList<>();
		// One title per tab, in tab order.
		for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
		return names;
	}

	private static void select(MainActivity activity, int tab) {
		((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
		AppDriver.idle();
	}

	/**
	 * "rank: names" of each roster card, scrolling through the list.
	 */
	private static List<String> rosters(MainActivity activity) {
		RecyclerView list = activity.findViewById(R.id.includedRecycler);
		List<String> rosters = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			AppDriver.idle();
			// Reads every attached card at each scroll position, since several cards fit on screen
			// at once.
			for (int c = 0; c < list.getChildCount(); c++) {
				ViewGroup card = (ViewGroup) list.getChildAt(c);
				ViewGroup members = card.findViewById(R.id.roster_card_part_list);
				StringBuilder roster = new StringBuilder(text(card, R.id.roster_card_rank) + ":");
				for (int m = 0; m < members.getChildCount(); m++) roster.append(" ").append(text(members.getChildAt(m), R.id.nickname_tpi));
				// The same card is seen again at later positions, so a string already taken is
				// skipped.
				if (!rosters.contains(roster.toString())) rosters.add(roster.toString());
			}
		}
		list.scrollToPosition(0);
		AppDriver.idle();
		return rosters;
	}

	private static View rosterCard(MainActivity activity, String rank) {
		RecyclerView list = activity.findViewById(R.id.includedRecycler);
		for (int c = 0; c < list.getChildCount(); c++) {
			if (text(list.getChildAt(c), R.id.roster_card_rank).equals(rank)) return list.getChildAt(c);
		}
		// Thrown when no attached card has that rank, as when the list is scrolled away from it.
		throw new AssertionError("no roster card " + rank);
	}

	/**
	 * The points the heat map holds to draw, as "x y value".
	 */
	@SuppressWarnings("unchecked")
	private static List<String> points(HeatMap heat) {
		try {
			// HeatMap keeps its points in a private field named data, read here by reflection.
			Field data = HeatMap.class.getDeclaredField("data");
			data.setAccessible(true);
			List<String> points = new ArrayList<>();
			// Locale.US keeps the decimal point a dot; x and y get three decimals, the value none.
			for (HeatMap.DataPoint p : (List<HeatMap.DataPoint>) data.get(heat)) points.add(String.format(Locale.US, "%.3f %.3f %.0f", p.x, p.y, p.value));
			return points;
		} catch (ReflectiveOperationException e) {
			// Reflection failures become an unchecked exception, so the test fails without
			// declaring them.
			throw new IllegalStateException(e);
		}
	}
}
