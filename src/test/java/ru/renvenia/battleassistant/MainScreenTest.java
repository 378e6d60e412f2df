/*
 * Exercises the main screen after login: logging out through the drawer, rebuilding the screen
 * when the device turns, and picking the drawer item whose screen is already shown. Each check
 * reads the activity's views by id after the action.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void logOutReturnsToTheLoginScreen() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");

		AppDriver.pickDrawerItem(activity, R.id.nav_logout);
		AppDriver.waitFor("the login screen", () -> AppDriver.shown(activity, R.id.okButton));
		// The drawer's view is gone, so the main layout has been replaced.
		assertNull(activity.findViewById(R.id.nav_view));
		// The nickname field keeps the name last logged in with.
		assertEquals("ScarletFox", ((TextView) activity.findViewById(R.id.etNickname)).getText().toString());
	}

	@Test
	public void turningTheDeviceRebuildsTheMainScreenWithoutACrash() {
		ActivityController<MainActivity> controller = AppDriver.start();
		AppDriver.logInMain(controller.get(), "ScarletFox");

		// the kept main screen is built anew for the new activity, still showing the player's stats
		MainActivity activity = AppDriver.turn(controller);
		AppDriver.waitFor("the player's stats", () -> AppDriver.shown(activity, R.id.stats_scroll));
		assertEquals("ScarletFox", ((TextView) activity.findViewById(R.id.nav_header_title)).getText().toString());
		// No OK button means the turn did not fall back to the login screen.
		assertNull(activity.findViewById(R.id.okButton));
	}

	@Test
	public void tappingTheShownDrawerItemKeepsItsScreen() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		View stats = activity.findViewById(R.id.stats_scroll);

		AppDriver.pickDrawerItem(activity, R.id.nav_player_stats);
		// The same view instance: picking the shown item did not rebuild its screen.
		assertSame(stats, activity.findViewById(R.id.stats_scroll));

		AppDriver.pickDrawerItem(activity, R.id.nav_fav_players);
		View favorites = activity.findViewById(R.id.players_list_fp);
		assertTrue(favorites.isShown());
		AppDriver.pickDrawerItem(activity, R.id.nav_fav_players);
		assertSame(favorites, activity.findViewById(R.id.players_list_fp));
	}
}
