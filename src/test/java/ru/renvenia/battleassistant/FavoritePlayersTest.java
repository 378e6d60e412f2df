/*
 * Stores a favourite player in the preferences before the app starts, then logs in as another
 * player and opens the drawer's favourite players list. The test checks the list's order, opens
 * the stored favourite's stats dialog from its row, then logs in as that favourite from the same
 * row. It checks both the application's current player and the main screen.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.renvenia.battleassistant.data.FavoritePlayer;

@RunWith(RobolectricTestRunner.class)
public class FavoritePlayersTest {

	@Test
	public void aFavouriteShowsItsStatsAndLogsIn() {
		((PassApplication) RuntimeEnvironment.getApplication()).getPreferenceDataManager()
				.addToFavoritesPlayers(new FavoritePlayer("IronBadger", "steam", "account.0c1f5e2a7b3d4c6e8f9a1b2c3d4e5f02"));
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");

		AppDriver.pickDrawerItem(activity, R.id.nav_fav_players);
		ViewGroup list = activity.findViewById(R.id.players_list_fp);
		// The stored favourite comes first and the logged-in player second, so child 0 below is
		// the stored one.
		assertEquals(asList("IronBadger", "ScarletFox"), names(list));

		list.getChildAt(0).findViewById(R.id.layout_fp).performClick();
		// The dialog is found by its fragment tag; the wait needs both the fragment and the
		// progress gone.
		AppDriver.waitFor("the stats dialog", () -> activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog") != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog");
		assertEquals("IronBadger", text(dialog.getView(), R.id.player_stats_nick_pls));
		assertEquals("35", text(dialog.getView(), R.id.matches_played_pls));
		// Dismissing and idling clear the dialog before the row is tapped again.
		dialog.dismiss();
		AppDriver.idle();

		// The row's login control switches the app to this player.
		list.getChildAt(0).findViewById(R.id.ifp_login).performClick();
		AppDriver.waitFor("IronBadger's main screen", () -> activity.findViewById(R.id.player_stats_nick_ps) != null
				&& text(activity.getWindow().getDecorView(), R.id.player_stats_nick_ps).equals("IronBadger")
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		// Checks the application's state, not only the screen.
		assertEquals("IronBadger", ((PassApplication) activity.getApplication()).getCurrentPlayer().getAttributes().getName());
		assertEquals("35", text(activity.getWindow().getDecorView(), R.id.matches_played_ps));
	}

	private static List<String> names(ViewGroup list) {
		List<String> names = new ArrayList<>();
		// Only rows the list has laid out as children are read.
		for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.nickname_fp));
		return names;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
