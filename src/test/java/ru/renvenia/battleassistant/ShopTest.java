package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.AppDriver.idle;

import android.content.Intent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Logger;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@After
	public void quietCheckout() {
		Billing.setLogger(Billing.newLogger());
	}

	@Test
	public void purchasesGoThroughCheckoutAndBuyNothingWithoutTheBillingService() {
		List<String> checkout = new ArrayList<>();
		Billing.setLogger((Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[]{Logger.class},
				(proxy, method, args) -> checkout.add(args[1].toString())));
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_shop);
		assertFalse(AppDriver.shown(activity, R.id.reset_consent));

		activity.findViewById(R.id.buy_coffee).performClick();
		idle();
		activity.findViewById(R.id.buy_noads).performClick();
		idle();
		assertEquals(2, checkout.stream().filter(line -> line.equals("Error response: SERVICE_NOT_CONNECTED in PurchaseRequest request")).count());
		assertFalse(activity.isPremiumEnabled());
		assertFalse(((PassApplication) activity.getApplication()).getPreferenceDataManager().getInAppForever());
		assertTrue(AppDriver.shown(activity, R.id.buy_noads));

		activity.findViewById(R.id.close_button).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://play.google.com/store/account/subscriptions", page.getDataString());
	}

	@Test
	public void resetConsentIsOfferedInTheEeaAndAsksAgain() {
		PassApplication app = (PassApplication) RuntimeEnvironment.getApplication();
		app.getPreferenceDataManager().saveInEEA(true);
		app.getPreferenceDataManager().saveConsentStatus(ConsentStatus.NON_PERSONALIZED);
		ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_shop);

		activity.findViewById(R.id.reset_consent).performClick();
		idle();
		assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(app).getConsentStatus());
		assertEquals(ConsentStatus.UNKNOWN, activity.getConsStatus());
	}
}
