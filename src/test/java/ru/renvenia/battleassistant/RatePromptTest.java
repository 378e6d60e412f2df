package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.AppDriver.idle;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen counts a launch each time it is shown (log in, or back to the app). Three days
 * pass by moving the stored first launch back.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	@Test
	public void afterThreeLaunchesAndThreeDaysRateOpensTheStore() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");
		assertNull(prompt(activity));
		threeDaysPass(activity);
		relaunch(controller);
		assertNull(prompt(activity));

		relaunch(controller);
		prompt(activity).getView().findViewById(R.id.rate_now_button).performClick();
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=ru.renvenia.battleassistant", store.getDataString());
		assertNull(prompt(activity));
		threeDaysPass(activity);
		relaunch(controller);
		assertNull(prompt(activity));
	}

	@Test
	public void laterWaitsThreeDaysAgainEvenAfterTheDeviceTurnsAndNoThanksStopsThePrompt() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");
		threeDaysPass(activity);
		relaunch(controller);
		relaunch(controller);

		// the device turns while the prompt is shown: the app stays, the main screen counts a
		// launch and asks again, and the kept prompt takes Later too
		activity = AppDriver.turn(controller);
		idle();
		assertFalse(activity.isFinishing());
		prompt(activity).getView().findViewById(R.id.rate_later_button).performClick();
		idle();
		prompt(activity).getView().findViewById(R.id.rate_later_button).performClick();
		idle();
		relaunch(controller);
		assertNull(prompt(activity));
		threeDaysPass(activity);
		relaunch(controller);
		assertNotNull(prompt(activity));

		prompt(activity).getView().findViewById(R.id.rate_forget_button).performClick();
		idle();
		threeDaysPass(activity);
		relaunch(controller);
		assertNull(prompt(activity));
	}

	private static DialogFragment prompt(MainActivity activity) {
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog");
	}

	private static void threeDaysPass(MainActivity activity) {
		SharedPreferences rater = activity.getSharedPreferences("apprater", 0);
		rater.edit().putLong("date_firstlaunch", rater.getLong("date_firstlaunch", 0) - 3 * 24 * 60 * 60 * 1000L).commit();
	}

	/**
	 * The user leaves the app and comes back to the main screen.
	 */
	private static void relaunch(ActivityController<MainActivity> controller) {
		controller.pause().stop();
		controller.restart().resume();
		idle();
	}
}
