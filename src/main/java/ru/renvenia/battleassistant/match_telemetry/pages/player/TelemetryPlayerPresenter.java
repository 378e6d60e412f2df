/*
 * Turns one player's telemetry events from a match into what the player telemetry screen shows: a
 * cumulative damage line, a health line held between 0 and 100, the items used, the vehicles left,
 * and the characters damaged or killed. On the first attachView, fillValues builds an attack-id
 * index and then walks the events once, sorting each by type into lists and merging weapon,
 * vehicle and character records. Afterwards it sorts the items, adds per-weapon shot counts and
 * drops killed characters from the damaged list. Every attach rebuilds both chart data sets from
 * those lists and hands the view the same list objects the presenter keeps and returns from its
 * getters.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.player;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.data.telemetry.ItemsSortedById;
import ru.renvenia.battleassistant.data.telemetry.VehicleItem;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;
import ru.renvenia.battleassistant.data.telemetry.object.Item;

public class TelemetryPlayerPresenter extends MvpBasePresenter<TelemetryPlayerContract.View> implements TelemetryPlayerContract.Presenter {

    /**
     * Attack id to its LOGPLAYERATTACKID event, from every source; addWeaponShot uses it to find
     * the weapon behind a damage event.
     */
    private final HashMap<Integer, EventLong> attackMap = new HashMap<>();
    /**
     * Weapon item id to the number of LOGPLAYERATTACKID events the current player fired with it;
     * copied onto items only after the event walk.
     */
    private final HashMap<String, Integer> attackShotsMap = new HashMap<>();
    private final List<EventLong> events;
    private final Match currentMatch;
    private final Player currentPlayer;

    private ArrayList<EventLong> dmgList = new ArrayList<>();
    private ArrayList<EventLong> healthList = new ArrayList<>();

    private ArrayList<Item> itemsList = new ArrayList<>();
    private ArrayList<VehicleItem> vehicleList = new ArrayList<>();
    private ArrayList<CharacterTelemetry> killedList = new ArrayList<>();
    private ArrayList<CharacterTelemetry> damagedList = new ArrayList<>();

    private ItemsSortedById itemsSortedById = new ItemsSortedById();

    /**
     * Set after the first fillValues, so later attaches reuse the lists it built instead of
     * walking the events again.
     */
    private boolean valuesFilled = false;

    public TelemetryPlayerPresenter(List<EventLong> events, Match currentMatch, Player currentPlayer) {
        this.events = events;
        this.currentMatch = currentMatch;
        this.currentPlayer = currentPlayer;
    }

    public TelemetryPlayerPresenter() {
        this(null, null, null);
    }

    @Override
    public void attachView(TelemetryPlayerContract.View view) {
        // Must run first: the two chart builders read dmgList and healthList, which fillValues
        // fills once, because the items it counts into are owned by the events.
        if (!valuesFilled) {
            fillValues();
            valuesFilled = true;
        }

        view.setDmgDataValues(fillDmgChart());
        view.setHealthDataValues(fillHealthChart());

        // The view receives the presenter's own list objects, not copies.
        view.setItemsList(itemsList);
        view.setVehiclesList(vehicleList);

        view.setDamagedList(damagedList);
        view.setKilledList(killedList);
    }

    private void fillValues() {
        dmgList.clear();
        healthList.clear();
        itemsList.clear();
        vehicleList.clear();
        killedList.clear();
        damagedList.clear();

        // Must run before the walk: damage events look up their attack in attackMap, so every
        // LOGPLAYERATTACKID event has to be indexed first, wherever it falls in the list.
        createAttackHash();


        for (EventLong el:events
             ) {
            switch (el.getType()){
                // A damage event is recorded for the damage chart, its target is noted as damaged,
                // and the weapon of the matching attack is credited.
                case LOGPLAYERATTACK:

                    dmgList.add(el);

                    if(el.getDestChar() != null)
                        addDamaged(el.getDestChar());

                    addWeaponShot(el);

                    break;
                // Damage taken and heals both feed the health chart, where each value is added to
                // a running health total.
                case LOGPLAYERTAKEDAMAGE:

                    healthList.add(el);

                    break;
                case LOGHEAL:

                    healthList.add(el);

                    break;
                // Kill credit goes only to a weapon already in itemsList, so a kill with a weapon
                // not yet seen through an attack, equip or attach adds no strike.
                case LOGPLAYERKILL:

                    addKilled(el.getDestChar());
                    addWeaponStrike(el);

                    break;
                case LOGITEMEQUIP:

                    addEquipped(el.getWeapon());

                    break;
                case LOGVEHICLELEAVE:

                    addVehicle(el);

                    break;
                case LOGITEMATTACH:

                    addAttached(el);

                    break;
            }
        }

        // Sorted with ItemsSortedById before shot counts are applied.
        Collections.sort(itemsList, itemsSortedById);


        // Shot counts reach only weapons already in itemsList; counts for item ids that never
        // entered the list are dropped.
        for (Item item: itemsList
             ) {
            Integer shots = attackShotsMap.get(item.getItemId());

            if(shots != null) item.addShot(shots);
        }

        distinctCharLists();
    }

    /**
     * Merges a vehicle-leave event into vehicleList by vehicle id. A matching entry gets the
     * event's max speed through setMaxSpeed, its seat index and its added distance; otherwise a
     * new VehicleItem is built from the event's vehicle.
     */
    private void addVehicle(EventLong el) {
        // True for any shard whose Converters.getNewSystem value is not "steam"; on those shards
        // ParachutePlayer_C is filed under DummyTransportAircraft_C, so both ids merge into one
        // row.
        boolean equals = !Converters.getNewSystem(currentPlayer.getAttributes().getShardId()).equals("steam");

        String cell = el.getVehicle().getVehicleId();

        if(equals)
            if(cell.equals("ParachutePlayer_C"))
                cell = "DummyTransportAircraft_C";

        boolean noUpdate = true;

        for (VehicleItem item: vehicleList
             ) {
            if(item.getVehicle().getVehicleId().equals(cell)){

                item.setMaxSpeed(el.getMaxSpeed());
                item.addSeatIndex(el.getSeatIndex());
                item.addDistance((float)el.getDistance());

                noUpdate = false;
                break;
            }
        }

        if (noUpdate){
            if(el.getVehicle() != null){
                VehicleItem item = new VehicleItem();
                item.setVehicle(el.getVehicle());
                // Writes the remapped id back onto the vehicle the item holds, so later id matches
                // here and the adapter's icon lookup see the same id.
                item.getVehicle().setVehicleId(cell);

                item.setMaxSpeed(el.getMaxSpeed());
                item.addSeatIndex(el.getSeatIndex());
                item.addDistance((float)el.getDistance());

                vehicleList.add(item);
            }
        }
    }

    /**
     * Credits one strike with the event's damage to the weapon of the attack this event belongs
     * to; an event whose attack id is not indexed is ignored. Zero or negative damage still puts
     * the weapon in itemsList but adds no strike. Items are matched by item id, so repeated hits
     * with the same id share one entry.
     */
    private void addWeaponShot(EventLong el) {
        EventLong attack = attackMap.get(el.getAttackId());

        if (attack != null) {

            boolean noUpdate = true;

            for (Item item: itemsList
                 ) {
                if(item.getItemId().equals(attack.getWeapon().getItemId())){

                    if(el.getValue() > 0)
                        item.addStrike(1, el.getValue());

                    noUpdate = false;
                    break;
                }
            }

            if (noUpdate){
                Item weapon = attack.getWeapon();
                if(el.getValue() > 0)
                    weapon.addStrike(1, el.getValue());
                // The attack event's own Item object is stored, so later strikes, shots, equips
                // and attachments change state held by that event.
                itemsList.add(weapon);
            }

        }
    }

    /**
     * Adds one strike with the kill event's value to the first item whose id equals the event's
     * item id; nothing happens when no such item is listed yet.
     */
    private void addWeaponStrike(EventLong el) {
        for (Item item: itemsList
                ) {
            if(item.getItemId().equals(el.getItemId())){

                item.addStrike(1, el.getValue());

                break;
            }
        }

    }

    /**
     * Records the child item's id on the parent item named by the event, adding the event's weapon
     * object as a new entry when that id is not yet listed.
     */
    private void addAttached(EventLong el) {
        boolean noUpdate = true;

        for (Item item: itemsList
        ) {
            if(item.getItemId().equals(el.getItemId())){

                item.addAttachedItem(el.getChildItem().getItemId());

                noUpdate = false;
                break;
            }
        }

        if (noUpdate){
            Item weapon = el.getWeapon();
            weapon.addAttachedItem(el.getChildItem().getItemId());
            itemsList.add(weapon);
        }
    }

    /**
     * An item seen for the first time is added as it arrives; only later equips with the same item
     * id call addEquippedCount(1).
     */
    private void addEquipped(Item item){

        boolean noUpdate = true;

        for (Item it: itemsList
        ) {
            if(it.getItemId().equals(item.getItemId())){

                it.addEquippedCount(1);

                noUpdate = false;
                break;
            }
        }

        if (noUpdate){
            itemsList.add(item);
        }

    }

    /**
     * Builds a stepped cumulative damage line. Each x is (event time − (createdAt − the zone's
     * offset at the current moment)) / 1000, i.e. seconds after createdAt plus the device's
     * present UTC offset. Each event adds two points at the same x, the total before and after its
     * value, so the line rises vertically. With zero offset, events 90000 ms and 150000 ms after
     * createdAt dealing 35 and 20 give (0,0), (90,0), (90,35), (150,35), (150,55) and then
     * (duration,55).
     */
    private ArrayList<ILineDataSet> fillDmgChart() {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        int offsetFromUtc = tz.getOffset(now.getTime());

        long offset = currentMatch.getHeader().getAttributes().getCreatedAt().getTime() - offsetFromUtc;

        ArrayList<Entry> values = new ArrayList<>();

        float sum = 0;

        values.add(new Entry(0f, 0f));

        for (int i = 0; i < dmgList.size(); i++){

            float valueTime = (dmgList.get(i).getDate().getTime() - offset) / 1000f;

            values.add(new Entry(valueTime, sum));

            sum = sum + dmgList.get(i).getValue();

            float valueTime2 = (dmgList.get(i).getDate().getTime() - offset) / 1000f;

            values.add(new Entry(valueTime2, sum));

        }

        // Holds the final total flat out to x equal to the header's duration value.
        values.add(new Entry(currentMatch.getHeader().getAttributes().getDuration().intValue(), sum));

        LineDataSet lineDataSet1 = new LineDataSet(values, "DataSet 1");

        dataSets.add(lineDataSet1);

        return dataSets;
    }

    /**
     * Same stepped layout as the damage chart, but the total starts at 100 and is clamped to
     * 0..100 after each event. The clamped value carries forward: from 20, a value of -35 gives
     * points (t,20) and (t,0), and a following +10 gives 10, not -5.
     */
    private ArrayList<ILineDataSet> fillHealthChart() {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        int offsetFromUtc = tz.getOffset(now.getTime());

        long offset = currentMatch.getHeader().getAttributes().getCreatedAt().getTime() - offsetFromUtc;

        ArrayList<Entry> values = new ArrayList<>();

        float sum = 100;

        values.add(new Entry(0f, 100f));

        for (int i = 0; i < healthList.size(); i++){

            float valueTime = (healthList.get(i).getDate().getTime() - offset) / 1000f;

            values.add(new Entry(valueTime, sum));

            sum = sum + healthList.get(i).getValue();

            float valueTime2 = (healthList.get(i).getDate().getTime() - offset) / 1000f;

            if(sum < 0)
                sum = 0;

            if(sum > 100)
                sum = 100;


            values.add(new Entry(valueTime2, sum));

        }

        values.add(new Entry(currentMatch.getHeader().getAttributes().getDuration().intValue(), sum));

        LineDataSet lineDataSet2 = new LineDataSet(values, "DataSet 1");

        dataSets.add(lineDataSet2);

        return dataSets;
    }

    /**
     * Anyone killed is removed from the damaged list.
     */
    private void distinctCharLists(){
        for (CharacterTelemetry telemetry: killedList
             ) {
            if(damagedList.contains(telemetry)){
                damagedList.remove(telemetry);
            }
        }
    }

    /**
     * Keeps the first character per name; later kills of a character with the same name are
     * skipped.
     */
    private void addKilled(CharacterTelemetry killed) {
        for (CharacterTelemetry item: killedList
             ) {
            if(item.getName().equals(killed.getName())){
                return;
            }
        }

        killedList.add(killed);
    }

    /**
     * Same name-based de-duplication as addKilled, applied to the destination characters of attack
     * events.
     */
    private void addDamaged(CharacterTelemetry damaged) {
        for (CharacterTelemetry item: damagedList
                ) {
            if(item.getName().equals(damaged.getName())){
                return;
            }
        }

        damagedList.add(damaged);
    }

    /**
     * Maps each attack id to its event and counts the player's attack events per weapon item id.
     */
    private void createAttackHash() {
        attackMap.clear();
        attackShotsMap.clear();

        for (EventLong el: events
             ) {

            switch (el.getType()){
                case LOGPLAYERATTACKID:

                    // A later event with the same attack id replaces the earlier one in the map.
                    attackMap.put(el.getAttackId(), el);

                    // Attacks that hit the player are in the list too; only the player's own are shots.
                    if (!el.getSourceChar().getAccountId().equals(currentPlayer.getId())) break;

                    // The count is read, removed and put back incremented: with two earlier shots
                    // for an item id, integer is 2 and 3 is stored.
                    Integer integer = attackShotsMap.get(el.getWeapon().getItemId());

                    int count = 0;

                    if (integer != null){
                        count = integer;

                        attackShotsMap.remove(el.getWeapon().getItemId());
                    }

                    attackShotsMap.put(el.getWeapon().getItemId(), ++count);

                    break;
            }
        }
    }

    /**
     * Both getters return the lists themselves, not copies.
     */
    @Override
    public List<CharacterTelemetry> getKilledList() {
        return killedList;
    }

    @Override
    public List<CharacterTelemetry> getDamagedList() {
        return damagedList;
    }
}
