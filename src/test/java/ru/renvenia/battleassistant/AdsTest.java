/*
 * Robolectric tests that drive MainActivity through AppDriver and check ad requests. A banner is
 * read as the single AdView inside its layout container. The interstitial is read from the
 * activity's private interstitialAd field. The "npa" network extra tells the two kinds of request
 * apart: null means personalised ads, and "1" means non-personalised.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void anUnpaidUserGetsBannersAndAnInterstitialEveryInterCountScreens() {
		MainActivity activity = AppDriver.start().get();
		// No consent status has been saved, so the login banner asks without npa.
		assertNull(banner(activity, R.id.banner_login).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		AppDriver.logInMain(activity, "ScarletFox");
		// Logging in alone makes no interstitial request.
		assertNull(interstitial(activity));

		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		assertNotNull(banner(activity, R.id.banner_matches));
		// Opening match logs counts as screen 1 and makes the first interstitial request.
		AdRequest first = interstitial(activity);
		assertNull(first.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		// Screens 2 to 5 alternate favourites (even numbers) and leaderboard (odd numbers). For
		// example, screen 3 picks nav_leaderboard. The request staying the same object shows that
		// no new interstitial was loaded.
		for (int screen = 2; screen <= 5; screen++) {
			AppDriver.pickDrawerItem(activity, screen % 2 == 0 ? R.id.nav_fav_players : R.id.nav_leaderboard);
			assertSame(first, interstitial(activity));
		}
		// The sixth screen gets a new request, so here an interstitial loads once every five
		// screens.
		AppDriver.pickDrawerItem(activity, R.id.nav_fav_players);
		assertNotSame(first, interstitial(activity));
	}

	@Test
	public void nonPersonalisedChosenInTheConsentFormIsKeptAndAskedForFromThenOn() {
		MainActivity activity = AppDriver.startAtConsentForm().get();
		AppDriver.answerConsent("Non-personalised ads");
		assertEquals(ConsentStatus.NON_PERSONALIZED, prefs().loadConsentStatus());
		AppDriver.logInMain(activity, "ScarletFox");
		// The stats banner, the matches banner and the interstitial must all carry npa "1".
		assertEquals("1", banner(activity, R.id.banner_stats).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		assertEquals("1", banner(activity, R.id.banner_matches).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		assertEquals("1", interstitial(activity).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

		// On a second start the saved status is reused, so no consent form appears and the login
		// banner already asks for non-personalised ads.
		activity = AppDriver.startAtConsentForm().get();
		assertNull(AppDriver.consentForm());
		assertEquals("1", banner(activity, R.id.banner_login).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
	}

	/**
	 * The paid state is set here, among the tests alone: as if the no-ads purchase had been made.
	 * The store stand-in owns no purchase, so the start's inventory load stores the user unpaid
	 * again (the flag in use stays as it was at the start): it is set once more after the start.
	 */
	@Test
	public void aPayingUserGetsNoAdsAndNoNoAdsOffer() {
		prefs().saveInAppForever(true);
		MainActivity activity = AppDriver.start().get();
		// With the flag saved before the start, no AdView is added to the login banner.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_login)).getChildCount());
		activity.setInappForever(true);
		AppDriver.logInMain(activity, "ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_matches)).getChildCount());
		assertNull(interstitial(activity));

		AppDriver.pickDrawerItem(activity, R.id.nav_shop);
		assertTrue(AppDriver.shown(activity, R.id.buy_coffee));
		assertFalse(AppDriver.shown(activity, R.id.buy_noads));
		assertFalse(AppDriver.shown(activity, R.id.textView95));
	}

	/**
	 * Fails unless the container holds exactly one child, the AdView, before its request is read.
	 */
	private static AdRequest banner(MainActivity activity, int layout) {
		ViewGroup banner = activity.findViewById(layout);
		assertEquals(1, banner.getChildCount());
		return ((AdView) banner.getChildAt(0)).getAdRequest();
	}

	/**
	 * Reads the private field by reflection, so this helper depends on the field keeping the name
	 * interstitialAd.
	 */
	private static AdRequest interstitial(MainActivity activity) {
		return ((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).getAdRequest();
	}

	/**
	 * Preferences come from the Robolectric application, which the test casts to PassApplication.
	 */
	private static ru.renvenia.battleassistant.pref.PreferencesDataManager prefs() {
		return ((PassApplication) RuntimeEnvironment.getApplication()).getPreferenceDataManager();
	}
}
