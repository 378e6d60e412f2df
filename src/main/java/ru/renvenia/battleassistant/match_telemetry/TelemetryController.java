/*
 * Hosts the telemetry screen as a Conductor controller that is also the MVP view. Its ViewPager
 * has two pages: a map page and a player page. The constructor stores the match data and builds
 * the pager adapter. On attach, createPager wires the adapter and tabs once per view, and two
 * listeners keep the tab selection and the visible page in step. Progress calls go straight to
 * MainActivity.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.support.ControllerPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.match_telemetry.pages.map.TelemetryMapController;
import ru.renvenia.battleassistant.match_telemetry.pages.player.TelemetryPlayerController;

public class TelemetryController extends MvpController<MatchTelemetryContract.View, MatchTelemetryContract.Presenter> implements MatchTelemetryContract.View {
/**
 * Page indices, which also serve as the tab positions in createPager.
 */
private static final int MAP_SCREEN = 0;
private static final int PLAYER_SCREEN = 1;
private static final int TEAM_SCREEN = 2;
/**
 * Only positions 0 and 1 exist, so the adapter builds just the map and player pages.
 */
private static final int NUM_PAGES = 2;

final private Router router;
final private Match currentMatch;
final private List<EventLong> events;
final private Player currentPlayer;
final private MatchIncluded currentInclude;

private ViewPager viewPager;
private TabLayout tabLayout;

private ControllerPagerAdapter pagerAdapter;

private TabLayout.Tab tabPlayer;
private TabLayout.Tab tabMap;
private TabLayout.Tab tabTeam;

/**
 * All fields stay null here, so any page built afterwards gets null events, match and player.
 */
public TelemetryController() {
    this(null, null, null, null, null);
}

public TelemetryController(Router router, List<EventLong> events, Match currentMatch, Player currentPlayer, MatchIncluded currentInclude) {
    this.router = router;
    this.currentMatch = currentMatch;
    this.events = events;
    this.currentPlayer = currentPlayer;
    this.currentInclude = currentInclude;
    // Built in the constructor, so the adapter exists before any view is attached.
    createAdapters();
}

@Override
protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.telemetry_container_view, container, false);
}

@Override
public MatchTelemetryContract.Presenter createPresenter() {
    // The presenter is TelemetryPresenter. Its createMapBitmap and list getters return null.
    return new TelemetryPresenter();
}

@Override
public PassApplication getPassContext() {
    // The cast assumes the application is a PassApplication; any other type throws
    // ClassCastException.
    return (PassApplication) getApplicationContext();
}

@Override
public MainActivity getMainActivity() {
    // getActivity() is null while the controller is not attached, so callers get null then.
    return (MainActivity) getActivity();
}

@Override
public void showProgress(boolean show) {
    getMainActivity().showProgress(show);
}

@Override
public void showProgressText(boolean isProgressVisible, String text) {
    // Passes the arguments in the order MainActivity.showLoadingText takes them: text first, then
    // visibility.
    getMainActivity().showLoadingText(text, isProgressVisible);
}

@Override
protected void onAttach(View view) {
    // The pager is set up before the superclass attach runs.
    initViews(view);
    super.onAttach(view);
}

@Override
public void showEventOnMap(final int eventType, final int progress) {

}

@Override
public void showBitmapInImageView(Bitmap mapBitmap) {

}

private void initViews(View view){
    createPager(view);
}

private void createAdapters() {
    // With false, the adapter does not save the state of page controllers when their pages are
    // destroyed.
    pagerAdapter = new ControllerPagerAdapter(TelemetryController.this, false) {
        @Override
        public Controller getItem(int position) {

            // A new page each time, as a destroyed controller cannot be shown again. Any position
            // other than PLAYER_SCREEN gives the map page.
            switch (position) {
                case PLAYER_SCREEN:
                    return new TelemetryPlayerController(events, currentMatch, currentPlayer);

                default:
                    return new TelemetryMapController(events, currentMatch);
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    };
}

private void createPager(View view) {

    viewPager = view.findViewById(R.id.telemetry_viewpager);
    // Back from the activity's stop the view is the same, its pager and tabs set up already.
    if (viewPager.getAdapter() != null) return;
    // Runs only for a view without an adapter, so the tabs below are added once per view.
    viewPager.setAdapter(pagerAdapter);
    tabLayout = view.findViewById(R.id.telemetry_tabs);

    tabPlayer = tabLayout.newTab();
    tabMap = tabLayout.newTab();
    tabPlayer.setText(R.string.player);
    tabMap.setText(R.string.map);
    // Tabs are added at explicit positions matching the page indices: map at 0, player at 1.
    tabLayout.addTab(tabMap, MAP_SCREEN);
    tabLayout.addTab(tabPlayer, PLAYER_SCREEN);

    //Set Color Here
    tabLayout.setTabTextColors(ResourcesCompat.getColor(getResources(), R.color.textColor, null), ResourcesCompat.getColor(getResources(), R.color.textColor, null));
    tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.yellowColor, null));
    // A swipe selects the matching tab, and the tab listener below moves the pager when a tab is
    // tapped.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            if (tab.getPosition() != PLAYER_SCREEN) {
            }

        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {

        }
    });
}

}
