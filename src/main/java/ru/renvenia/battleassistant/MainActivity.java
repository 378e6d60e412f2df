/*
 * Hosts the app's screens in a Conductor router and gives those screens shared helpers: progress
 * and loading text, button-bar visibility, the game mode read from the selected buttons, fonts,
 * squad colours, billing access and ads. Startup restores or builds the router, binds billing
 * checkout and loads the stored consent and purchase flags. On each start, a Branch session reads
 * the intent's link; a link carrying match_id loads the player and the match together and pushes a
 * match detail screen. If the API client doesn't exist yet, the link waits in pendingLink until
 * openPendingLink replays it through the same listener. Requests started by links live in
 * composite2, which is rebuilt in onResume and disposed in onPause. Remote ads settings drive
 * interstitial frequency, promo and what's-new dialogs, while the consent SDK decides whether ads
 * are personalized.
 */
package ru.renvenia.battleassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;

import ru.renvenia.battleassistant.customs.CustomTypefaceSpan;
import ru.renvenia.battleassistant.customs.ExceptionHandler;
import ru.renvenia.battleassistant.customs.FontCache;
import ru.renvenia.battleassistant.data.AdsConfig;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.dialogs.AgreementDialog;
import ru.renvenia.battleassistant.dialogs.AppRater;
import ru.renvenia.battleassistant.dialogs.WhatsnewDialog;
import ru.renvenia.battleassistant.login.LoginController;
import ru.renvenia.battleassistant.match_details.MatchDetailController;

public class MainActivity extends AppCompatActivity {
    /**
     * Parses the promo start and stop timestamps in showStartupDialog: a date, a 'T', the time
     * with milliseconds, then a zone offset.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
    private Router router;
    private LinearLayout linlaHeaderProgress;
    private TextView loadingText;
    /**
     * Holds the deep-link request subscriptions so that disposing it in onPause cancels them and
     * drops their results.
     */
    private CompositeDisposable composite2;
    private InterstitialAd interstitialAd;
    private Purchase purchaseForever, purchaseCoffee;
    private ActivityCheckout checkout;
    private PurchaseManager purchaseManager;
    private ConsentForm form;
    // A link read at a cold start, before the client was built, and the callback that opens it
    private BranchUniversalObject pendingLink;
    private Branch.BranchUniversalReferralInitListener linkListener;

    /**
     * The starting value is replaced in onCreate by the stored status, then by createConsent or
     * the consent form, and it decides whether ad requests ask for non-personalized ads.
     */
    private ConsentStatus consStatus = ConsentStatus.PERSONALIZED;

    /**
     * Starts high so that the first showPeriodicInterstitial call already reaches the threshold
     * whenever interCount is 101 or less.
     */
    private int interstitialCount = 100;

    /**
     * Only showButtonsLayout updates this flag, and only when the top layout is present;
     * showTopBottomButtonsLayout leaves it unchanged.
     */
    private boolean isButtonsLayoutVisible = true;

    /**
     * Can return null, so the callers in this class check for null before they read remote values.
     */
    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return ((PassApplication)getApplication()).getFirebaseRemoteConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_main);
        // Replaces the process-wide default handler, so an uncaught exception on any thread goes
        // to this handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        loadingText = (TextView) findViewById(R.id.loading_textview);
        // Shown until onStart finds an API client, or until a deep-link request ends.
        showProgress(true);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ((PassApplication)getApplication()).setInappForever(((PassApplication)getApplication()).getPreferenceDataManager().getInAppForever());
        consStatus = ((PassApplication)getApplication()).getPreferenceDataManager().loadConsentStatus();
        // The checkout is tied to this activity's lifecycle: started here, stopped in onDestroy,
        // and fed purchase results in onActivityResult.
        checkout = Checkout.forActivity(this, ((PassApplication)getApplication()).getBilling());
        checkout.start();
        purchaseManager = new PurchaseManager(this);
        // Passing savedInstanceState lets the router restore its backstack. The container must
        // already be inflated, and the fields that restored controllers read already set.
        router = Conductor.attachRouter(this, (ViewGroup) findViewById(R.id.controller_container), savedInstanceState);
        // A restored backstack is kept. Otherwise a login screen is pushed, unless the intent
        // carries match_id.
        if (!router.hasRootController()) gotoLogin(false);
    }

    @Override
    protected void onDestroy() {
        checkout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results go to the checkout first. The agreements are checked afterwards, so
        // returning from any started activity shows the policy dialog again while it is still
        // unaccepted.
        checkout.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        checkAgreements();
    }

    public void runAppRater() {
        //Set flag to recheck app rating
        if ((getFirebaseRemoteConfig() != null) && getFirebaseRemoteConfig().getBoolean("refresh_app_rater")) {
            AppRater.clearDontShow(this);
        }
        AppRater.app_launched(this);
    }

    public void checkVersion() {
        Log.i("App version code", String.valueOf(148));
        if (getFirebaseRemoteConfig() == null) return;
        // Compares the remote code with the built-in 148: a remote 149 shows the toast, while 148
        // or lower shows nothing.
        if (getFirebaseRemoteConfig().getLong("current_version_code") > 148L) {
            Toast.makeText(this, R.string.please_update, Toast.LENGTH_LONG).show();
        }
    }

    public void applyFontToMenuItem(MenuItem mi) {
        Typeface font = FontCache.getTypeface(PassApplication.PUBG_FONT_NAME, this);
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title, from 0 to its length, so every character gets the
        // cached game font.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    @Override
    public void onBackPressed() {
        // The router pops its own controller first; the activity's default back handling runs only
        // when the router has nothing to pop.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    public void showProgress(boolean show) {
        // Hiding the progress also clears and hides the loading text, while showing it leaves the
        // text as it was.
        linlaHeaderProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            showLoadingText("", false);
        }
    }

    public void showLoadingText(String text, boolean show) {
        loadingText.setText(text);
        loadingText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showButtonsLayout(boolean show) {
        // When the top layout isn't in the current view tree, both visibilities and the stored
        // flag stay as they were.
        if (findViewById(R.id.top_buttons_layout) != null) {
            findViewById(R.id.top_buttons_layout).setVisibility(show ? View.VISIBLE : View.GONE);
            findViewById(R.id.bottom_button_layout).setVisibility(!show ? View.GONE : View.VISIBLE);
            isButtonsLayoutVisible = show;
        }
    }

    public void showTopBottomButtonsLayout(boolean showTop, boolean showBottom) {
        // Same lookup as showButtonsLayout, but top and bottom are set separately and
        // isButtonsLayoutVisible is not touched.
        if (findViewById(R.id.top_buttons_layout) != null) {
            findViewById(R.id.top_buttons_layout).setVisibility(showTop ? View.VISIBLE : View.GONE);
            findViewById(R.id.bottom_button_layout).setVisibility(!showBottom ? View.GONE : View.VISIBLE);
        }
    }

    public void showSearchButton(boolean show) {
        if (findViewById(R.id.fab) != null) {
            findViewById(R.id.fab).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public Mode getCurrentMode() {
        // Solo, duo and squad are checked in that order, and the first selected one wins; a
        // selected FPP button picks the first-person variant, so duo plus FPP gives
        // DUO_FIRST_PERSON. When none is selected the result is SOLO, whatever the FPP button
        // shows.
        if (findViewById(R.id.solo_button).isSelected()) {
            return findViewById(R.id.fpp_button).isSelected() ? Mode.SOLO_FIRST_PERSON : Mode.SOLO;
        } else if (findViewById(R.id.duo_button).isSelected()) {
            return findViewById(R.id.fpp_button).isSelected() ? Mode.DUO_FIRST_PERSON : Mode.DUO;
        } else if (findViewById(R.id.squad_button).isSelected()) {
            return findViewById(R.id.fpp_button).isSelected() ? Mode.SQUAD_FIRST_PERSON : Mode.SQUAD;
        }

        return Mode.SOLO;
    }

    public Mode getViewMode() {
        return findViewById(R.id.fpp_button).isSelected() ? Mode.FPP : Mode.TPP;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a client, Retrofit is created first. In that case the progress stays visible, and
        // the deep link read on this start opens once the client is built (openPendingLink).
        checkBrachObject();
        if (((PassApplication)getApplication()).getPubgClient() != null) {
            showProgress(false);
        } else {
            ((PassApplication)getApplication()).createRetrofit(this);
        }
    }

    private void checkBrachObject() {
        // The listener is kept in linkListener so that openPendingLink can later run a held link
        // through this same code. The session reads the current intent's data, which onNewIntent
        // keeps up to date.
        Branch.getInstance().initSession(linkListener = (BranchUniversalObject referringObject, LinkProperties linkProperties, BranchError error) -> {
            // Only an error-free session with a referring object, and with match_id in its
            // metadata, leads anywhere; every other link is ignored.
            if ((error == null) && (referringObject != null)) {
                if (referringObject.getMetadata().containsKey("match_id")) {
                    if (((PassApplication)getApplication()).getPubgClient() == null) {
                        pendingLink = referringObject;
                        return;
                    }
                    showProgress(true);
                    String match_id = (String) referringObject.getMetadata().get("match_id");
                    String player_name = (String) referringObject.getMetadata().get("player_name");
                    String shard = (String) referringObject.getMetadata().get("shard");
                    PUBGStore pubgStore = ((PassApplication)getApplication()).getPubgClient();
                    // Zip waits for both the player lookup and the match, then pairs them. Both
                    // requests run on the io scheduler and the result arrives on the main thread.
                    // The progress is hidden after success or failure, and a failure shows the
                    // throwable's message as a toast.
                    composite2.add(Single.zip(
                            pubgStore.getPlayers(shard, player_name),
                            pubgStore.getMatch(shard, match_id),
                            Pair::new)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate(() -> showProgress(false))
                            .subscribe(dataListMatchPair -> {
                                // The detail screen opens only when the player list has a non-null
                                // first entry and the match is non-null; otherwise the link ends
                                // without any message.
                                if (!dataListMatchPair.first.getList().isEmpty() && (dataListMatchPair.first.getList().get(0) != null) && (dataListMatchPair.second != null)) {
                                    router.pushController(RouterTransaction.with(new MatchDetailController(router, dataListMatchPair.first.getList().get(0), dataListMatchPair.second, true, true)));
                                }
                            }, throwable -> Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show()));
                }
            }
        }, getIntent().getData(), this);
    }

    /**
     * Called once the client is built: opens a link read before that, through the same callback.
     */
    public void openPendingLink() {
        // Replays the held object with null properties and a null error, which passes the
        // listener's error check. Clearing the field afterwards means each held link is opened at
        // most once.
        if (pendingLink != null) linkListener.onInitFinished(pendingLink, null, null);
        pendingLink = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the next onStart session read the new link data and lets
        // gotoLogin see the new extras.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        // A disposed CompositeDisposable disposes anything added to it later, so each resume needs
        // a fresh one.
        composite2 = new CompositeDisposable();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        composite2.dispose();
    }

    public ActivityCheckout getCheckout() {
        return checkout;
    }

    public void setSub1month(boolean isSub) {
        ((PassApplication)getApplication()).setSub1month(isSub);
    }

    /**
     * Updates both the in-memory flag and the stored one; onCreate reads the stored one back on
     * the next start.
     */
    public void setInappForever(boolean inAppForever) {
        ((PassApplication)getApplication()).setInappForever(inAppForever);
        ((PassApplication)getApplication()).getPreferenceDataManager().saveInAppForever(inAppForever);
    }

    public boolean isPremiumEnabled() {
        return ((PassApplication)getApplication()).isPremiumEnabled();
    }

    public void checkAgreements() {
        // No dialog is shown while finishing. Otherwise every call shows a new agreement dialog
        // for as long as the policies are not agreed.
        if (isFinishing()) return;
        if (!((PassApplication)getApplication()).getPreferenceDataManager().isPoliciesAgreed()) {
            new AgreementDialog().show(getFragmentManager().beginTransaction(), AgreementDialog.TAG);
        }
    }

    public int[] getSquadColorsArray() {
        // Builds a new array of ten squad colours on every call, in the order squadColor1 to
        // squadColor10.
        return new int[]{
                getResources().getColor(R.color.squadColor1),
                getResources().getColor(R.color.squadColor2),
                getResources().getColor(R.color.squadColor3),
                getResources().getColor(R.color.squadColor4),
                getResources().getColor(R.color.squadColor5),
                getResources().getColor(R.color.squadColor6),
                getResources().getColor(R.color.squadColor7),
                getResources().getColor(R.color.squadColor8),
                getResources().getColor(R.color.squadColor9),
                getResources().getColor(R.color.squadColor10)
        };
    }

    public void createConsent() {
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
        // The update is asynchronous. On success the new status is kept and the EEA check runs,
        // which may open the consent form.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                consStatus = consentStatus;
                checkEU();
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // On failure, the stored status is used.
                consStatus = ((PassApplication)getApplication()).getPreferenceDataManager().loadConsentStatus();
            }
        });
    }

    public ConsentStatus getConsStatus() {
        return consStatus;
    }

    private void checkEU() {
        // The form is collected only when the request location is in the EEA or unknown and the
        // status is still UNKNOWN; the in-EEA flag is saved only in that case.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            if(getConsStatus().equals(ConsentStatus.UNKNOWN)){
                PassApplication app = ((PassApplication)getApplication());
                app.getPreferenceDataManager().saveInEEA(true);
                collectConsent();
            }
        }
    }

    private void collectConsent() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/privacy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers personalized, non-personalized and ad-free choices. It is kept in a
        // field because the loaded callback shows it only once loading finishes.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Choosing ad-free starts the no-ads purchase and saves no consent status;
                        // any other choice is saved through saveConsentStatus.
                        if(userPrefersAdFree){
                            purchaseManager.buyNoAds();
                        }else {
                            saveConsentStatus(consentStatus);
                            System.out.println(consentStatus);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        form.load();
    }

    private void saveConsentStatus(ConsentStatus consentStatus) {
        // Stores the status in the consent SDK, in this field and in preferences, so the next
        // onCreate starts from it.
        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(consentStatus);
        consStatus = consentStatus;
        ((PassApplication)getApplication()).getPreferenceDataManager().saveConsentStatus(consentStatus);
    }

    public void resetConsent() {
        // Only the SDK's consent information is reset; consStatus and the stored preference keep
        // their values.
        ConsentInformation.getInstance(MainActivity.this).reset();
    }

    public PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    public void gotoLogin(boolean reload) {
        // With a match_id extra in the intent, nothing happens. Without a root controller, a plain
        // login is pushed; otherwise setRoot replaces the stack with a login carrying the reload
        // flag.
        if (!getIntent().hasExtra("match_id")) {
            if (!router.hasRootController()) {
                router.pushController(RouterTransaction.with(new LoginController()));
            } else {
                router.getBackstack().clear();
                router.setRoot(RouterTransaction.with(new LoginController(reload)));
            }
        }
    }

    public void showInterstitialAd() {
        // Premium users never get an interstitial.
        if (isPremiumEnabled()) return;

        Bundle extras = new Bundle();
        // Any status other than PERSONALIZED, including UNKNOWN, adds npa=1, which tells AdMob to
        // serve non-personalized ads.
        if(!getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
            extras.putString("npa", "1");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // The listener shows the ad as soon as it loads, so every call that isn't skipped can put
        // an interstitial on screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    public AdsConfig getAdsConfig() {
        return ((PassApplication)getApplication()).getAdsConfig();
    }

    public void showPeriodicInterstitial() {
        // A missing interCount turns periodic interstitials off; the counter is not advanced.
        if (getAdsConfig().interCount == null) return;
        interstitialCount++;

        // With interCount 3, the first call goes from 100 to 101, shows an ad and resets to 0;
        // after that the calls reach 1, 2 and 3, so every third call shows one.
        if (interstitialCount >= getAdsConfig().interCount) {
            interstitialCount = 0;
            showInterstitialAd();
        }
    }

    public boolean isButtonsLayoutVisible() {
        return isButtonsLayoutVisible;
    }

    public void showStartupDialog() {
        AdsConfig adsConfig = ((PassApplication)getApplication()).getAdsConfig();
        if (adsConfig == null) return;
        // The fallbacks are taken after currentTime, so if a parse fails,
        // currentTime.after(startDate) is false and no promo shows.
        Date currentTime = Calendar.getInstance().getTime();
        Date stopDate = Calendar.getInstance().getTime();
        Date startDate = Calendar.getInstance().getTime();
        try {
            stopDate = sdf.parse(adsConfig.stopDatePromo);
            startDate = sdf.parse(adsConfig.startDatePromo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both bounds are strict, so a promo shows only when the current time is after the start
        // and before the stop.
        if (currentTime.before(stopDate) && currentTime.after(startDate))
            showPromo(adsConfig.urlPromo);
        // What's-new shows only when the config version equals 148 and the stored version is
        // lower. Storing it then means a stored 147 shows once and afterwards 148 < 148 stops it.
        if ((148 == adsConfig.version) && (((PassApplication)getApplication()).getPreferenceDataManager().getWhatsnewVersion() < adsConfig.version)) {
            showNew(adsConfig.urlNew, false);
            ((PassApplication)getApplication()).getPreferenceDataManager().setWhatsnewVersion(adsConfig.version);
        }
    }


    private void showPromo(String url) {
        // The promo dialog opens only when the stored promo version is below the config's
        // versionPromo.
        if (((PassApplication)getApplication()).getPreferenceDataManager().getPromoVersion() < getAdsConfig().versionPromo)
            showNew(url, true);
    }

    private void showNew(String url, boolean isPromo) {
        // Nothing is shown while finishing or for a null or empty URL. Promo and what's-new
        // dialogs use separate tags.
        if (isFinishing()) return;
        if (url != null && !url.isEmpty()) {
            WhatsnewDialog
                    .newInstance(url, isPromo)
                    .show(getSupportFragmentManager(), isPromo ? WhatsnewDialog.TAG_PROMO : WhatsnewDialog.TAG);
        }
    }

    public void showHintMessage(int title, int message) {
        // Once the tip-shown flag is set, no hint dialog appears again. The flag is set only from
        // Ok, and the dialog can't be cancelled, so Ok is the only way to close it.
        if (((PassApplication)getApplication()).getPreferenceDataManager().getHeatTipShown()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(title))
                .setMessage(getResources().getString(message))
                .setIcon(R.drawable.ic_book)
                .setCancelable(false)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ((PassApplication)getApplication()).getPreferenceDataManager().setHeatTipShown(true);
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
