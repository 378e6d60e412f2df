/*
 * Covers the login screen: a found name opens the main screen and fills the app's current player,
 * season list and favourites; an unknown name shows a not-found dialog; a blank name is refused
 * with a toast; a lowercase name on the radio_xbox choice comes back spelled as the lookup spells
 * it; and the three social buttons each start a view intent. The helpers read a TextView's text by
 * id and take the next started activity's intent.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.renvenia.battleassistant.data.FavoritePlayer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void logInShowsTheMainScreenOfThePlayer() {
		MainActivity activity = AppDriver.start().get();
		AppDriver.logInMain(activity, "ScarletFox");

		assertEquals("ScarletFox", text(activity, R.id.nav_header_title));
		assertEquals("pc-ru", text(activity, R.id.nav_header_subtitle));
		PassApplication app = (PassApplication) activity.getApplication();
		// The logged-in player's account id as the lookup returned it.
		assertEquals("account.0c1f5e2a7b3d4c6e8f9a1b2c3d4e5f01", app.getCurrentPlayer().getId());
		// the platform's four seasons, then lifetime; the current one is chosen
		assertEquals(5, app.getSeasonList().size());
		assertEquals("division.bro.official.pc-2018-03", app.getPreferenceDataManager().getSeason());
		// Logging in stores the player as the first favourite, together with its shard.
		FavoritePlayer favorite = app.getPreferenceDataManager().getFavoritePlayers().get(0);
		assertEquals("ScarletFox", favorite.getNickname());
		assertEquals("steam", favorite.getShard());
	}

	@Test
	public void unknownNameShowsNotFoundAndAnEmptyNameIsRefused() {
		MainActivity activity = AppDriver.start().get();
		AppDriver.logIn(activity, R.id.radio_pc, "NoSuchPlayer");
		DialogFragment notFound = (DialogFragment) activity.getFragmentManager().findFragmentByTag("404_error");
		assertNotNull(notFound);
		assertTrue(notFound.getDialog().isShowing());
		// A failed lookup leaves no current player set.
		assertNull(((PassApplication) activity.getApplication()).getCurrentPlayer());
		notFound.dismiss();

		((TextView) activity.findViewById(R.id.etNickname)).setText("   ");
		// Three spaces count as an empty name, so the login is refused before any lookup.
		activity.findViewById(R.id.okButton).performClick();
		assertEquals("Enter your nickname", ShadowToast.getTextOfLatestToast());
		// The OK button still showing means the login screen stayed up.
		assertTrue(AppDriver.shown(activity, R.id.okButton));
	}

	@Test
	public void anXboxNameIsSpelledAsTheGamertagPageSpellsIt() {
		MainActivity activity = AppDriver.start().get();
		AppDriver.logIn(activity, R.id.radio_xbox, "frostbyte");
		AppDriver.waitFor("the main screen", () -> activity.findViewById(R.id.nav_header_title) != null);

		// The name was typed all lowercase; the header shows it as FrostByte.
		assertEquals("FrostByte", text(activity, R.id.nav_header_title));
		assertEquals("xbox-na", text(activity, R.id.nav_header_subtitle));
		assertTrue(((PassApplication) activity.getApplication()).getPreferenceDataManager().IsGamertagCorrect());
	}

	@Test
	public void socialLinksOpenTheirPages() {
		MainActivity activity = AppDriver.start().get();
		activity.findViewById(R.id.social_facebook).performClick();
		assertEquals("https://www.facebook.com/ExampleApp", view(activity));
		activity.findViewById(R.id.social_twitter).performClick();
		assertEquals("https://twitter.com/ExampleApp", view(activity));
		// no Instagram app here, so its web page
		activity.findViewById(R.id.social_logo).performClick();
		assertEquals("http://instagram.com/example.app", view(activity));
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String view(MainActivity activity) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the one started
		// by the click just before it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
