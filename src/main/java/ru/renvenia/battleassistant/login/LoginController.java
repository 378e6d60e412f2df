/*
 * Builds and runs the login screen as a Conductor controller that is also the MVP view for its
 * presenter. initView inflates the widgets, prefills the saved nickname, wires the system radio
 * group to swap region lists and hints, adds an ad banner, and finally restores the saved shard by
 * splitting it on "-". On attach it runs a version check and, when built for autologin, starts the
 * login at once; otherwise the OK button checks the form before calling the presenter's showMain.
 * The presenter reads the form back through getShard, getSystem, getRegion and getNickname.
 */
package ru.renvenia.battleassistant.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.constant.Region;
import ru.renvenia.battleassistant.data.constant.RegionPsn;
import ru.renvenia.battleassistant.data.constant.RegionXbox;
import ru.renvenia.battleassistant.dialogs.Error404;

public class LoginController extends MvpController<LoginContract.View, LoginContract.Presenter> implements LoginContract.View{
    private Spinner regionSpinner;
    private EditText nickname;
    private ImageButton okButton;
    private RadioGroup radioSystem;
    private ImageView social_logo, social_facebook, social_twitter;
    private TextView loginHint, telegram;
    private LinearLayout banner;
    /**
     * When true, onAttach calls showMain at once, so the login uses whatever the form holds after
     * initView restored the saved values.
     */
    private boolean autologin = false;

    public LoginController(){ }

    public LoginController(boolean autologin){
        this.autologin = autologin;
    }

    @Override
    protected android.view.View onCreateView(LayoutInflater inflater, ViewGroup container) {

        android.view.View view = inflater.inflate(R.layout.login_view, container, false);
        initView(view);

        return view;
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        // The presenter gets this controller's router so that a successful login can replace the
        // root with the main screen.
        return new LoginPresenter(getRouter());
    }

    @Override
    public Context getPassContext() {
        // Callers cast this context to PassApplication to reach preferences and the API client, so
        // the application must be that class.
        return getApplicationContext();
    }

    @Override
    protected void onAttach(android.view.View view) {
        super.onAttach(view);
        // The version check runs on every attach, before any autologin starts.
        getMainActivity().checkVersion();

        if(autologin){ getPresenter().showMain(); }
    }

    @Override
    public String getNickname() {
        // The text is trimmed, so a nickname of only spaces counts as empty. Returns "" before
        // initView has set the field.
        return nickname != null ? nickname.getText().toString().trim() : "";
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDetach(android.view.View view) {
        super.onDetach(view);
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity)getActivity();
    }

    @Override
    public String getSystem() {
        // Radio buttons are laid out in the order xbox, pc, psn
        switch (radioSystem.indexOfChild(
                radioSystem.findViewById(radioSystem.getCheckedRadioButtonId()))) {
            // Maps the checked button's position within the group, not its id, so reordering the
            // layout changes the result. With nothing checked the index falls outside 0 to 2 and
            // the method returns "".
            case 0:
                return "xbox";
            case 1:
                return "pc";
            case 2:
                return "psn";
            default:
                return "";
        }
    }
    /**
     * Checks the radio button for the system part of a saved shard. "steam" and "pc" both pick the
     * pc button; unknown or empty text leaves the group unchanged. Checking a button fires the
     * group's change listener, which loads the matching region list.
     */
    private void setSystem(String[] splitShard) {
        switch (splitShard.length > 0 ? splitShard[0] : "") {
            case "xbox":
                radioSystem.check(R.id.radio_xbox);
                break;
            case "psn":
                radioSystem.check(R.id.radio_psn);
                break;
            case "pc":
            case "steam":
                radioSystem.check(R.id.radio_pc);
                break;
            default:
                break;
        }
    }

    @Override
    public String getRegion() {
        // The spinner position indexes straight into the current system's enum. The spinner must
        // therefore hold that same enum's values in declaration order, as the adapters set in
        // setRegion and in the radio listener do.
        switch(getSystem()) {
            case "pc":
                return Region.values()[regionSpinner.getSelectedItemPosition()].name();
            case "xbox":
                return RegionXbox.values()[regionSpinner.getSelectedItemPosition()].name();
            case "psn":
                return RegionPsn.values()[regionSpinner.getSelectedItemPosition()].name();
            default:
                return "";
        }
    }

    /**
     * Restores the saved region from the second part of the split shard and returns early if there
     * is none. It reads the checked system, so it must run after setSystem. For the matching
     * system it sets the adapter and hint again before selecting the saved constant.
     */
    private void setRegion(String[] shard) {
        if(shard.length < 2) return;
        switch (getSystem()){
            case "pc":
                regionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, Region.values()));
                nickname.setHint(R.string.enter_your_nickname);
                loginHint.setText(R.string.enter_your_nickname);
                try {
                    // valueOf throws for a name that is not in the enum. The catch keeps the
                    // spinner on its first item instead of breaking the view setup.
                    regionSpinner.setSelection(Region.valueOf(shard[1]).ordinal());
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "xbox":
                regionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, RegionXbox.values()));
                nickname.setHint(R.string.enter_your_playertag);
                loginHint.setText(R.string.enter_your_playertag);
                try {
                    regionSpinner.setSelection(RegionXbox.valueOf(shard[1]).ordinal());
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "psn":
                regionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, RegionPsn.values()));
                nickname.setHint(R.string.enter_your_playertag);
                loginHint.setText(R.string.enter_your_playertag);
                try {
                    regionSpinner.setSelection(RegionPsn.valueOf(shard[1]).ordinal());
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void show404() {
        try {
            // Skips the dialog while the activity is finishing. Any failure to show it is reported
            // as a toast and logged.
            if (getActivity().isFinishing()) {
                return;
            }
            Error404 error404 = new Error404();
            error404.show(getMainActivity().getFragmentManager(), "404_error");
        }catch (Exception e){
            showError(e.getMessage());
            Log.e("Login controller 404", e.getMessage());
        }
    }

    /**
     * Listeners are wired before the saved shard is restored at the end. That way, checking the
     * saved system fires the listener that fills the spinner.
     */
    private void initView(View view) {
        okButton = view.findViewById(R.id.okButton);
        nickname = view.findViewById(R.id.etNickname);
        // Prefills the nickname saved by the presenter after the last successful login.
        nickname.setText(((PassApplication)getPassContext()).getPreferenceDataManager().getUserName());

        radioSystem = view.findViewById(R.id.radio_system);
        regionSpinner = view.findViewById(R.id.spinner_region);
        loginHint = view.findViewById(R.id.login_hint);
        banner = view.findViewById(R.id.banner_login);

        // addBanner returns at once for premium users, so the banner layout stays empty for them.
        addBanner(banner);

        // Checks run in a set order: shard, then system, then nickname. Each failed check shows
        // its own message and stops before the presenter is called.
        okButton.setOnClickListener(v -> {
            if(getShard().equals("")) {
                showError(getActivity().getString(R.string.select_u_region));
                return;
            }

            if(getSystem().equals("")) {
                showError(getActivity().getString(R.string.select_u_system));
                return;
            }

            if(getNickname().equals("")) {
                showError(getActivity().getString(R.string.enter_u_nick));
                return;
            }

            this.getPresenter().showMain();
        });

        // Switching system swaps in that system's region enum and hint: playertag for xbox and
        // psn, nickname for pc. A new adapter resets the selection to the first region.
        radioSystem.setOnCheckedChangeListener((group, i) -> {
            switch(i){
                case R.id.radio_xbox:
                    regionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, RegionXbox.values()));
                    nickname.setHint(R.string.enter_your_playertag);
                    loginHint.setText(R.string.enter_your_playertag);
                    break;
                case R.id.radio_psn:
                    regionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, RegionPsn.values()));
                    nickname.setHint(R.string.enter_your_playertag);
                    loginHint.setText(R.string.enter_your_playertag);
                    break;
                case R.id.radio_pc:
                    regionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, Region.values()));
                    nickname.setHint(R.string.enter_your_nickname);
                    loginHint.setText(R.string.enter_your_nickname);
                    break;
            }
        });
        this.telegram = view.findViewById(R.id.our_telegram);
        this.social_logo = view.findViewById(R.id.social_logo);
        this.social_facebook = view.findViewById(R.id.social_facebook);
        this.social_twitter = view.findViewById(R.id.social_twitter);
        // LinkMovementMethod lets links inside the text be followed; the click listener opens the
        // social page as well.
        this.telegram.setMovementMethod(LinkMovementMethod.getInstance());
        telegram.setOnClickListener(v -> clickSocial());
        social_logo.setOnClickListener(v -> clickSocial());
        social_facebook.setOnClickListener(v -> clickFacebook());
        social_twitter.setOnClickListener(v -> clickTwitter());

        // The saved shard has the "system-region" form built by getShard. Splitting it feeds
        // setSystem and then setRegion, in that order, because setRegion reads the system that
        // setSystem checked.
        String patternStr = "-";
        String[] splitShard= ((PassApplication)getPassContext()).getPreferenceDataManager().getShard().split(patternStr);
        setSystem(splitShard);
        setRegion(splitShard);
    }

    /**
     * Logs the social event and then opens the page with a plain view intent; clickTwitter works
     * the same way.
     */
    private void clickFacebook() {
        PassApplication.logEvent("facebook", LogCateg.SOCIAL, LogEvent.GO_FACEBOOK);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleApp"));
        startActivity(intent);
    }
    private void clickTwitter() {
        PassApplication.logEvent("twitter", LogCateg.SOCIAL, LogEvent.GO_TWITTER);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApp"));
        startActivity(intent);
    }

    /**
     * Tries the Instagram app first by pinning the intent to its package. If no activity resolves
     * it, the web profile opens instead, so startActivity never gets an intent that nothing can
     * handle.
     */
    private void clickSocial() {
        PassApplication.logEvent("instagram", LogCateg.SOCIAL, LogEvent.GO_INSTAGRAM);
        final Uri uri = Uri.parse("http://instagram.com/_u/example.app");
        final Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        if (isIntentAvailable(getMainActivity(), likeIng)) {
            startActivity(likeIng);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/example.app")));
        }

    }

    /**
     * True when at least one activity accepts the intent with the default category.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void showWhatsNew() {
    }


    @Override
    public String getShard() {
        // Builds "system-region", the same form that initView splits and the presenter saves. With
        // no system checked, both parts are empty and the result is "-".
        String shard = getRegion();
        return getSystem() + "-" + shard;
    }


    /**
     * Skipped for premium users. Without personalized consent, the request carries the "npa" extra
     * set to "1", which asks for non-personalized ads. The view is added to the layout after
     * loading has started.
     */
    private void addBanner(LinearLayout layout) {
        MainActivity activity = getMainActivity();
        if(activity.isPremiumEnabled()) return;
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Bundle extras = new Bundle();
        if (!getMainActivity().getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
            extras.putString("npa", "1");
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        
        adView.loadAd(adRequest);
        layout.addView(adView);
    }

}
