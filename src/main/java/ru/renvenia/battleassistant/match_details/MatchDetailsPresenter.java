/*
 * Drives the match details screen: it loads match telemetry into a time-ordered list of long-form
 * events, manages favorites, and builds a Branch content object for sharing and search indexing.
 * Telemetry comes first from a disk cache of long events, then from the network, and on network
 * failure from a cache of short events converted to long form. Subscriptions live in a
 * CompositeDisposable that is recreated on each attachView and disposed on detachView.
 * contentLoaded must run before initiateSharing, since it creates the shared
 * branchUniversalObject. Favorites and the replay header are read and written through the view's
 * preference data manager.
 */
package ru.renvenia.battleassistant.match_details;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Router;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.EventLongFactory;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.data.telemetry.EventsLongSortedByTime;
import ru.renvenia.battleassistant.data.telemetry.EventsSortedByTime;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerAttack;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerTakeDamage;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;
import ru.renvenia.battleassistant.match_details.models.RosterSortedByRank;
import ru.renvenia.battleassistant.pref.ReplayHeader;

/**
 * Implementation of {@link MatchDetailsContract.Presenter} interface
 */
public class MatchDetailsPresenter extends MvpBasePresenter<MatchDetailsContract.View> implements MatchDetailsContract.Presenter {

    private final Router router;
    /**
     * Player whose name keys the disk caches and whose id goes into the replay header; null when
     * built with the no-argument constructor.
     */
    private Player currentPlayer;
    /**
     * Set by contentLoaded and read by initiateSharing; null until contentLoaded has run.
     */
    BranchUniversalObject branchUniversalObject;
    /**
     * Assigned from the view's context in getTelemetry and reused later by its asynchronous
     * callbacks.
     */
    private PUBGStore pubgClient;
    private final EventsSortedByTime eventsSortedByTime;
    private final EventsLongSortedByTime eventsLongSortedByTime;
    private final RosterSortedByRank rosterSortedByRank;
    /**
     * Holds telemetry subscriptions for a single attach cycle.
     */
    private CompositeDisposable composite2;

    public MatchDetailsPresenter() {
        this(null,null);
    }

    public MatchDetailsPresenter(Router router, Player currentPlayer) {
        this.router = router;
        this.eventsSortedByTime = new EventsSortedByTime();
        this.eventsLongSortedByTime = new EventsLongSortedByTime();
        this.rosterSortedByRank = new RosterSortedByRank();
        this.currentPlayer = currentPlayer;
    }

    @Override
    public void attachView(MatchDetailsContract.View view) {
        // A fresh container is needed on each attach because a disposed CompositeDisposable
        // immediately disposes anything added to it afterwards.
        composite2 = new CompositeDisposable();
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancels any pending telemetry request so its callbacks do not run once the view is gone.
        composite2.dispose();
        super.detachView(retainInstance);
    }

    @Override
    public void getTelemetry(Player currentPlayer, Match currentMatch) {
        // Put telemetry to EventsLong

        final String url = Converters.getTelemetryURL(currentMatch);

        // A match with no telemetry URL has nothing to load, so the view is left as it is.
        if (url == null) {
            return;
        }

        if (isViewAttached()) {
            // The log key is the shard id concatenated directly with the player name.
            PassApplication.logEvent(currentPlayer.getAttributes().getShardId() + currentPlayer.getAttributes().getName(), LogCateg.SHARD_NICK, LogEvent.SHOW_TLMT);
            getView().showLoadingText(getView().getMainActivity().getString(R.string.loading_telemetry), true);
            getView().showProgress(true);
        }

        pubgClient = getView().getPassContext().getPubgClient();

        // The cache key is the preferred shard, the stored player's name and the match id; a hit
        // skips the network entirely.
        List<EventLong> cachedEvents = pubgClient
                .readLongEventsFromDisk(
                        getView().getPassContext().getPreferenceDataManager().getShard(),
                        this.currentPlayer.getAttributes().getName(),
                        currentMatch.getHeader().getId()
                );

        if (cachedEvents != null) {
            getView().showProgress(false);
            getView().showTelemetry(cachedEvents);
        } else {
            // Fetches on the io scheduler and delivers on the main thread, so the view calls in
            // the callbacks run on the UI thread.
            composite2.add(pubgClient.getTelemetry(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                        }
                    })
                    .subscribe(
                            list -> {
                                        if (isViewAttached()) {
                                            // The converted list is written back under the same
                                            // key read above, so the next visit is served from the
                                            // long-event cache.
                                            List<EventLong> eventLongList = createEventsLongList(list, currentPlayer, currentMatch);
                                            pubgClient.writeLongEventsToDisk(
                                                    eventLongList,
                                                    getView().getPassContext().getPreferenceDataManager().getShard(),
                                                    this.currentPlayer.getAttributes().getName(),
                                                    currentMatch.getHeader().getId()
                                            );
                                            getView().showTelemetry(eventLongList);
                                        }
                                    },
                            // Fetching telemetry failed: fall back to cached short events, else show the error
                            error -> {
                                List<Event> cachedEventsShort = pubgClient
                                        .readFastEventsFromDisk(
                                                getView().getPassContext().getPreferenceDataManager().getShard(),
                                                this.currentPlayer.getAttributes().getName(),
                                                currentMatch.getHeader().getId()
                                        );

                                if (cachedEventsShort != null) {
                                    // Short events are expanded to long form and sorted by time
                                    // before display.
                                    getView().showTelemetry(createLongListFromShortList(cachedEventsShort));
                                } else {
                                    Toast.makeText(getView().getMainActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }));
        }
    }

    /**
     * Sort events by created at order
     *
     * @param eventList telemetry events
     */
    private void processEvents(List<Event> eventList) {
        if (eventList == null) {
            return;
        }
        // Sort the events by its created at order.
        Collections.sort(eventList, eventsSortedByTime);
    }

    /**
     * Sort events by created at order
     *
     * @param eventList telemetry events
     */
    private void processEventsLong(List<EventLong> eventList) {
        if (eventList == null) {
            return;
        }
        // Sort the events by its created at order.
        Collections.sort(eventList, eventsLongSortedByTime);
    }

    private List<EventLong> createEventsLongList(List<TelemetryEvent> events, Player player, Match match) {
        List<EventLong> longList = new ArrayList<>();
        // Acts as a set of attack ids involving the player; every stored value is true.
        HashMap<Integer, Boolean> hashMap = new HashMap<>();

        // Primes the factory with this match's map name before any event is created from it.
        EventLongFactory.initialize(match.getHeader().getAttributes().getMapName());

        for (TelemetryEvent event : events) {
            // Create Event
            EventLong eventLong = EventLongFactory.createEvent(event, player.getId());
            if (eventLong != null) {
                longList.add(eventLong);
            }
            // Process IDs of received events (to get attack events later)
            // from other players
            if (event != null && event.getType().equals("LogPlayerTakeDamage")) {
                if (((LogPlayerTakeDamage) event).getAttacker() != null
                        && ((LogPlayerTakeDamage) event).getAttacker().getAccountId().equals(currentPlayer.getId())
                        || ((LogPlayerTakeDamage) event).getVictim() != null
                        && ((LogPlayerTakeDamage) event).getVictim().getAccountId().equals(currentPlayer.getId())) {
                    hashMap.put(((LogPlayerTakeDamage) event).getAttackId(), true);
                }
            }
            // Attack events count only when the stored player is the attacker.
            if (event != null && event.getType().equals("LogPlayerAttack")) {
                if (((LogPlayerAttack) event).getAttacker() != null && ((LogPlayerAttack) event).getAttacker().getAccountId().equals(currentPlayer.getId())) {
                    hashMap.put(((LogPlayerAttack) event).getAttackId(), true);
                }
            }
        }

        //get attack events
        longList.addAll(
                EventLongFactory.getAttackEventsList(
                        hashMap,
                        events));

        // Attack events from getAttackEventsList are appended after the loop, so this sort
        // interleaves them into time order with the other events.
        processEventsLong(longList);
        hashMap.clear();

        return longList;
    }

    /**
     * Null results from createLongFromShort are dropped, so the output can be shorter than the
     * input; the result is sorted by time.
     */
    private List<EventLong> createLongListFromShortList(List<Event> eventList) {
        List<EventLong> eventLongList = new ArrayList<>();
        for (Event event : eventList) {
            EventLong eventLong = EventLongFactory.createLongFromShort(event);
            if (eventLong != null) {
                eventLongList.add(eventLong);
            }
        }

        processEventsLong(eventLongList);
        return eventLongList;
    }

    @Override
    public void contentLoaded(Match currentMatch, Player currentPlayer) {
        // The metadata holds player id, match id, player name and shard, which identify the
        // content behind a shared link.
        branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(getView().getMainActivity().getResources().getString(R.string.item_id_text))
                .setTitle(getView().getMainActivity().getResources().getString(R.string.branch_content_title))
                .setContentDescription(getView().getMainActivity().getResources().getString(R.string.branch_content_descr))
                .setContentImageUrl(getView().getMainActivity().getResources().getString(R.string.branch_content_image))
                .addContentMetadata("player_id", currentPlayer.getId())
                .addContentMetadata("match_id", currentMatch.getHeader().getId())
                .addContentMetadata("player_name", currentPlayer.getAttributes().getName())
                .addContentMetadata("shard", getView().getPassContext().getPreferenceDataManager().getShard());
        // Registers the content view and lists it for search indexing each time content is loaded.
        branchUniversalObject.registerView();
        branchUniversalObject.listOnGoogleSearch(getView().getMainActivity());
    }

    @Override
    public void initiateSharing() {
        // Tags generated links with the sharing feature.
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("sharing");

        ShareSheetStyle shareSheetStyle = new ShareSheetStyle(getView().getMainActivity(), getView().getMainActivity().getResources().getString(R.string.branch_message_title), getView().getMainActivity().getResources().getString(R.string.branch_message_body))
                .setCopyUrlStyle(ContextCompat.getDrawable(getView().getMainActivity(), android.R.drawable.ic_menu_send), getView().getMainActivity().getResources().getString(R.string.branch_label_copylink), getView().getMainActivity().getResources().getString(R.string.branch_link_added))
                .setMoreOptionStyle(ContextCompat.getDrawable(getView().getMainActivity(), android.R.drawable.ic_menu_search), getView().getMainActivity().getResources().getString(R.string.branch_show_more))
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM);

        // Requires branchUniversalObject from contentLoaded; every listener callback is left
        // empty, so share outcomes are not acted on.
        branchUniversalObject.showShareSheet(getView().getMainActivity(),
                linkProperties,
                shareSheetStyle,
                new Branch.BranchLinkShareListener() {
                    @Override
                    public void onShareLinkDialogLaunched() {
                    }

                    @Override
                    public void onShareLinkDialogDismissed() {
                    }

                    @Override
                    public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                    }

                    @Override
                    public void onChannelSelected(String channelName) {
                    }
                });
    }

    @Override
    public boolean isCurrentMatchInFav(Match curMatch) {
        // Linear scan comparing each stored id with the match id; a null favorites list counts as
        // not favorite.
        ArrayList<DataObject2> matchArrayList = getView().getPassContext().getPreferenceDataManager().getFavoriteMatches();

        if (matchArrayList != null) {
            for (DataObject2 matchObj : matchArrayList) {
                if (matchObj.getId().equals(curMatch.getHeader().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean addMatchToFavorites(Match curMatch) {
        // Without a view the preference manager cannot be reached, so the method reports not
        // favorite and changes nothing.
        if (!isViewAttached()) {
            return false;
        }

        DataObject2 matchDataObj = DataObject2.builder()
                .setId(curMatch.getHeader().getId())
                .setType(Type.MATCH)
                .build();

        // Toggles the state: a favorite match is removed and false returned, otherwise it is added
        // and true returned, so the result is the new favorite state.
        if (getView().getPassContext().getPreferenceDataManager().isMatchFavorite(curMatch.getHeader().getId())) {
            getView().getPassContext().getPreferenceDataManager().delFromFavoritesMatches(matchDataObj);
            return false;
        } else {
            getView().getPassContext().getPreferenceDataManager().addToFavoritesMatches(matchDataObj);
            return true;
        }
    }

    @Override
    public void saveMatchHeader(Match match) {
        ReplayHeader replayHeader = new ReplayHeader();
        replayHeader.url = Converters.getTelemetryURL(match);
        // Uses the player given at construction, not one passed to this method.
        replayHeader.currentPlayerId = currentPlayer.getId();
        replayHeader.startTime = match.getHeader().getAttributes().getCreatedAt().getTime();
        replayHeader.mapName = match.getHeader().getAttributes().getMapName();
        // intValue truncates before the scaling, e.g. a duration of 1835.7 gives 1835000.
        replayHeader.duration = match.getHeader().getAttributes().getDuration().intValue() * 1000;

        getView().getPassContext().getPreferenceDataManager().saveReplayHeader(replayHeader);
    }

}
