/*
 * Hosts the match telemetry screen as a Conductor controller whose Mosby presenter is built from
 * the match data given to the constructor. On attach it hides the activity's buttons and search
 * button, and shows the presenter's map bitmap in a zoomable image. It also sets up the events,
 * killed and damaged lists with divider decorations, giving the last two character adapters over
 * the presenter's lists. Tapping an event moves the map to that event's coordinates at maximum
 * zoom, and the share button hands off to the presenter.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Router;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public class MatchTelemetryController extends MvpController<MatchTelemetryContract.View,
        MatchTelemetryContract.Presenter> implements MatchTelemetryContract.View{

    private final Router router;

    private final List<TelemetryEvent> telemetryEvents;
    private final Match currentMatch;
    private final Player currentPlayer;
    private final List<Event> events;
    private List<Event> eventList;

    private SubsamplingScaleImageView mapImage;

    private RecyclerView eventsList, killsList, damagedList;
    private FloatingActionButton shareButton;

    private EventsAdapter adapter;
    private EventsAdapter.EventItemsListener listener;
    private CharacterListAdapter.CharacterItemsListener characterListener;

    /**
     * Reused for every map focus call instead of allocating a new point each time.
     */
    private PointF pointF = new PointF();

    /**
     * Delegates with all nulls, so a presenter created afterwards receives null match data.
     */
    public MatchTelemetryController () {
        this(null, null, null, null, null);
    }

    public MatchTelemetryController(Router router, List<TelemetryEvent> telemetryEvents, Match currentMatch, Player currentPlayer, List<Event> events) {
        this.router = router;
        this.telemetryEvents = telemetryEvents;
        this.currentMatch = currentMatch;
        this.currentPlayer = currentPlayer;
        this.events = events;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.telemetry_view, container, false);
    }

    @Override
    public MatchTelemetryContract.Presenter createPresenter () {
        return new MatchTelemetryPresenter(telemetryEvents, currentMatch, currentPlayer, events);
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
    public void showProgress(boolean isLoading) {
        getMainActivity().showProgress(isLoading);
    }

    @Override
    public void showProgressText(boolean isLoading, String isLoadingText) {
        getMainActivity().showLoadingText(isLoadingText, isLoading);
    }

    @Override
    protected void onAttach(View view) {
        // Views are set up before the base attach handling runs. initViews already calls
        // getPresenter, so this order relies on a presenter being available here.
        initViews(view);
        super.onAttach(view);
    }

    private void initViews (View v) {
        getMainActivity().showButtonsLayout(false);
        getMainActivity().showSearchButton(false);

        mapImage = v.findViewById(R.id.map_image);

        listener = new EventsAdapter.EventItemsListener() {
            @Override
            public void click(EventLong eventLong) {
                // An event whose first coordinates are both zero is focused on its second pair
                // instead. For example, x=0, y=0, x2=4000, y2=2500 centres the map on (4000,
                // 2500).
                if (eventLong.getX() == 0f && eventLong.getY() == 0f)
                    setCoord(eventLong.getX2(), eventLong.getY2());
                else
                    setCoord(eventLong.getX(), eventLong.getY());
            }

            @Override
            public void clickSiluette(EventLong eventLong) {

            }
        };

        characterListener = telemetry -> {

        };

        eventsList = v.findViewById(R.id.events_list);
        killsList = v.findViewById(R.id.killed_list);
        damagedList = v.findViewById(R.id.damaged_list);

        shareButton = v.findViewById(R.id.buttonShare_tv);

        // The presenter builds the bitmap during attach, before any list is set up.
        mapImage.setImage(ImageSource.bitmap(getPresenter().createMapBitmap()));

        eventsList.setHasFixedSize(true);
        eventsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The count check keeps a reattached view from stacking another divider each time onAttach
        // runs. The same guard is used for the killed and damaged lists.
        if (eventsList.getItemDecorationCount() == 0)
            eventsList.addItemDecoration(new ItemDecorationLine(v.getContext()));

        killsList.setHasFixedSize(true);
        killsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (killsList.getItemDecorationCount() == 0)
            killsList.addItemDecoration(new ItemDecorationLine(v.getContext()));
        killsList.setAdapter(new CharacterListAdapter(characterListener, getPresenter().getKilledList()));

        damagedList.setHasFixedSize(true);
        damagedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (damagedList.getItemDecorationCount() == 0)
            damagedList.addItemDecoration(new ItemDecorationLine(v.getContext()));
        damagedList.setAdapter(new CharacterListAdapter(characterListener, getPresenter().getDamagedList()));

        shareButton.setOnClickListener(v1 -> getPresenter().initiateSharing());

        // Progress is turned off once all views and adapters are set up.
        getMainActivity().showProgress(false);
    }

    private void setCoord (float x, float y) {
        pointF.set(x,y);
        // Zooms to the view's maximum scale centred on the point, so every focus ends at the
        // closest zoom whatever the current scale is.
        mapImage.setScaleAndCenter(mapImage.getMaxScale(), pointF);
    }

    @Override
    public void showEventOnMap(int x, int y) {
        // Integer coordinates are widened to floats and go through the same focus path as a tapped
        // event.
        setCoord(x , y);
    }

    @Override
    public void showBitmapInImageView(Bitmap bitmap) {
        // do nothing
    }

}
