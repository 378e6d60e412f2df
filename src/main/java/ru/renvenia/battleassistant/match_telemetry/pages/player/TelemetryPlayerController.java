/*
 * Conductor controller that hosts the player telemetry page and acts as the View side of the
 * contract. onCreateView inflates the layout, builds the click listeners, and then binds the text
 * views, the two charts and the RecyclerViews. createPresenter hands the events, match and player
 * given at construction to TelemetryPlayerPresenter, which fills the page through the set methods.
 * Each chart is bound once to a LineData built over a field list, so the chart setters refill that
 * list in place and ask the chart to recompute instead of setting new data. Taps on weapon and
 * vehicle rows fill the matching detail text views.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.customs.TimeAxisValueFormatter;
import ru.renvenia.battleassistant.data.constant.ItemID;
import ru.renvenia.battleassistant.data.constant.VehicleID;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.data.telemetry.VehicleItem;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;
import ru.renvenia.battleassistant.data.telemetry.object.Item;
import ru.renvenia.battleassistant.match_telemetry.CharacterListAdapter;
import ru.renvenia.battleassistant.match_telemetry.pages.map.AttachedItemsAdapter;

public class TelemetryPlayerController extends MvpController<TelemetryPlayerContract.View, TelemetryPlayerContract.Presenter> implements TelemetryPlayerContract.View {
    
    /**
     * These lists are passed to the LineData of each chart in initViews. The setters clear and
     * refill them rather than replacing them, so the chart keeps working on the same list object.
     */
    ArrayList<ILineDataSet> dmgDataSets = new ArrayList<>();
    ArrayList<ILineDataSet> healthDataSets = new ArrayList<>();
    /**
     * The events, match and player are kept only to build the presenter in createPresenter.
     */
    private final List<EventLong> events;
    private final Match currentMatch;
    private final Player currentPlayer;
    private ItemsAdapter itemsAdapter;
    private AttachedItemsAdapter attachedItemsAdapter;
    private VehiclesAdapter vehiclesAdapter;
    private LineChart healthChart, dmgChart;
    private RecyclerView damagedRecycler, itemsRecycler, attachedItemsRecycler, vehiclesRecycler, killedRecycler;
    private TextView itemShotsCount, itemDmgAmount, itemAcc, itemStrikes, itemName;
    private TextView vehicleName, vehicleDistance, vehicleSpeed, vehicleSpeedCaption;
    private ItemsAdapter.ItemsListener itemsListener;
    private VehiclesAdapter.VehicleListener vehicleListener;
    private CharacterListAdapter.CharacterItemsListener characterListener;
    private View no_weapons_attached, no_items_attached;

    public TelemetryPlayerController(List<EventLong> events, Match currentMatch, Player currentPlayer) {
        this.events = events;
        this.currentMatch = currentMatch;
        this.currentPlayer = currentPlayer;
    }

    /**
     * All three values are passed as null here, so a presenter made after this constructor gets
     * null events, match and player.
     */
    public TelemetryPlayerController() {
        this(null, null, null);
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        final View view = inflater.inflate(R.layout.telemetry_player_view, container, false);
        // Listeners must be built first because initViews passes itemsListener, vehicleListener
        // and characterListener to the adapters it creates; in the other order the adapters would
        // hold null listeners.
        createListeners(view);
        initViews(view);
        return view;
    }

    @Override
    public TelemetryPlayerContract.Presenter createPresenter() {
        // Mosby calls this to create the presenter, which is given the constructor arguments
        // unchanged.
        return new TelemetryPlayerPresenter(events, currentMatch, currentPlayer);
    }

    @Override
    protected void onAttach(@NonNull View view) {

    }

    @Override
    public void setDmgDataValues(ArrayList<ILineDataSet> dmgParams) {

        // Every set is cast to LineDataSet and styled as a filled dark green line with no circles,
        // plotted on the left axis.
        for (ILineDataSet i : dmgParams) {
            LineDataSet set = (LineDataSet) i;
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(ContextCompat.getColor(getActivity(), R.color.greenColorDark));
            set.setDrawCircles(false);
            set.setLineWidth(2f);
            set.setCircleRadius(3f);
            set.setFillAlpha(255);
            set.setDrawFilled(true);
            set.setFillColor(ContextCompat.getColor(getActivity(), R.color.greenColorDark));
            set.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.greenColorDark));
            set.setDrawCircleHole(false);
        }

        // The lists are refilled before the LineData is told to recompute its bounds. The chart is
        // then told to recalculate from that data, and invalidate redraws it; with the steps out
        // of order the chart could draw with stale ranges.
        dmgDataSets.clear();
        dmgDataSets.addAll(dmgParams);
        LineData dmgData = (LineData) dmgChart.getData();
        dmgData.notifyDataChanged();

        dmgChart.notifyDataSetChanged();        
        dmgChart.invalidate();
    }

    @Override
    public void setHealthDataValues(ArrayList<ILineDataSet> healthParams ) {

        // Health sets are styled as thin white lines with small circles and a gradient fill,
        // plotted on the left axis.
        for (ILineDataSet i : healthParams) {
            LineDataSet set = (LineDataSet) i;
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(ContextCompat.getColor(getActivity(), R.color.whiteColor));
            set.setDrawCircles(true);
            set.setCircleColor(ContextCompat.getColor(getActivity(), R.color.whiteColor));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setFillAlpha(255);
            set.setDrawFilled(true);
            set.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.drawable_health_gradient));
            set.setDrawCircleHole(false);
        }

        // Health data is refreshed in the same order as in setDmgDataValues: refill the bound
        // list, recompute the data, recalculate the chart, then redraw.
        healthDataSets.clear();
        healthDataSets.addAll(healthParams);
        LineData healthData = (LineData) healthChart.getData();
        healthData.notifyDataChanged();

        healthChart.notifyDataSetChanged();
        healthChart.invalidate();

    }

    @Override
    public void setItemsList(ArrayList<Item> itemsList) {
        // ItemsAdapter.setData accepts null. The placeholder is hidden first and shown only for a
        // non-null empty list: null hides it, an empty list shows it, and three items hide it.
        itemsAdapter.setData(itemsList);
        no_weapons_attached.setVisibility(View.GONE);
        if (itemsList != null) {
            no_weapons_attached.setVisibility(itemsList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVehiclesList(ArrayList<VehicleItem> vehiclesList) {
        // Unlike the weapon list, no placeholder is shown when there are no vehicles.
        vehiclesAdapter.setData(vehiclesList);
    }

    private void createListeners(View view) {
        // When a weapon row is tapped, its attachments are loaded into the attached list and its
        // shot, damage, accuracy and strike figures are shown.
        itemsListener = new ItemsAdapter.ItemsListener() {

            @Override
            public void click(Item item) {

                attachedItemsAdapter.setData(item.getAttachedItems());
                // With a null attachment list the placeholder keeps whatever visibility it had
                // from the previous tap.
                if (item.getAttachedItems() != null)
                    no_items_attached.setVisibility(item.getAttachedItems().size() == 0 ? View.VISIBLE : View.GONE);
                itemShotsCount.setText(String.valueOf(item.getShots()));
                itemDmgAmount.setText(String.format(Converters.FLOAT_FORMAT, item.getDmg()));
                itemAcc.setText(String.format(Converters.FLOAT_FORMAT, item.getAcc()));
                itemStrikes.setText(String.valueOf(item.getStrikes()));
                try {
                    // Dashes in the id are replaced with underscores to match ItemID constant
                    // names; for example "a-b" is looked up as "a_b". If no constant matches, or
                    // the id is null, valueOf throws and the name falls back to Item_unknown.
                    itemName.setText(ItemID.valueOf(item.getItemId().replaceAll("-", "_")).toString());
                } catch (Exception e) {
                    itemName.setText(ItemID.Item_unknown.toString());
                }

            }
        };

        vehicleListener = new VehiclesAdapter.VehicleListener() {
            @Override
            public void click(VehicleItem vehicle) {
                try {
                    // The vehicle id is mapped to a VehicleID constant the same way; any failure,
                    // including a null vehicle, shows a fixed string resource instead.
                    vehicleName.setText(VehicleID.valueOf(vehicle.getVehicle().getVehicleId().replaceAll("-", "_")).toString());
                } catch (Exception ex) {
                    vehicleName.setText(R.string.vehicle_does_not_dict);
                }
                vehicleDistance.setText(String.format(Converters.FLOAT_FORMAT, vehicle.getDistance()));
                vehicleSpeed.setText(String.format(Converters.FLOAT_FORMAT, vehicle.getMaxSpeed()));
            }
        };

        // Taps on rows in the damaged and killed lists have no effect.
        characterListener = telemetry -> {
        };

    }

    private void initViews(View view) {

        // The item detail views are found first so that itemsListener can fill them when a weapon
        // row is tapped.
        itemShotsCount = view.findViewById(R.id.shots_count_ewi);
        itemDmgAmount = view.findViewById(R.id.dmg_amount_ewi);
        itemAcc = view.findViewById(R.id.acc_ewi);
        itemStrikes = view.findViewById(R.id.strikes_ewi);
        itemName = view.findViewById(R.id.item_name_ewi);

        vehicleName = view.findViewById(R.id.vehicle_name_vmi);
        vehicleDistance = view.findViewById(R.id.distance_vmi);
        vehicleSpeed = view.findViewById(R.id.speed_vmi);
        vehicleSpeedCaption = view.findViewById(R.id.max_speed_vmi_caption);

        no_weapons_attached = view.findViewById(R.id.no_weapons_ewi);
        no_items_attached = view.findViewById(R.id.no_items_ewi);

        damagedRecycler = view.findViewById(R.id.damaged_list_ki);
        killedRecycler = view.findViewById(R.id.kill_list_ki);

        // Both charts get the same setup: no legend, an empty description, a dashed X grid with
        // 10-unit dashes and gaps, time labels on the X axis, and pinch zoom.
        dmgChart = view.findViewById(R.id.dmg_graf_tpv);
        dmgChart.getLegend().setEnabled(false);
        dmgChart.getDescription().setText("");
        XAxis dmgXAxis = dmgChart.getXAxis();
        dmgXAxis.enableGridDashedLine(10f, 10f, 0f);
        dmgXAxis.setValueFormatter(new TimeAxisValueFormatter());
        dmgChart.setPinchZoom(true);
        // At this point the LineData wraps the still-empty field list, and point values are not
        // drawn. setDmgDataValues later fills that list.
        LineData dmgData = new LineData(dmgDataSets);
        dmgData.setDrawValues(false);
        dmgChart.setData(dmgData);

        healthChart = view.findViewById(R.id.health_graf_tpv);
        healthChart.getLegend().setEnabled(false);
        healthChart.getDescription().setText("");
        XAxis healthXAxis = healthChart.getXAxis();
        healthXAxis.enableGridDashedLine(10f, 10f, 0f);
        healthXAxis.setValueFormatter(new TimeAxisValueFormatter());
        healthChart.setPinchZoom(true);
        LineData healthData = new LineData(healthDataSets);
        healthData.setDrawValues(false);
        healthChart.setData(healthData);

        // Both character lists start with empty adapters; setKilledList and setDamagedList later
        // replace their data.
        killedRecycler.setHasFixedSize(true);
        killedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        killedRecycler.addItemDecoration(new ItemDecorationLine(view.getContext()));
        killedRecycler.setAdapter(new CharacterListAdapter(characterListener, new ArrayList<>()));

        damagedRecycler.setHasFixedSize(true);
        damagedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        damagedRecycler.addItemDecoration(new ItemDecorationLine(view.getContext()));
        damagedRecycler.setAdapter(new CharacterListAdapter(characterListener, new ArrayList<>()));

        itemsRecycler = view.findViewById(R.id.weapon_list_ewi);
        // The weapon list scrolls horizontally and starts empty until setItemsList is called.
        itemsAdapter = new ItemsAdapter(new ArrayList<>(), getActivity(), itemsListener);
        itemsRecycler.setHasFixedSize(true);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        itemsRecycler.setAdapter(itemsAdapter);

        attachedItemsRecycler = view.findViewById(R.id.attached_list_ewi);
        // Attachments start empty and are filled only when a weapon row is tapped.
        attachedItemsAdapter = new AttachedItemsAdapter(new ArrayList(), getActivity(), true);
        attachedItemsRecycler.setHasFixedSize(true);
        attachedItemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        attachedItemsRecycler.addItemDecoration(new ItemDecorationLine(getActivity()));
        attachedItemsRecycler.setAdapter(attachedItemsAdapter);

        vehiclesRecycler = view.findViewById(R.id.vehicle_list_vmi);
        // The vehicle list scrolls horizontally and starts empty until setVehiclesList is called.
        vehiclesAdapter = new VehiclesAdapter(new ArrayList<>(), getActivity(), vehicleListener);
        vehiclesRecycler.setHasFixedSize(true);
        vehiclesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        vehiclesRecycler.setAdapter(vehiclesAdapter);

    }

    /**
     * This relies on initViews having set a CharacterListAdapter on this list, so it must not be
     * called before the view is created.
     */
    @Override
    public void setDamagedList(ArrayList<CharacterTelemetry> damagedCharacters) {
        ((CharacterListAdapter) damagedRecycler.getAdapter()).setData(damagedCharacters);
    }

    /**
     * This depends on initViews in the same way as setDamagedList: the killed list must already
     * hold its CharacterListAdapter.
     */
    @Override
    public void setKilledList(ArrayList<CharacterTelemetry> killedCharacters) {
            ((CharacterListAdapter) killedRecycler.getAdapter()).setData(killedCharacters);
    }
}
