/*
 * Shows one match from one player's point of view: a header with name, date and duration, a
 * favorite star, telemetry, replay and share buttons, an optional banner ad, and a pager with
 * player, heatmap and team pages. The constructor builds the click listeners and the pager
 * adapter, onCreateView inflates the layout and adds the banner, and onAttach finds the player's
 * entry in the match, wires the views and fills the header. Favorites, telemetry loading, sharing
 * and saving are left to the presenter, which answers through showTelemetry, showProgress,
 * showLoadingText and showError. The team page appears only outside solo modes, and both the tab
 * count and the page count use the same showTeam check.
 */
package ru.renvenia.battleassistant.match_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.ControllerPagerAdapter;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.ReplayActivity;
import ru.renvenia.battleassistant.compare.CompareController2;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.RankImage;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.dialogs.ParticipantStatsDialog;
import ru.renvenia.battleassistant.match_details.models.Participant;
import ru.renvenia.battleassistant.match_details.pages.HeatPageController;
import ru.renvenia.battleassistant.match_details.pages.PlayerInfoPageController;
import ru.renvenia.battleassistant.match_details.pages.TeamInfoPageController;
import ru.renvenia.battleassistant.match_telemetry.TelemetryController;

public class MatchDetailController extends MvpController<MatchDetailsContract.View, MatchDetailsContract.Presenter> implements MatchDetailsContract.View  {


    /**
     * These indices are the tab positions and also the cases in getItem. With the team page left
     * out, getCount gives NUM_PAGES - 1 = 2.
     */
    private static final int PLAYER_SCREEN = 0;
    private static final int HEAT_SCREEN = 1;
    private static final int TEAM_SCREEN = 2;
    private static final int NUM_PAGES = 3;

    /** Current included of player. */
    private MatchIncluded currentPlayerInclude;
    /** Participant for compare. */
    private Participant participant;

    /**
     * Opens the compare screen for the participant stored in the participant field.
     */
    private ParticipantStatsDialog.ParticipantDialogListener dialogListener;
    private IncludedAdapter.ParticipantClickListener participantClickListener;
    private TabLayout.Tab tabPlayer, tabHeat, tabTeam;
    private ControllerPagerAdapter pagerAdapter;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private final Router router;
    private final Player currentPlayer;
    private final Match currentMatch;
    private final boolean showIncluded;
    private final boolean onlyFavorites;

    private TextView date, time;
    private ImageView fav;
    private RankImage rankImage;
    private ImageButton telemetryButton, replayButton;
    private TextView name;

    private View adLayout;
    private AdView adView;


    /**
     * Only the five-argument constructor sets these; the formatter writes dates as day.month.year
     * hour:minute in the device's time zone at the moment the controller is built.
     */
    private Calendar cal;
    private TimeZone tz;
    SimpleDateFormat df;


    /**
     * Leaves router, player and match null, so onAttach recreates the activity instead of building
     * any view.
     */
    public MatchDetailController() {
        router = null;
        currentPlayer = null;
        currentMatch = null;
        showIncluded = false;
        onlyFavorites = false;
    }

    public MatchDetailController(Router router, Player currentPlayer, Match match, boolean showIncluded, boolean onlyFavorites) {
        this.router = router;
        this.currentPlayer = currentPlayer;
        this.currentMatch = match;
        this.showIncluded = showIncluded;
        this.onlyFavorites = onlyFavorites;


        cal = Calendar.getInstance();
        tz = cal.getTimeZone();
        df = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        df.setTimeZone(tz);

        // Must run before a player page is built, because that page receives
        // participantClickListener, which is null until this call.
        createAdapters();
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.match_details_view, container, false);
        addBanner(rootView);
        return rootView;
    }

    /**
     * Destroys the banner and clears the field, because addBanner returns early while adView is
     * non-null and would otherwise skip the next view's banner.
     */
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public MatchDetailsContract.Presenter createPresenter() {
        return new MatchDetailsPresenter(router, currentPlayer);
    }

    @Override
    public PassApplication getPassContext() {
        return (PassApplication) getApplicationContext();
    }


    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void showProgress(boolean visible) {
        getMainActivity().showProgress(visible);
    }

    @Override
    public void showTelemetry(List<EventLong> events) {
        // The include passed along here is the one found in onAttach.
        router.pushController(RouterTransaction.with(new TelemetryController(router, events, currentMatch, currentPlayer, currentPlayerInclude)));
    }

    @Override
    public void showLoadingText(String text, boolean visible) {
        getMainActivity().showLoadingText(text, visible);
    }

    @Override
    protected void onAttach(View view) {
        // Without a player or a match nothing can be shown, and returning right away keeps the
        // steps below from reading null fields.
        if (currentPlayer == null || currentMatch == null) {
            getActivity().recreate();
            return;
        }

        initViews(view);

        // Finds the player's own entry among the match's included objects by player id. If none is
        // found, the views are already wired but the header is left unfilled and only a toast is
        // shown.
        currentPlayerInclude = Converters.getCurrentInclude(currentPlayer.getId(), currentMatch.getIncluded());

        if (currentPlayerInclude == null) {
            showError(getActivity().getString(R.string.player_not_found));
            return;
        }

        fillPlayerInfo(currentPlayerInclude, getActivity());
    }

    private void initViews(View view) {
        name = view.findViewById(R.id.player_name);
        telemetryButton = view.findViewById(R.id.telemetry_button);
        replayButton = view.findViewById(R.id.replay_button);

        // Shows the interstitial and the progress indicator before the presenter starts;
        // getTelemetry returns nothing, and the events reach the screen when the presenter calls
        // showTelemetry.
        telemetryButton.setOnClickListener(v -> {
            getMainActivity().showPeriodicInterstitial();
            getMainActivity().showProgress(true);
            getPresenter().getTelemetry(currentPlayer, currentMatch);
        });

        // Hides the banner container and clears adView, then has the presenter save the match
        // header before the replay activity starts.
        replayButton.setOnClickListener(v -> {
            getView().findViewById(R.id.mdv_ads).setVisibility(View.GONE);
            this.adView = null;
            getPresenter().saveMatchHeader(currentMatch);
            startReplaysActivity();
        });

        date = view.findViewById(R.id.date_md);
        time = view.findViewById(R.id.time_md);
        fav = view.findViewById(R.id.fav_match_dv);
        rankImage = view.findViewById(R.id.rank_image_md);

        // The star is hidden when onlyFavorites is true.
        fav.setVisibility(onlyFavorites ? View.GONE : View.VISIBLE);

        getMainActivity().showButtonsLayout(false);
        getMainActivity().showSearchButton(false);

        view.findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().initiateSharing();
            }
        });

        // The presenter is told about the content before the favorite state is read below.
        getPresenter().contentLoaded(currentMatch, currentPlayer);

        fav.setSelected(getPresenter().isCurrentMatchInFav(currentMatch));

        fav.setOnClickListener(v->{
            // The presenter's boolean result directly becomes the star's selected state. The
            // logged key joins the shard id and the player's name.
            boolean inFavorites = getPresenter().addMatchToFavorites(currentMatch);
            fav.setSelected(inFavorites);
            getPassContext();
            PassApplication.logEvent(currentPlayer.getAttributes().getShardId()+currentPlayer.getAttributes().getName(), LogCateg.SHARD_NICK, LogEvent.FAV_MATCH);
        });

        getMainActivity().showPeriodicInterstitial();

        viewPager = view.findViewById(R.id.match_viewpager);
        // Back from the activity's stop the view is the same, its pager and tabs set up already.
        if (viewPager.getAdapter() != null) return;
        // The page count is read from currentMatch through showTeam, so the match must be set
        // before the adapter is attached.
        viewPager.setAdapter(pagerAdapter);

        tabLayout = view.findViewById(R.id.sliding_tabs);

        tabPlayer = tabLayout.newTab();
        tabHeat = tabLayout.newTab();
        tabTeam = tabLayout.newTab();

        tabPlayer.setText(R.string.player);
        tabHeat.setText(R.string.heatmap);
        tabTeam.setText(R.string.team);

        // Tabs are added at the fixed positions the pager uses. The team tab is added only when
        // showTeam agrees, which matches getCount, so tabs and pages line up one to one.
        tabLayout.addTab(tabPlayer, PLAYER_SCREEN);
        tabLayout.addTab(tabHeat, HEAT_SCREEN);
        if (showTeam(currentMatch.getHeader().getAttributes().getGameMode())) {
            tabLayout.addTab(tabTeam, TEAM_SCREEN);
        }

        tabLayout.setTabTextColors(
                ResourcesCompat.getColor(getResources(), R.color.textColor, null),
                ResourcesCompat.getColor(getResources(), R.color.textColor, null));

        tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.yellowColor, null));

        // Swipes in the pager move the tab indicator, and the listener below makes tab taps move
        // the pager, so the two stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                int position = tab.getPosition();
                switch (position) {
                    case HEAT_SCREEN:
                        // The heatmap hint is shown every time the heatmap tab is selected, not
                        // only the first time.
                        getMainActivity().showHintMessage(R.string.heatmap_title, R.string.hetmap_tip);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called from the constructor. The lambdas read fields when they run, not when they are made;
     * for example, the compare screen uses whichever participant was clicked last.
     */
    private void createAdapters() {
        dialogListener = () -> router.pushController(RouterTransaction.with(new CompareController2(getPassContext().getSeasonList(), currentPlayer, participant.getName())));

        // Stores the clicked participant before showing the dialog, because the dialog's listener
        // reads the participant field later.
        participantClickListener = (participant1) -> {
            participant = participant1;

            ParticipantStatsDialog.newInstance(participant, getPassContext(), dialogListener).show(getActivity().getFragmentManager(), "ParticipantStatsDialog");
        };

        pagerAdapter = new ControllerPagerAdapter(this, false) {
            @Override
            public Controller getItem(int i) {
                // A new page each time: the pager destroys a page it lets go, and a destroyed
                // controller cannot be shown again. Every index other than 0 and 1 maps to the team
                // page.
                switch (i){
                    // The player page receives participantClickListener, which is set above in
                    // this same method before any page is requested.
                    case PLAYER_SCREEN:
                        return new PlayerInfoPageController(participantClickListener, currentMatch, currentPlayer);
                    case HEAT_SCREEN:
                        return new HeatPageController(currentMatch);
                    default:
                        return new TeamInfoPageController(currentPlayer, currentMatch);
                }


            }

            @Override
            public int getCount() {
                // Solo and solo first-person matches give 2 pages; every other mode gives 3.
                return showTeam(currentMatch.getHeader().getAttributes().getGameMode()) ? NUM_PAGES : NUM_PAGES - 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Page " + position;
            }
        };
    }

    /**
     * The header is filled only when the include is a participant; for any other type the views
     * keep their layout values.
     */
    private void fillPlayerInfo(MatchIncluded include, Context context) {
        if (include.getType() == Type.PARTICIPANT) {
            name.setText(include.getAttributes().getStats().getName());
            date.setText(getFormatedData(currentMatch.getHeader().getAttributes().getCreatedAt()));
            // The duration is cut to whole seconds by intValue and then widened to float for
            // secondsToText.
            time.setText(Converters.secondsToText((float) currentMatch.getHeader().getAttributes().getDuration().intValue()));
        }
    }



    @Override
    public void showError(final String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }



    /**
     * A missing creation date shows as an empty string instead of failing in the formatter.
     */
    private String getFormatedData(Date date){
        if (date == null) return "";
        return df.format(date);
    }

    /**
     * Every mode except the two solo modes has a team page.
     */
    private boolean showTeam(Mode gameMode) {
        return gameMode != Mode.SOLO && gameMode != Mode.SOLO_FIRST_PERSON;
    }

    /**
     * The event is logged only when a player exists, but progress is shown and the activity is
     * started either way.
     */
    private void startReplaysActivity() {
        if (currentPlayer != null) {
            PassApplication.logEvent(currentPlayer.getAttributes().getShardId()+currentPlayer.getAttributes().getName(), LogCateg.SHARD_NICK, LogEvent.SHOW_REPLAY);
        }
        getMainActivity().showProgress(true);
        Intent replayActivityIntent = new Intent(getMainActivity(), ReplayActivity.class);
        getMainActivity().startActivity(replayActivityIntent);
    }

    @Override
    public void showInterAds() {
        getMainActivity().showPeriodicInterstitial();
    }

    private void addBanner(View view) {

        // For premium users the ad container is hidden and no AdView is created.
        if (((MainActivity) getActivity()).isPremiumEnabled()){
            view.findViewById(R.id.mdv_ads).setVisibility(View.GONE);
            return;
        }
        if (adView != null) return;

        adLayout = view.findViewById(R.id.mdv_ads);

        adView = new AdView(getActivity());

        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        Bundle extras = new Bundle();

        // Without personalized consent, the request carries the AdMob network extra npa=1, which
        // asks for non-personalized ads.
        if (!((MainActivity) getActivity()).getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
            extras.putString("npa", "1");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);

        ((LinearLayout) adLayout).addView(adView);
    }

}
