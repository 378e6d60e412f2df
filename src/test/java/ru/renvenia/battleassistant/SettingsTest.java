/*
 * Turns automatic match loading off in the settings screen, then checks that match-log cards show
 * no date until their reload button is pressed. The settings activity is built from the intent the
 * main activity started for a result. The main activity is paused and stopped meanwhile, and the
 * result is delivered back before it resumes.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.AppDriver.idle;
import static ru.renvenia.battleassistant.AppDriver.waitFor;

import android.app.Activity;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void withAutoloadOffMatchCardsWaitForTheReloadButton() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_settings);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
		controller.pause().stop();
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup();
		List<String> texts = AppDriver.texts(settings.get());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Load matches automatically", "Sync favourite players", "Show traces in replays")));
		RecyclerView list = settings.get().findViewById(androidx.preference.R.id.recycler_view);
		// These are the default switch states of the three rows: autoload on, favourite sync off,
		// replay traces on.
		assertEquals(Arrays.asList(true, false, true), Arrays.asList(on(list, 0), on(list, 1), on(list, 2)));

		// Clicking the row toggles its switch and writes false under the autoload key in the
		// default shared preferences.
		list.getChildAt(0).performClick();
		idle();
		assertFalse(on(list, 0));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("autoload", true));
		settings.pause().stop().destroy();
		controller.restart();
		// The settings screen returns RESULT_CANCELED with no data, and the main activity receives
		// this before it resumes.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		controller.resume();
		idle();

		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		RecyclerView cards = activity.findViewById(R.id.matches_list_recycler);
		waitFor("the match cards", () -> cards.getChildCount() > 0 && !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		idle();
		assertTrue(cards.getChildAt(0).findViewById(R.id.reload_match_button).isShown());
		// With autoload off, the first card is bound without match data, so its date text is
		// empty.
		assertEquals("", date(cards));
		cards.getChildAt(0).findViewById(R.id.reload_match_button).performClick();
		// Reloading fetches the match asynchronously; the wait ends once the date is filled, and
		// by then the reload button is hidden.
		waitFor("the reloaded card", () -> !date(cards).isEmpty());
		assertFalse(cards.getChildAt(0).findViewById(R.id.reload_match_button).isShown());
	}

	private static boolean on(RecyclerView list, int row) {
		// Reads a row's switch through the androidx preference layout's switchWidget id; only rows
		// currently laid out as children of the list can be read.
		return ((Checkable) list.getChildAt(row).findViewById(androidx.preference.R.id.switchWidget)).isChecked();
	}

	private static String date(RecyclerView cards) {
		return ((TextView) cards.getChildAt(0).findViewById(R.id.match_datetime)).getText().toString();
	}
}
