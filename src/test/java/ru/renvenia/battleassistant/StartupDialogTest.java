/*
 * Checks the two dialogs that can open over the main activity at start: a what's-new dialog and a
 * promo dialog, both WhatsnewDialog fragments under different tags in the support fragment
 * manager. Each loads a URL from the ads configuration into its web view, and neither opens once
 * preferences hold its version. The promo's dates come from the remote configuration file:
 * promoFromYesterdayToTomorrow writes an edited copy into target/test-classes, which comes first
 * on the class path, and dropTestConfig deletes it after each test, so the next test reads the
 * unedited file again.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.AppDriver.idle;

import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.renvenia.battleassistant.dialogs.WhatsnewDialog;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogTest {

	/**
	 * The Remote Config stand-in reads /remote_config.json from the class path, where the test
	 * classes come before stubs/config: a copy here takes its place.
	 */
	private static final File TEST_CONFIG = new File(System.getProperty("user.dir"), "target/test-classes/remote_config.json");

	@After
	public void dropTestConfig() {
		// Runs after every test, including those that wrote no copy; File.delete then just returns
		// false.
		TEST_CONFIG.delete();
	}

	@Test
	public void whatsNewShowsOnceAfterStart() {
		MainActivity activity = AppDriver.start().get();
		DialogFragment news = dialog(activity, WhatsnewDialog.TAG);
		assertEquals(activity.getAdsConfig().urlNew, shadowOf((WebView) news.getView().findViewById(R.id.web_wn)).getLastLoadedUrl());
		// The what's-new dialog keeps its checkbox hidden, while the promo below uses the same
		// checkbox to store its version.
		assertFalse(news.getView().findViewById(R.id.wn_check).isShown());
		// With the configuration file as it stands on the class path, no promo dialog opens.
		assertNull(dialog(activity, WhatsnewDialog.TAG_PROMO));
		// The version is stored as soon as the dialog shows, before OK is tapped, so it opens only
		// once.
		assertEquals(148, prefs().getWhatsnewVersion().intValue());

		news.getView().findViewById(R.id.wn_ok).performClick();
		idle();
		// OK removes the fragment, not just its window.
		assertFalse(news.isAdded());
	}

	@Test
	public void aPromoInItsDatesShowsUntilItsBoxStoresItsVersion() throws IOException {
		promoFromYesterdayToTomorrow();
		MainActivity activity = AppDriver.start().get();
		DialogFragment promo = dialog(activity, WhatsnewDialog.TAG_PROMO);
		assertEquals(activity.getAdsConfig().urlPromo, shadowOf((WebView) promo.getView().findViewById(R.id.web_wn)).getLastLoadedUrl());

		// The checkbox toggles the stored promo version with each tap: the first tap gives 1, the
		// second 0, the third 1 again.
		promo.getView().findViewById(R.id.wn_check).performClick();
		assertEquals(1, prefs().getPromoVersion().intValue());
		promo.getView().findViewById(R.id.wn_check).performClick();
		assertEquals(0, prefs().getPromoVersion().intValue());
		promo.getView().findViewById(R.id.wn_check).performClick();
		promo.getView().findViewById(R.id.wn_ok).performClick();
		idle();
		assertFalse(promo.isAdded());
		// OK closes the promo and leaves the version that the last tap stored.
		assertEquals(1, prefs().getPromoVersion().intValue());
	}

	@Test
	public void storedVersionsKeepWhatsNewAndPromoAway() throws IOException {
		promoFromYesterdayToTomorrow();
		// With both versions stored beforehand (148 and 1), start lands on the login form and
		// neither dialog opens.
		prefs().setWhatsnewVersion(148);
		prefs().setPromoVersion(1);
		MainActivity activity = AppDriver.start().get();
		assertTrue(AppDriver.shown(activity, R.id.okButton));
		assertNull(dialog(activity, WhatsnewDialog.TAG));
		assertNull(dialog(activity, WhatsnewDialog.TAG_PROMO));
	}

	private static void promoFromYesterdayToTomorrow() throws IOException {
		Gson gson = new Gson();
		// The path is resolved against user.dir, so the test has to run from the project's root
		// directory.
		JsonObject config = gson.fromJson(new String(Files.readAllBytes(new File(System.getProperty("user.dir"), "stubs/config/remote_config.json").toPath()),
				StandardCharsets.UTF_8), JsonObject.class);
		// The pattern ends in the zone offset, so the written instants are unambiguous whatever
		// the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		long day = 24 * 60 * 60 * 1000L;
		// The window runs from a day before the run to a day after it, so the promo is current
		// whatever day the test runs.
		config.getAsJsonObject("ads_config").addProperty("startDatePromo", format.format(new Date(System.currentTimeMillis() - day)));
		config.getAsJsonObject("ads_config").addProperty("stopDatePromo", format.format(new Date(System.currentTimeMillis() + day)));
		Files.write(TEST_CONFIG.toPath(), gson.toJson(config).getBytes(StandardCharsets.UTF_8));
	}

	private static PreferencesDataManager prefs() {
		return ((PassApplication) RuntimeEnvironment.getApplication()).getPreferenceDataManager();
	}

	private static DialogFragment dialog(MainActivity activity, String tag) {
		// Uses the support fragment manager and returns null when no fragment has the tag, which
		// the assertNull checks rely on.
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}
}
