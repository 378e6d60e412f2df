/*
 * Sets up analytics, crash reporting, ads, deep linking and preferences when the process starts,
 * and holds state shared across screens. The constructor loads two native libraries and builds the
 * billing object, whose public key comes from native code when Checkout asks for it. onCreate must
 * run before the getters are used, because it creates the preferences manager, the five
 * mode-button listeners and Remote Config. The network store and ads config exist only after
 * createRetrofit completes a successful Remote Config fetch, which then calls back into
 * MainActivity. Premium state is kept as flags that the purchase code sets.
 */
package ru.renvenia.battleassistant;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.checkout.Billing;

import ru.renvenia.battleassistant.data.AdsConfig;
import ru.renvenia.battleassistant.data.PUBGClient;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.RetrofitService;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.mastery.WeaponTypes;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.pref.DataManager;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

public class PassApplication extends Application {


	public static String PUBG_FONT_NAME = "fred.ttf";
	public static final String PREFERENCES = "passpref";
	public static final String BRANCH_MATCH_ID = "match_id";
	public static final String BRANCH_PLAYER_ID = "player_id";
	public static final String BRANCH_PLAYER_NAME = "player_name";
	public static final String BRANCH_SHARD = "shard";
	public static final String WEAPON_MASTERY = "weapon_mastery";
	public static final String EVENT_LOGIN_SYSTEM = "LOGIN_SYSTEM";
	/**
	 * Bundle keys for the two parameters of the instance logEvent.
	 */
	public static final String EVENT_PARAM1 = "PARAM1";
	public static final String EVENT_PARAM2 = "PARAM2";
	public static PassApplication instance;
	public static String SEASON_PREFIX = "division.bro.official.";
	public static String ALIVE = "alive";
	public static String LIFETIME = "lifetime";
	public String APIKEY;
	private CompositeOnClickListener fppButtonListener;
	private CompositeOnClickListener tppButtonListener;
	private CompositeOnClickListener soloButtonListener;
	private CompositeOnClickListener duoButtonListener;
	private CompositeOnClickListener squadButtonListener;
	private SharedPreferences sharedPreferences;
	private RetrofitService retrofitService = null;
	private PUBGClient pubgClient = null;
	private PUBGStore pubgStore;
	private FirebaseRemoteConfig firebaseRemoteConfig;
	/**
	 * Remote Config cache expiry in seconds, passed to fetch. 42500 s is about 11.8 hours, so a
	 * fetch inside that window is served from cached values. createRetrofit sets it to 0 in
	 * developer mode.
	 */
	private long rcCacheDelay = 42500;
	/**
	 * One list instance is kept for the whole process; setSeasonList replaces its contents rather
	 * than the reference.
	 */
	private List<Season> seasonList = new ArrayList<>();
	private PreferencesDataManager preferenceDataManager;
	private FirebaseAnalytics firebaseAnalytics;
	private String from1;
	private AdsConfig adsConfig;
	private Player currentPlayer;
	private final Billing billing;
	private boolean sub1month = false;
	private boolean sub3month = false;
	private boolean sub6month = false;
	private boolean sub12month = false;
	private boolean inappForever = false;

	public PassApplication() {
		// The libraries are loaded in the constructor, ahead of any use of the billing object,
		// because getPublicKey below calls native methods.
		System.loadLibrary("passapplication");
		System.loadLibrary("gettext");
		// The billing public key is supplied by the native library
		billing = new Billing(this, new Billing.DefaultConfiguration() {
			@Override
			public String getPublicKey() {
				// Checks purchase signatures with a key from two native calls: the result of
				// string3FromJNI is passed through getstring.
				String key1 = PassApplication.getstring(string3FromJNI());
				return key1;
			}
		});
	}

	public Player getCurrentPlayer() {
		return currentPlayer;
	}

	public void setCurrentPlayer(Player player) {

		this.currentPlayer = player;
	}

	public static native String getstring(String string3);

	public static native String string3FromJNI();

	/**
	 * Deletes depth-first, children before parent, because File.delete fails on a non-empty
	 * directory. It returns false at the first child that can't be removed and keeps the rest. For
	 * example, with a/b/c where c can't be deleted, b and a stay and false comes back.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory() && dir.list() != null) {
			final String[] dirs = dir.list();
			// list() is called a second time, so its result is checked for null again.
			if (dirs == null) return false;
			for (String dir1 : dirs) {
				boolean success = deleteDir(new File(dir, dir1));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Sends an Answers custom event named after the LogEvent constant, with one attribute whose
	 * key is the LogCateg name. For example, logEvent("Coffee", SUBSCRIPTION, BUY_NOADS) gives
	 * event BUY_NOADS with SUBSCRIPTION=Coffee.
	 */
	public static void logEvent(String eventName, LogCateg logCateg, LogEvent logEvent) {
		final Answers answers = Answers.getInstance();
		answers.logCustom(new CustomEvent(logEvent.name()).putCustomAttribute(logCateg.name(), eventName));
	}

	public static PassApplication getInstance() {
		return PassApplication.instance;
	}

	public CompositeOnClickListener getFppButtonListener() {
		return fppButtonListener;
	}

	public CompositeOnClickListener getTppButtonListener() {
		return tppButtonListener;
	}

	public CompositeOnClickListener getSoloButtonListener() {
		return soloButtonListener;
	}

	public CompositeOnClickListener getDuoButtonListener() {
		return duoButtonListener;
	}

	public CompositeOnClickListener getSquadButtonListener() {
		return squadButtonListener;
	}

	@Override
	public void onCreate() {

		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		FirebaseApp.initializeApp(this);
		firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(false)
				.build();
		// With developer mode off, createRetrofit keeps its non-zero cache expiry.
		firebaseRemoteConfig.setConfigSettings(configSettings);
		final CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
		Fabric.with(this, new Crashlytics.Builder().core(core).build());
		sharedPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		// Must exist before clearApplicationData, which reads and writes the stored version
		// through it.
		preferenceDataManager = new DataManager(sharedPreferences);
		// Each mode button gets one shared CompositeOnClickListener for the whole process, and
		// screens reach it through the getters.
		fppButtonListener = new CompositeOnClickListener();
		tppButtonListener = new CompositeOnClickListener();
		soloButtonListener = new CompositeOnClickListener();
		duoButtonListener = new CompositeOnClickListener();
		duoButtonListener = new CompositeOnClickListener();
		squadButtonListener = new CompositeOnClickListener();
		clearApplicationData();
		MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		super.onCreate();
		Branch.getAutoInstance(this);
	}

	/**
	 * Returns the PUBGStore. It is null until a createRetrofit fetch has succeeded.
	 */
	public PUBGStore getPubgClient() {

		return pubgStore;
	}

	public PreferencesDataManager getPreferenceDataManager() {
		return preferenceDataManager;
	}

	private void clearApplicationData() {

		// 0x3a is 58, so a stored version of 58 or more skips the wipe. After a wipe the version
		// is saved as 148, so later launches return here at once.
		if (preferenceDataManager.getVersion() >= 0x3a) return;

		File cachedir = getCacheDir();
		// The parent of the cache directory is the app's private data directory, and only its
		// direct child named "files" is removed.
		File appDir = new File(cachedir.getParent());
		if (appDir.exists()) {
			String[] children = appDir.list();
			if (children == null) {
				children = new String[0];
			}
			for (String s : children) {
				if (s.equals("files")) {
					deleteDir(new File(appDir, s));
					// The version is saved only when a "files" entry is found, so without one the
					// scan repeats on every launch.
					preferenceDataManager.saveVersion(148);
					Log.i("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED");
				}
			}
		}
	}

	public Billing getBilling() {
		return billing;
	}

	public void createRetrofit(MainActivity mainActivity) {
		if (firebaseRemoteConfig == null) return;
		if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) rcCacheDelay = 0;
		// The callback runs asynchronously. If the fetch fails nothing below runs: the store,
		// client and ads config stay as they were, and showProgress(false) is not called.
		firebaseRemoteConfig.fetch(rcCacheDelay)
				.addOnCompleteListener(task -> {
					if (task.isSuccessful()) {
						// Fetched values are activated first so that the getString calls below
						// read the new set, not the previous one.
						firebaseRemoteConfig.activateFetched();
						// RetrofitService is built from the remote string under "later_text", and
						// the client and store are chained from it, so all three are rebuilt on
						// each successful fetch.
						retrofitService = new RetrofitService(firebaseRemoteConfig.getString("later_text"));
						pubgClient = retrofitService.createRetrofitClient(PUBGClient.class);
						pubgStore = new PUBGStore(pubgClient, (PassApplication)getApplicationContext());
						loadAdsConfig();
						// mainActivity may be null. The objects are still built, but no UI
						// callback runs.
						if (mainActivity != null) {
							mainActivity.showProgress(false);
							mainActivity.showStartupDialog();
							mainActivity.openPendingLink();
						}
					}
				});
	}

	public FirebaseRemoteConfig getFirebaseRemoteConfig() {
		return this.firebaseRemoteConfig;
	}

	public WeaponTypes getWeaponTypes() {

		// Parsed from Remote Config JSON with a new Gson on each call; the result is not cached.
		final String weaponMasteryString = firebaseRemoteConfig.getString(WEAPON_MASTERY);
		final Gson gson = new Gson();
		WeaponTypes weaponTypes = gson.fromJson(weaponMasteryString, WeaponTypes.class);
		return weaponTypes;
	}

	private void loadAdsConfig() {
		final String adConfigString = firebaseRemoteConfig.getString("ads_config");
		final Gson gson = new Gson();
		// Replaced on each successful fetch; getAdsConfig returns null until the first one.
		adsConfig = gson.fromJson(adConfigString, AdsConfig.class);
	}

	public AdsConfig getAdsConfig() {
		return adsConfig;
	}

	public List<Season> getSeasonList() {
		return seasonList;
	}

	public void setSeasonList(List<Season> seasons) {

		// A null list is ignored and the old seasons stay. Otherwise the shared list's contents
		// are swapped, so callers holding the getSeasonList reference see the new seasons.
		if (seasons != null) {
			seasonList.clear();
			seasonList.addAll(seasons);
		}
	}

	public void logEvent(String event, String param1, String param2) {

		// Nothing is logged if called before onCreate has set firebaseAnalytics.
		if (firebaseAnalytics == null) return;
		Bundle bundleExample = new Bundle();
		bundleExample.putString(EVENT_PARAM1, param1);
		bundleExample.putString(EVENT_PARAM2, param2);
		firebaseAnalytics.logEvent(event, bundleExample);
	}

	public boolean isPremiumEnabled() {
		// True when any one subscription flag or the lifetime flag is set.
		return (sub1month || sub3month || sub6month || sub12month || inappForever);
	}

	public void setSub1month(boolean sub1month) {
		this.sub1month = sub1month;
	}

	public void setInappForever(boolean forever) {
		this.inappForever = forever;
	}
}
