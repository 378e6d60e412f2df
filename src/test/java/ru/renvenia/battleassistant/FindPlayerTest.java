/*
 * Drives the find-a-player flow from the logged-in main screen: the floating button's name prompt,
 * the stats dialog it opens, and that dialog's squad switch, favourite star and compare button.
 * Each step acts on the live views and then reads back texts, or the favourites held by the app's
 * PreferencesDataManager, so the steps must run in order on the same dialog view.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

@RunWith(RobolectricTestRunner.class)
public class FindPlayerTest {

	@Test
	public void aFoundPlayersStatsCanBeMadeFavouriteAndCompared() {
		ActivityController<MainActivity> app = AppDriver.start();
		MainActivity activity = app.get();
		AppDriver.logInMain(activity, "ScarletFox");

		activity.findViewById(R.id.fab).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("IronBadger");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The fragment can exist before its stats arrive, so the wait also needs the header
		// progress hidden; otherwise the texts read below could still be empty.
		AppDriver.waitFor("the stats dialog", () -> activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog") != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog")).getView();
		assertEquals("IronBadger", text(dialog, R.id.player_stats_nick_pls));
		assertEquals("35", text(dialog, R.id.matches_played_pls));
		assertEquals("2310.20", text(dialog, R.id.total_rating_pls));
		dialog.findViewById(R.id.squad_button_pls).performClick();
		// The squad button changes the matches played in the same view, from 35 to 30.
		assertEquals("30", text(dialog, R.id.matches_played_pls));
		// back from another app, the dialog still shows the squad it has selected
		app.pause().resume();
		assertEquals("30", text(dialog, R.id.matches_played_pls));

		PreferencesDataManager prefs = ((PassApplication) activity.getApplication()).getPreferenceDataManager();
		// Built from nickname, shard and account id so the preferences can be asked whether this
		// player is stored.
		FavoritePlayer found = new FavoritePlayer("IronBadger", "steam", "account.0c1f5e2a7b3d4c6e8f9a1b2c3d4e5f02");
		View star = dialog.findViewById(R.id.fav_player_pls);
		star.performClick();
		assertTrue(star.isSelected());
		assertTrue(prefs.isPlayerFavorite(found));
		star.performClick();
		assertFalse(prefs.isPlayerFavorite(found));

		dialog.findViewById(R.id.psd_compare_button).performClick();
		AppDriver.waitFor("the comparison", () -> activity.findViewById(R.id.right_player_cmp) != null
				&& text(activity.findViewById(R.id.right_player_cmp), 0).equals("IronBadger"));
		assertEquals("ScarletFox", text(activity.findViewById(R.id.left_player_cmp), 0));
	}

	/**
	 * An id of 0 means the view itself is the TextView; any other id is looked up inside it.
	 */
	private static String text(View view, int id) {
		return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
	}
}
