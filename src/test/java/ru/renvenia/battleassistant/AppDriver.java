package ru.renvenia.battleassistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.internal.NavigationMenuItemView;

import com.squareup.picasso.PicassoProvider;

import io.branch.referral.Branch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.billing.BillingService;
import standin.gameapi.GameApiDispatcher;

/**
 * Runs the app against the game API and billing stand-ins as a user does: start, log in, pick a
 * drawer item, and read what the screen shows. Work on Schedulers.io() ends on its own threads, so
 * waitFor idles the main looper until a condition holds.
 */
public final class AppDriver {

	private static final long TIMEOUT_MS = 20000;
	private static GameApiDispatcher api;
	private static String branchUrl;
	private static BillingService billing;
	private static Application consentApp;

	private AppDriver() {
	}

	/**
	 * Starts the stand-in server once and points the app's three hosts at it; this must happen
	 * before RetrofitService is loaded (its END_URL is fixed then). The Branch SDK takes only an
	 * HTTPS host, so the stand-in also serves on localhost over TLS, with a certificate trusted here.
	 */
	public static synchronized GameApiDispatcher server() {
		if (api == null) {
			try {
				File project = new File(System.getProperty("user.dir"));
				api = new GameApiDispatcher(project);
				MockWebServer server = new MockWebServer();
				server.setDispatcher(api);
				server.start();
				String url = server.url("").toString().replaceAll("/$", "");
				System.setProperty("pubg.api.url", url);
				System.setProperty("pubg.telemetry.url", url);
				System.setProperty("gamertag.url", url);
				SSLContext tls = tls(new File(project, "stubs/server/data/localhost.pem"));
				MockWebServer branch = new MockWebServer();
				branch.setDispatcher(api);
				branch.useHttps(tls.getSocketFactory(), false);
				branch.start(InetAddress.getByName("localhost"), 0);
				HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
				branchUrl = "https://localhost:" + branch.getPort() + "/";
				billing = new BillingService(project);
			} catch (IOException | GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
		return api;
	}

	/**
	 * The stand-in's key and self-signed certificate, to serve with and to trust.
	 */
	private static SSLContext tls(File pem) throws IOException, GeneralSecurityException {
		String text = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII);
		char[] password = "local".toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(null, null);
		store.setKeyEntry("localhost", KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(block(text, "PRIVATE KEY"))),
				password, new Certificate[]{CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(block(text, "CERTIFICATE")))});
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		return context;
	}

	private static byte[] block(String pem, String type) {
		int from = pem.indexOf("-----BEGIN " + type + "-----") + type.length() + 16;
		return Base64.getMimeDecoder().decode(pem.substring(from, pem.indexOf("-----END " + type + "-----")));
	}

	/**
	 * startAtConsentForm(), then "Personalised ads" chosen in the consent form if it is up.
	 */
	public static ActivityController<MainActivity> start() {
		ActivityController<MainActivity> controller = startAtConsentForm();
		if (consentForm() != null) answerConsent("Personalised ads");
		return controller;
	}

	public static ActivityController<MainActivity> startAtConsentForm() {
		return startAtConsentForm(null);
	}

	/**
	 * Builds MainActivity through its lifecycle and waits until the login screen is up and Checkout
	 * has loaded the products from the billing stand-in. The user is unpaid there, so the app asks
	 * for ad consent unless a choice is kept: then it also waits until the consent form is up. The
	 * crash handler that onCreate installs (it would end the JVM) is replaced by the one before.
	 * Started from a link (a VIEW intent), it waits until the progress is gone, whatever is up.
	 */
	public static ActivityController<MainActivity> startAtConsentForm(Intent link) {
		server().reset();
		// Android grants the manifest's normal permissions at install, Robolectric only when asked,
		// and creates the manifest's content providers (Picasso's) at the start, Robolectric not.
		// It makes a new Application for each test but keeps the Branch SDK's statics, whose
		// instance may still belong to an earlier test's Application: it is made anew for this one,
		// as the application does at its start. Every start points the SDK at the stand-in.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		Robolectric.setupContentProvider(PicassoProvider.class);
		if (ReflectionHelpers.getField(Branch.getInstance(), "context_") != app) {
			ReflectionHelpers.callStaticMethod(Branch.class, "shutDown");
			Branch.getAutoInstance(app);
		}
		Branch.setAPIUrl(branchUrl);
		// The consent SDK stand-in keeps its status in a static, which Robolectric keeps too: a new
		// Application is a new install, with no choice kept.
		if (consentApp != app) {
			ConsentInformation.getInstance(app).reset();
			consentApp = app;
		}
		boolean asked = ConsentInformation.getInstance(app).getConsentStatus() == ConsentStatus.UNKNOWN;
		// The store's billing service, which Checkout binds with this intent, is the stand-in.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BillingService.BIND).setPackage(BillingService.PACKAGE),
				new ComponentName(BillingService.PACKAGE, BillingService.class.getName()), billing);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		controller.create();
		Thread.setDefaultUncaughtExceptionHandler(handler);
		controller.start().resume().visible();
		MainActivity activity = controller.get();
		waitFor("the login screen", () -> (link != null || activity.findViewById(R.id.okButton) != null) && !shown(activity, R.id.linlaHeaderProgress));
		PurchaseManager purchases = activity.getPurchaseManager();
		waitFor("the products", () -> purchases.getInAppProducts() != null && purchases.getSubsProducts() != null);
		if (asked) waitFor("the consent form", () -> consentForm() != null);
		idle();
		return controller;
	}

	/**
	 * Ends the app as the system ends its process: the activity goes and its work ends, and with it
	 * go the client and the Branch SDK's session, which the application makes anew at its next
	 * start; what is on the disk stays. The next start is a cold one.
	 */
	public static void end(ActivityController<MainActivity> controller) {
		controller.pause().stop().destroy();
		idle();
		ReflectionHelpers.setField(controller.get().getApplication(), "pubgStore", null);
		ReflectionHelpers.callStaticMethod(Branch.class, "shutDown");
		Branch.getAutoInstance(controller.get().getApplication());
	}

	/**
	 * Picks that option ("Personalised ads", "Non-personalised ads" or "Ad-free") in the consent
	 * form shown.
	 */
	public static void answerConsent(String option) {
		AlertDialog form = consentForm();
		if (form == null) fail("no consent form");
		shadowOf(form).clickOnItem(Arrays.asList(shadowOf(form).getItems()).indexOf(option));
		idle();
	}

	/**
	 * The consent form shown, or null.
	 */
	public static AlertDialog consentForm() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof AlertDialog && "Ads and your data".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	/**
	 * start() and logInMain(): the main screen of that PC player.
	 */
	public static MainActivity startLoggedIn(String name) {
		MainActivity activity = start().get();
		logInMain(activity, name);
		return activity;
	}

	/**
	 * Picks the platform button (R.id.radio_pc, radio_xbox, radio_psn), types the name and taps
	 * OK, accepting the agreements first if they are asked for, then waits until the progress
	 * overlay is gone.
	 */
	public static void logIn(MainActivity activity, int platform, String name) {
		((RadioButton) activity.findViewById(platform)).performClick();
		((TextView) activity.findViewById(R.id.etNickname)).setText(name);
		activity.findViewById(R.id.okButton).performClick();
		idle();
		Dialog agreement = ShadowDialog.getLatestDialog();
		if (agreement != null && agreement.isShowing() && agreement.findViewById(R.id.agree_chk_ad) != null) {
			agreement.findViewById(R.id.agree_chk_ad).performClick();
			agreement.findViewById(R.id.agree_button_ad).performClick();
			idle();
			activity.findViewById(R.id.okButton).performClick();
		}
		waitFor("the login to end", () -> !shown(activity, R.id.linlaHeaderProgress));
	}

	/**
	 * Logs in on PC and waits until the main screen shows the player's season stats.
	 */
	public static void logInMain(MainActivity activity, String name) {
		logIn(activity, R.id.radio_pc, name);
		waitFor("the main screen of " + name, () -> activity.findViewById(R.id.player_stats_nick_ps) != null
				&& name.equals(((TextView) activity.findViewById(R.id.player_stats_nick_ps)).getText().toString())
				&& !shown(activity, R.id.linlaHeaderProgress));
	}

	/**
	 * Taps the drawer item with that id (R.id.nav_...) as a user does in the open drawer,
	 * scrolling the drawer's list down to it if need be.
	 */
	public static void pickDrawerItem(Activity activity, int itemId) {
		View drawer = activity.findViewById(R.id.nav_view);
		RecyclerView list = ((ViewGroup) drawer).findViewById(com.google.android.material.R.id.design_navigation_view);
		list.scrollToPosition(0);
		idle();
		NavigationMenuItemView item = find(drawer, itemId);
		for (int i = 0; item == null && list.canScrollVertically(1) && i < 20; i++) {
			list.scrollBy(0, list.getHeight() / 2);
			item = find(drawer, itemId);
		}
		if (item == null) fail("no drawer item " + activity.getResources().getResourceEntryName(itemId));
		item.performClick();
		idle();
	}

	private static NavigationMenuItemView find(View view, int itemId) {
		if (view instanceof NavigationMenuItemView && ((NavigationMenuItemView) view).getItemData().getItemId() == itemId) {
			return (NavigationMenuItemView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				NavigationMenuItemView found = find(((ViewGroup) view).getChildAt(i), itemId);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Idles the main looper until the condition holds; fails after 20 s.
	 */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Turns the device to landscape: Android makes the activity anew, and the new one is returned.
	 */
	public static MainActivity turn(ActivityController<MainActivity> controller) {
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration()).visible();
		return controller.get();
	}

	/**
	 * Idles the main looper a few times over 200 ms, for work that may or may not follow.
	 */
	public static void idle() {
		long end = System.currentTimeMillis() + 200;
		waitFor("nothing", () -> System.currentTimeMillis() > end);
	}

	public static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}

	/**
	 * The texts the screen shows: those of the activity's views, then of each dialog shown.
	 */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		texts(activity.getWindow().getDecorView(), texts);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) texts(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void texts(View view, List<String> texts) {
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) texts.add(view instanceof Button ? "[" + text + "]" : text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
