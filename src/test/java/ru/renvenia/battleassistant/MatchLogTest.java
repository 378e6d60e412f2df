/*
 * Covers the match log: the cards of the four logged matches, pull-to-refresh bringing a fifth,
 * each card's favourite star and the favourite matches screen, and the cards loading again from
 * the disk cache once autoload is off. loaded holds once each named card shows a date. cardText
 * checks a card's map icon before joining its visible texts, which end with the match id.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.MatchScreens.DUO;
import static ru.renvenia.battleassistant.MatchScreens.NEW;
import static ru.renvenia.battleassistant.MatchScreens.NO_TELEMETRY;
import static ru.renvenia.battleassistant.MatchScreens.SOLO;
import static ru.renvenia.battleassistant.MatchScreens.SQUAD;
import static ru.renvenia.battleassistant.MatchScreens.card;

import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.renvenia.battleassistant.pref.PreferencesDataManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MatchLogTest {

	@Rule
	public final TestRule inUtc = MatchScreens.inUtc();

	@Test
	public void theLogShowsEachMatchPullToRefreshAddsNewOnesAndTheStarKeepsFavourites() throws Exception {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");

		// autoload is on by default, so every card loads its match
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		// card is null until the list has that match; loaded then needs a date on all four cards.
		AppDriver.waitFor("four loaded cards", () -> card(activity, NO_TELEMETRY) != null && loaded(activity, SQUAD, SOLO, DUO, NO_TELEMETRY));
		// The card's texts in view order, ending with the match id.
		assertEquals("SQUAD_FIRST_PERSON 12.03.2019 19:05 28 min, 32 sec 2 Kills 2 DMG 200.00 " + SQUAD, cardText(activity, SQUAD, R.mipmap.ic_erangel));
		assertEquals("SOLO 11.03.2019 20:10 30 min, 5 sec 1 Kills 2 DMG 187.50 " + SOLO, cardText(activity, SOLO, R.mipmap.ic_desert));
		assertEquals("DUO 10.03.2019 17:30 11 min, 40 sec 2 Kills 0 DMG 35.00 " + DUO, cardText(activity, DUO, R.mipmap.ic_camp_jackal));
		assertEquals("SQUAD 20.02.2019 21:00 25 min, 0 sec 3 Kills 3 DMG 410.80 " + NO_TELEMETRY, cardText(activity, NO_TELEMETRY, R.mipmap.ic_vikendi));

		// the player has played another match since the login
		MatchScreens.pullToRefresh(activity);
		AppDriver.waitFor("the new match", () -> card(activity, NEW) != null && loaded(activity, NEW)
				&& !((SwipeRefreshLayout) activity.findViewById(R.id.simpleSwipeRefreshLayout)).isRefreshing());
		assertEquals("SOLO_FIRST_PERSON 13.03.2019 18:40 22 min, 0 sec 2 Kills 1 DMG 140.20 " + NEW, cardText(activity, NEW, R.mipmap.ic_erangel));
		RecyclerView list = activity.findViewById(R.id.matches_list_recycler);
		// The four cards from before plus the new one.
		assertEquals(5, list.getAdapter().getItemCount());
		list.scrollToPosition(0);
		AppDriver.idle();
		// After scrolling to the top the first row is the new match, so the newest match comes
		// first.
		assertEquals(NEW, MatchScreens.text(list.getChildAt(0), R.id.match_id));

		PreferencesDataManager prefs = ((PassApplication) activity.getApplication()).getPreferenceDataManager();
		View star = card(activity, SOLO).findViewById(R.id.add_to_fav_match);
		star.performClick();
		assertTrue(star.isSelected());
		assertTrue(prefs.isMatchFavorite(SOLO));

		AppDriver.pickDrawerItem(activity, R.id.nav_fav_matches);
		// The favourites screen lists only the starred match, and its star shows as selected there
		// too.
		AppDriver.waitFor("the favourite's card", () -> card(activity, SOLO) != null && loaded(activity, SOLO));
		assertEquals(asList("SOLO 11.03.2019 20:10 30 min, 5 sec 1 Kills 2 DMG 187.50 " + SOLO), MatchScreens.rows(activity.findViewById(R.id.matches_list_recycler)));
		star = card(activity, SOLO).findViewById(R.id.add_to_fav_match);
		assertTrue(star.isSelected());
		star.performClick();
		assertFalse(prefs.isMatchFavorite(SOLO));
	}

	@Test
	public void loadedMatchesComeFromTheDiskCacheWhenAutoloadIsOff() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		AppDriver.waitFor("the loaded cards", () -> card(activity, NO_TELEMETRY) != null && loaded(activity, SQUAD, SOLO, DUO, NO_TELEMETRY));

		// commit writes at once, so the next screen already reads autoload as off.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("autoload", false).commit();
		// Leaving for the stats and coming back makes the match log load again under the new
		// setting.
		AppDriver.pickDrawerItem(activity, R.id.nav_player_stats);
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		AppDriver.waitFor("the cards from the disk", () -> card(activity, NO_TELEMETRY) != null && loaded(activity, SQUAD, SOLO, DUO, NO_TELEMETRY));
		assertEquals("DUO 10.03.2019 17:30 11 min, 40 sec 2 Kills 0 DMG 35.00 " + DUO, cardText(activity, DUO, R.mipmap.ic_camp_jackal));
		// With the cards from the disk, the squad card's reload button stays hidden.
		assertFalse(card(activity, SQUAD).findViewById(R.id.reload_match_button).isShown());
	}

	private static boolean loaded(MainActivity activity, String... matchIds) {
		for (String id : matchIds) {
			View card = card(activity, id);
			// A card with no date text has not been filled yet; the first such card ends the check
			// with false.
			if (card == null || MatchScreens.text(card, R.id.match_datetime).isEmpty()) return false;
		}
		return true;
	}

	/**
	 * The card's texts; its map icon must be that one.
	 */
	private static String cardText(MainActivity activity, String matchId, int mapIcon) {
		View card = card(activity, matchId);
		ImageView map = card.findViewById(R.id.match_mapname);
		// The map icon must be visible and made from the given mipmap resource.
		assertTrue(map.isShown());
		assertEquals(mapIcon, shadowOf(map.getDrawable()).getCreatedFromResId());
		return String.join(" ", MatchScreens.texts(card));
	}
}
