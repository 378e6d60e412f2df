/*
 * Exercises purchases and the consent reset from the shop screen. A proxy replaces Checkout's
 * logger so each log message is added to a list. Refused purchases are counted by the
 * USER_CANCELED error line the billing answer produces. The After method installs a fresh default
 * logger so the proxy does not carry over into later tests.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Logger;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@After
	public void quietCheckout() {
		Billing.setLogger(Billing.newLogger());
	}

	/**
	 * Ad-free in the consent form, the store's prices on the shop's buttons, coffee and no-ads in
	 * the shop: each a buy request through Checkout that the store stand-in answers that nothing
	 * was bought.
	 */
	@Test
	public void purchasesGoThroughCheckoutAndTheStoreAndBuyNothing() {
		List<String> checkout = new CopyOnWriteArrayList<>();
		// The proxy keeps only the second argument of each logger call, the message. A
		// CopyOnWriteArrayList lets billing callbacks append while the wait loop streams it.
		Billing.setLogger((Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[]{Logger.class},
				(proxy, method, args) -> checkout.add(args[1].toString())));
		MainActivity activity = AppDriver.startAtConsentForm().get();
		AppDriver.answerConsent("Ad-free");
		// Choosing ad-free in the consent form makes the first buy request, so one refusal is
		// expected here.
		refused(checkout, 1);
		AppDriver.logInMain(activity, "ScarletFox");
		// Since nothing was bought, the stats banner still has its single ad child.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_stats)).getChildCount());
		AppDriver.pickDrawerItem(activity, R.id.nav_shop);
		assertEquals("€0.99", ((TextView) activity.findViewById(R.id.coffee_price)).getText().toString());
		assertEquals("€2.99", ((TextView) activity.findViewById(R.id.fullver_price)).getText().toString());

		activity.findViewById(R.id.buy_coffee).performClick();
		refused(checkout, 2);
		activity.findViewById(R.id.buy_noads).performClick();
		refused(checkout, 3);
		// After both refusals, premium stays off, the forever flag is false, and the no-ads button
		// is still offered.
		assertFalse(activity.isPremiumEnabled());
		assertFalse(((PassApplication) activity.getApplication()).getPreferenceDataManager().getInAppForever());
		assertTrue(AppDriver.shown(activity, R.id.buy_noads));

		activity.findViewById(R.id.close_button).performClick();
		// The close button opens the store's subscriptions page in a viewer.
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://play.google.com/store/account/subscriptions", page.getDataString());
	}

	@Test
	public void resetConsentIsOfferedOnceTheConsentFormRanAndBringsItBack() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_shop);
		assertTrue(AppDriver.shown(activity, R.id.reset_consent));

		activity.findViewById(R.id.reset_consent).performClick();
		AppDriver.waitFor("the consent form", () -> AppDriver.consentForm() != null);
	}

	private static void refused(List<String> checkout, int purchases) {
		// The count must equal the expected number exactly, so an extra refusal would keep the
		// condition false.
		AppDriver.waitFor(purchases + " purchases refused", () -> purchases == checkout.stream()
				.filter(line -> line.equals("Error response: USER_CANCELED in PurchaseRequest request")).count());
	}
}
