/*
 * Hosts the telemetry map screen: it inflates the layout, builds a presenter from the match and
 * events it was given, and on attach fills an event list and a zoomable map image. The event list
 * comes from the presenter, which fills it while it draws the map bitmap. Tapping an event zooms
 * the map to that event's coordinates. Tapping an event's silhouette opens an attack dialog with
 * the matching attack record and the target participant's attributes, found by name in the match
 * data.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.matches.ParticipantAttributes;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.dialogs.EventAttackDialog;
import ru.renvenia.battleassistant.dialogs.HelpTelemetryDialog;
import ru.renvenia.battleassistant.match_telemetry.EventsAdapter;

/**
 * Карта
 */
public class TelemetryMapController extends MvpController<TelemetryMapContract.View, TelemetryMapContract.Presenter> implements TelemetryMapContract.View {
    /**
     * Passed to the presenter and scanned by getParticipantByName; the no-argument constructor
     * leaves it null.
     */
    private final Match currentMatch;
    private final List<EventLong> events;

    private SubsamplingScaleImageView mapImage;
    private RecyclerView eventsList;
    private EventsAdapter.EventItemsListener listener;
    private View helpButton;

    /**
     * One point is reused by setCoord for every zoom request, and its value is overwritten each
     * time.
     */
    private PointF pointF = new PointF();

    public TelemetryMapController(List<EventLong> events, Match currentMatch) {
        this.currentMatch = currentMatch;
        this.events = events;
    }

    public TelemetryMapController() {
        // Passes null for both the events and the match.
        this(null, null);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.telemetry_map_view, container, false);
    }

    @Override
    public TelemetryMapContract.Presenter createPresenter() {
        return new TelemetryMapPresenter(currentMatch, events);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Views are set up on every attach, so the listener, adapter, map bitmap and help button
        // are rebuilt each time the controller is shown.
        initViews(view);
    }

    private void initViews(View view) {
        getMainActivity().showButtonsLayout(false);
        getMainActivity().showSearchButton(false);

        listener = new EventsAdapter.EventItemsListener () {
            @Override
            public void click(EventLong eventLong) {
                // A first point of exactly (0,0) is treated as no position, so the second point is
                // used instead; e.g. first (0,0) and second (120,340) zooms to (120,340).
                if(eventLong.getX() == 0 && eventLong.getY() == 0) {
                    setCoord(eventLong.getX2(), eventLong.getY2());
                } else {
                    setCoord(eventLong.getX(), eventLong.getY());
                }
            }

            @Override
            public void clickSiluette(EventLong eventLong) {
                // The tapped event's attack id is looked up among the attack records the presenter
                // gathered while drawing; with no record found, no dialog opens.
                EventLong eventLong2 = getPresenter().getAttackEvent(eventLong.getAttackId());

                if(eventLong2 != null) {
                    // When the event has no target character, the participant lookup is made with
                    // an empty name.
                    EventAttackDialog dialogFragment =
                            (eventLong.getDestChar() != null) ?
                                    EventAttackDialog.newInstance(
                                            eventLong2, eventLong, getParticipantByName(eventLong.getDestChar().getName())) :
                                    EventAttackDialog.newInstance(
                                            eventLong2, eventLong, getParticipantByName(""));
                    dialogFragment.show(getActivity().getFragmentManager(), "ParticipantStatsDialog");
                }

            }
        };

        eventsList      = view.findViewById(R.id.events_list);
        eventsList.setHasFixedSize(true);
        eventsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The count check stops a second divider from being added when this view is set up again.
        if (eventsList.getItemDecorationCount() == 0) {
            eventsList.addItemDecoration(new ItemDecorationLine(view.getContext()));
        }

        eventsList.setAdapter(
                new EventsAdapter(
                        listener,
                        getPresenter().getEventsList(),
                        getActivity()));

        //Map Image
        mapImage = view.findViewById(R.id.map_image);
        // createMapBitmap runs synchronously here and, besides returning the image, fills the
        // event list and the attack-id records the listener relies on.
        mapImage.setImage(ImageSource.bitmap(getPresenter().createMapBitmap()));

        helpButton = view.findViewById(R.id.tlmt_help_button);
        helpButton.setOnClickListener(v -> {
                    HelpTelemetryDialog dialogFragment = HelpTelemetryDialog.newInstance();
                    dialogFragment.show(getActivity().getFragmentManager(), "TelemetryHelpDialog");
                }
        );
    }

    @Override
    public MainActivity getMainActivity() {
        // Casts the hosting activity, so it is only valid while the controller sits inside
        // MainActivity.
        return (MainActivity) this.getActivity();
    }

    @Override
    public PassApplication getPassContext() {
        return (PassApplication) this.getApplicationContext();
    }

    @Override
    public void showBitmapInImageView(Bitmap bitmap) {

    }

    @Override
    public void showProgress(boolean active) {
        getMainActivity().showProgress(active);
    }

    @Override
    public void showProgressText(boolean visible, String txt) {
        getMainActivity().showLoadingText(txt, visible);
    }

    @Override
    public void showEventOnMap(int x, int y) {
        setCoord(x, y);
    }

    private void setCoord(float x, float y) {
        pointF.set(x, y);
        // Zooms to the view's maximum scale and centres on the point, given in source bitmap
        // pixels, the same coordinates the presenter draws with.
        mapImage.setScaleAndCenter(mapImage.getMaxScale(), pointF);
    }

    /**
     * Linear scan of the match's included entries: participant entries without stats or without a
     * name are skipped, and the attributes of the first one whose stats name equals aim are
     * returned, or null when none does.
     */
    private ParticipantAttributes getParticipantByName(String aim) {
        for(MatchIncluded matchIncluded: currentMatch.getIncluded()) {
            if(matchIncluded.getType().equals(Type.PARTICIPANT)) {
                if(matchIncluded.getAttributes().getStats() != null) {
                    if(    matchIncluded.getAttributes().getStats().getName() != null
                            && matchIncluded.getAttributes().getStats().getName().equals(aim)) {
                        return matchIncluded.getAttributes();
                    }
                }
            }
        }
        return null;
    }
}
