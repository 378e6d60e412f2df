/*
 * Drives the stats screen of a logged-in player through the FPP, squad and TPP buttons and then
 * the season spinner. After each choice it checks that the matches, wins, kills and rating fields
 * are refilled. The two helpers read text views by id, so every assertion compares displayed
 * strings, including their decimal formatting.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerStatsTest {

	@Test
	public void modeButtonsAndSeasonRefillTheSeasonStats() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");

		// current season, TPP solo: rank points with their rank image
		assertStats(activity, "40", "2", "38", "2450.80");
		View rank = activity.findViewById(R.id.rank_image_ps);
		assertEquals(View.VISIBLE, rank.getVisibility());
		// The rank image is identified by the resource id that Robolectric's shadow records for
		// the background drawable.
		assertEquals(R.mipmap.rank_icon_03_gold_145x145, shadowOf(rank.getBackground()).getCreatedFromResId());
		// The radar chart is expected to hold five entries.
		assertEquals(5, ((RadarChart) activity.findViewById(R.id.player_chart)).getData().getEntryCount());
		assertTrue(((ViewGroup) activity.findViewById(R.id.banner_stats)).getChildAt(0) instanceof AdView);

		activity.findViewById(R.id.fpp_button).performClick();
		assertStats(activity, "20", "2", "27", "2605.10");
		activity.findViewById(R.id.squad_button).performClick();
		assertStats(activity, "33", "4", "58", "3120.60");
		activity.findViewById(R.id.tpp_button).performClick();
		assertStats(activity, "28", "3", "49", "2677.40");

		// an old season has win and kill points instead: rating = win points + kill points / 5
		((Spinner) activity.findViewById(R.id.season_spinner_ps)).setSelection(0);
		// Changing the season loads its stats asynchronously, so the test polls until the matches
		// field shows that season's count before checking the rest.
		AppDriver.waitFor("the 2018-09 season", () -> text(activity, R.id.matches_played_ps).equals("31"));
		// Worked rating: 1441.80 + 1180.20 / 5 = 1441.80 + 236.04 = 1677.84, displayed as 1677
		// with the fraction dropped.
		assertStats(activity, "31", "4", "55", "1677");
		assertEquals("1441.80", text(activity, R.id.winpoints_ps));
		assertEquals("1180.20", text(activity, R.id.killpoints_ps));
		assertEquals(View.GONE, rank.getVisibility());
		// The spinner choice is also stored as the current season in the preference data manager.
		assertEquals("division.bro.official.2018-09", ((PassApplication) activity.getApplication()).getPreferenceDataManager().getSeason());
	}

	private static void assertStats(MainActivity activity, String matches, String wins, String kills, String rating) {
		assertEquals(matches, text(activity, R.id.matches_played_ps));
		assertEquals(wins, text(activity, R.id.wins_ps));
		assertEquals(kills, text(activity, R.id.kills_ps));
		assertEquals(rating, text(activity, R.id.total_rating_ps));
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
