/*
 * Turns raw match telemetry events into EventLong records seen from one player's account, scaling
 * world coordinates down by the shared DIVIDER. initialize(Map) sets DIVIDER for the current map
 * and must run before conversions, since each builder reads it at call time. createEvent
 * dispatches on the event's type string to a private builder per type; a builder returns null when
 * the event does not involve the given account. getAttackEventsList selects attack events by
 * attack id, and createLongFromShort copies an Event into an EventLong.
 */
package ru.renvenia.battleassistant.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.EventType;
import ru.renvenia.battleassistant.data.constant.Map;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.data.telemetry.event.LogCarePackageLand;
import ru.renvenia.battleassistant.data.telemetry.event.LogHeal;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemAttach;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemEquip;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerAttack;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerCreate;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerKill;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerPosition;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerTakeDamage;
import ru.renvenia.battleassistant.data.telemetry.event.LogVehicleLeave;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

public class EventLongFactory {

    /**
     * Scale factor applied to every stored world coordinate; it is 400 until initialize() changes
     * it, so with 400 a location x of 200000 becomes 500. Because it is static and shared, every
     * conversion uses whatever map was last passed to initialize().
     */
    public static int DIVIDER = 400;
    /**
     * Telemetry type names compared with TelemetryEvent.getType(); being compile-time constants
     * lets them serve as case labels in createEvent and createDUMMY.
     */
    public static final String LOGMATCHSTART_ = "LogMatchStart";
    public static final String LOGCAREPACKAGELAND_ = "LogCarePackageLand";
    public static final String LOGVEHICLELEAVE_ = "LogVehicleLeave";
    public static final String LOGHEAL_ = "LogHeal";
    public static final String LOGGAMESTATEPERIODIC_ = "LogGameStatePeriodic";
    public static final String REPLAYCHARPOSITION_ = "ReplayCharPosition";
    public static final String DAMAGE_EXPLOSION_VEHICLE_ = "Damage_Explosion_Vehicle";
    public static final String LOGPLAYERPOSITION_ = "LogPlayerPosition";
    public static final String Buff_DecreaseBreathInApnea_C = "Buff_DecreaseBreathInApnea_C";
    public static final String BattleRoyaleModeController_Def_C_ = "BattleRoyaleModeController_Def_C";
    public static final String DAMAGE_GROGGY_ = "Damage_Groggy";
    public static final String LOGPLAYERKILL_ = "LogPlayerKill";
    public static final String DAMAGE_EXPLOSION_REDZONE_ = "Damage_Explosion_RedZone";
    public static final String LOGITEMATTACH_ = "LogItemAttach";
    public static final String PlayerFemale_A_C_ = "PlayerFemale_A_C";
    public static final String BattleRoyaleModeController_Desert_C = "BattleRoyaleModeController_Desert_C";
    public static final String LOGITEMEQUIP_ = "LogItemEquip";
    public static final String LOGPLAYERATTACK_ = "LogPlayerAttack";
    public static final String LOGITEMPICKUP_ = "LogItemPickup";
    public static final String LOGITEMUNEQUIP_ = "LogItemUnequip";
    public static final String PlayerMale_A_C_ = "PlayerMale_A_C";
    public static final String BattleRoyaleModeController_DihorOtok_C = "BattleRoyaleModeController_DihorOtok_C";
    public static final String BattleRoyaleModeController_Savage_C = "BattleRoyaleModeController_Savage_C";
    public static final String RedZoneBomb_C = "RedZoneBomb_C";
    public static final String LOGPLAYERCREATE_ = "LogPlayerCreate";
    public static final String LOGPLAYERTAKEDAMAGE_ = "LogPlayerTakeDamage";
    public static final String DAMAGE_DROWN_ = "Damage_Punch";
    public static final String DAMAGE_INSTANT_FALL_ = "Damage_Instant_Fall";
    public static final String DAMAGE_BLUEZONE_ = "Damage_BlueZone";
    public static final String LOGVEHICLERIDE_ = "LogVehicleRide";
    public static final String LOGITEMDROP_ = "LogItemDrop";
    public static final String LOGITEMUSE_ = "LogItemUse";
    public static final String LOGVEHICLEDESTROY_ = "LogVehicleDestroy";
    public static final String LOGITEMDETACH_ = "LogItemDetach";

    /**
     * TRAIN_CAMP gets 100 and every other map, including the default branch, gets 400, so the same
     * raw x of 40000 becomes 400 on TRAIN_CAMP but 100 elsewhere. Call this before converting a
     * match's events, since builders read DIVIDER when they run.
     */
    public static void initialize(Map map) {
        switch (map) {
            case ERANGEL_MAIN: {
                DIVIDER = 400;
                break;
            }
            case DESERT_MAIN: {
                DIVIDER = 400;
                break;
            }
            case TRAIN_CAMP: {
                DIVIDER = 100;
                break;
            }
            case VIKENDI: {
                DIVIDER = 400;
                break;
            }
            case SANHOK: {
                DIVIDER = 400;
                break;
            }
            default: {
                DIVIDER = 400;
                break;
            }

        }
    }
   

    /**
     * Builds attack markers only for LogPlayerAttack events whose attack id maps to a non-null
     * entry in attacks; the Boolean value itself is not inspected, so an id mapped to false is
     * still kept. Null events are skipped, and the result keeps input order and may be empty.
     */
    public static ArrayList<EventLong> getAttackEventsList(HashMap<Integer, Boolean> attacks, List<TelemetryEvent> events){
        ArrayList<EventLong> eventList = new ArrayList<EventLong>();
        for (TelemetryEvent event: events)
            if (event != null)
                if (event.getType().equals(LOGPLAYERATTACK_)){
                    // Only the key lookup matters here; the cast relies on the type string check
                    // just above.
                    if (attacks.get(((LogPlayerAttack) event).getAttackId()) != null){
                        eventList.add(createLOGPLAYERATTACK(event));
                    }
                }
        return eventList;
    }

    /**
     * Dispatches on the type string to the builder for that type and passes its result through,
     * which is null when the event does not involve accountId. Null input, vehicle ride and
     * destroy events, and any type without a case also yield null, so callers must null-check the
     * result.
     */
    public static EventLong createEvent(TelemetryEvent event, String accountId) {
        if (event == null) {
            return null;
        }
        switch (event.getType()) {
            // Player creation becomes a DUMMY event holding the tracked player's position at
            // creation.
            case LOGPLAYERCREATE_: {
                return createDUMMY(event, accountId);
            }
            case LOGCAREPACKAGELAND_: {
                // Care package landings are not filtered by account; every landing yields an
                // event.
                return createCAREPACKAGELAND(event);
            }
            case LOGITEMATTACH_: {
                return createLOGITEMATTACH(event, accountId);
            }
            case LOGITEMEQUIP_: {
                return createLOGITEMEQUIP(event, accountId);
            }
            case LOGPLAYERKILL_: {
                return createLOGPLAYERKILL(event, accountId);
            }
            case LOGPLAYERPOSITION_: {
                return createLOGPLAYERPOSITION(event, accountId);
            }
            case LOGPLAYERTAKEDAMAGE_: {
                return createLOGPLAYERTAKEDAMAGE(event, accountId);
            }
            case LOGVEHICLEDESTROY_:
            case LOGVEHICLERIDE_: {
                return null;
            }
            case LOGVEHICLELEAVE_:{
                return createLOGVEHICLELEAVE(event, accountId);
            }

            case LOGHEAL_:{
                return createLOGHEAL(event, accountId);
            }

            default: {
                return null;
            }
        }
    }
    /**
     * Copies the thirteen fields shared with Event one by one; attackId, weapon, vehicle, child
     * item, seat index, max speed and damage type category are not copied and stay as a new
     * EventLong leaves them.
     */
    public static EventLong createLongFromShort(Event event){
        if (event == null) return null;
        EventLong el = new EventLong();
        el.setItemId(event.getItemId());
        el.setSourceChar(event.getSourceChar());
        el.setDestChar(event.getDestChar());
        el.setType(event.getType());
        el.setValue(event.getValue());
        el.setX(event.getX());
        el.setY(event.getY());
        el.setX2(event.getX2());
        el.setY2(event.getY2());
        el.setDate(event.getDate());
        el.setDamageReason(event.getDamageReason());
        el.setDistance(event.getDistance());
        el.setHealth(event.getHealth());
        return el;
    }

    /**
     * Produces one of two views of a damage hit depending on whether accountId is the victim or
     * the attacker; hits with zero damage, with no attacker, or not involving the account return
     * null. The victim branch is tested first, so self-inflicted damage is recorded as damage
     * taken.
     */
    private static EventLong createLOGPLAYERTAKEDAMAGE(TelemetryEvent event, String accountId) {
        LogPlayerTakeDamage damageEvent = (LogPlayerTakeDamage) event;
        if (damageEvent.getDamage() == 0) return null;
        if (damageEvent.getAttacker() == null) return null;

        // Victim view: x,y is the attacker's scaled position and x2,y2 the victim's, the tracked
        // player is the source, and the value is negated so 25 damage is stored as -25.
        if (damageEvent.getVictim().getAccountId().equals(accountId)) {
            float x = damageEvent.getAttacker().getLocation().getX() / DIVIDER;
            float y = damageEvent.getAttacker().getLocation().getY() / DIVIDER;
            float x2 = damageEvent.getVictim().getLocation().getX() / DIVIDER;
            float y2 = damageEvent.getVictim().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setX(x);
            el.setY(y);
            el.setX2(x2);
            el.setY2(y2);
            el.setItemId(damageEvent.getDamageCauserName());
            el.setDamageReason(damageEvent.getDamageReason());
            el.setDate(event.getTimestamp());
            el.setSourceChar(damageEvent.getVictim());
            el.setDestChar(damageEvent.getAttacker());
            el.setValue(damageEvent.getDamage() * -1);
            el.setAttackId(damageEvent.getAttackId());
            el.setType(EventType.LOGPLAYERTAKEDAMAGE);
            // Distance is computed attacker to victim in both branches from the raw 3D locations,
            // not from the divided values.
            el.setDistance(Converters.calcDistance(100, damageEvent.getAttacker().getLocation().getX(),
                    damageEvent.getAttacker().getLocation().getY(),
                    damageEvent.getAttacker().getLocation().getZ(),
                    damageEvent.getVictim().getLocation().getX(),
                    damageEvent.getVictim().getLocation().getY(),
                    damageEvent.getVictim().getLocation().getZ()));
            el.setHealth(damageEvent.getVictim().getHealth());
            el.setDamageTypeCategory(damageEvent.getDamageTypeCategory());
            return el;
        } else if (damageEvent.getAttacker().getAccountId().equals(accountId)) {
            float x = damageEvent.getVictim().getLocation().getX() / DIVIDER;
            float y = damageEvent.getVictim().getLocation().getY() / DIVIDER;
            float x2 = damageEvent.getAttacker().getLocation().getX() / DIVIDER;
            float y2 = damageEvent.getAttacker().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setX(x);
            el.setY(y);
            el.setX2(x2);
            el.setY2(y2);
            el.setItemId(damageEvent.getDamageCauserName());
            el.setDamageReason(damageEvent.getDamageReason());
            el.setDate(event.getTimestamp());
            el.setSourceChar(damageEvent.getAttacker());
            el.setDestChar(damageEvent.getVictim());
            el.setValue(damageEvent.getDamage());
            el.setAttackId(damageEvent.getAttackId());
            el.setType(EventType.LOGPLAYERATTACK);
            el.setDistance(Converters.calcDistance(100, damageEvent.getAttacker().getLocation().getX(),
                    damageEvent.getAttacker().getLocation().getY(),
                    damageEvent.getAttacker().getLocation().getZ(),
                    damageEvent.getVictim().getLocation().getX(),
                    damageEvent.getVictim().getLocation().getY(),
                    damageEvent.getVictim().getLocation().getZ()));
            // Health is the victim's, so in this branch it describes the other player rather than
            // the source.
            el.setHealth(damageEvent.getVictim().getHealth());
            el.setDamageTypeCategory(damageEvent.getDamageTypeCategory());
            return el;
        }
        return null;
    }

    /**
     * Returns the tracked player's scaled position for their own position samples and null for
     * everyone else's.
     */
    private static EventLong createLOGPLAYERPOSITION(TelemetryEvent event, String accountId) {
        LogPlayerPosition positionEvent = (LogPlayerPosition) event;
        if (positionEvent.getCharacter().getAccountId().equals(accountId)) {
            float x = positionEvent.getCharacter().getLocation().getX() / DIVIDER;
            float y = positionEvent.getCharacter().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setX(x);
            el.setY(y);
            el.setDate(event.getTimestamp());
            el.setSourceChar(positionEvent.getCharacter());
            el.setType(EventType.LOGPLAYERPOSITION);
            return el;
        } else {
            return null;
        }

    }

    /**
     * Builds a kill record seen from accountId, returning null when the account is neither victim
     * nor killer.
     */
    private static EventLong createLOGPLAYERKILL(TelemetryEvent event, String accountId) {
        EventLong el;
        LogPlayerKill killEvent = (LogPlayerKill) event;
        // With no killer only the victim's view is produced: it is placed at the victim, has no
        // source character, distance 0 and type LOGPLAYERKILL rather than LOGPLAYERKILLED.
        if (killEvent.getKiller() == null) {
            if (killEvent.getVictim().getAccountId().equals(accountId)) {
                el = new EventLong();
                float x = killEvent.getVictim().getLocation().getX() / DIVIDER;
                float y = killEvent.getVictim().getLocation().getY() / DIVIDER;
                el.setX(x);
                el.setY(y);
                el.setDate(event.getTimestamp());
                el.setDestChar(killEvent.getVictim());
                el.setType(EventType.LOGPLAYERKILL);
                el.setAttackId(killEvent.getAttackId());
                el.setItemId(killEvent.getDamageCauserName());
                el.setDistance(0);
                el.setDamageTypeCategory(killEvent.getDamageTypeCategory());
                return el;
            }
            return null;
        }
        // Both positions are scaled up front because the branch below picks which one to use.
        float xk = killEvent.getKiller().getLocation().getX() / DIVIDER;
        float yk = killEvent.getKiller().getLocation().getY() / DIVIDER;
        float xv = killEvent.getVictim().getLocation().getX() / DIVIDER;
        float yv = killEvent.getVictim().getLocation().getY() / DIVIDER;
        // Checked before the killer, so a kill where the account is both victim and killer is
        // recorded as LOGPLAYERKILLED, placed at the killer's position.
        if (killEvent.getVictim().getAccountId().equals(accountId)) {
            el = new EventLong();
            el.setX(xk);
            el.setY(yk);
            el.setDate(event.getTimestamp());
            el.setSourceChar(killEvent.getVictim());
            el.setDestChar(killEvent.getKiller());
            el.setType(EventType.LOGPLAYERKILLED);
            el.setAttackId(killEvent.getAttackId());
            el.setItemId(killEvent.getDamageCauserName());
            el.setDistance(Converters.calcDistance(100, killEvent.getKiller().getLocation().getX(),
                    killEvent.getKiller().getLocation().getY(),
                    killEvent.getKiller().getLocation().getZ(),
                    killEvent.getVictim().getLocation().getX(),
                    killEvent.getVictim().getLocation().getY(),
                    killEvent.getVictim().getLocation().getZ()));
            el.setDamageTypeCategory(killEvent.getDamageTypeCategory());
        } else if (killEvent.getKiller().getAccountId().equals(accountId)) {
            el = new EventLong();
            el.setX(xv);
            el.setY(yv);
            el.setDate(event.getTimestamp());
            el.setSourceChar(killEvent.getKiller());
            el.setDestChar(killEvent.getVictim());
            el.setType(EventType.LOGPLAYERKILL);
            el.setAttackId(killEvent.getAttackId());
            el.setItemId(killEvent.getDamageCauserName());
            el.setDistance(Converters.calcDistance(100, killEvent.getKiller().getLocation().getX(),
                    killEvent.getKiller().getLocation().getY(),
                    killEvent.getKiller().getLocation().getZ(),
                    killEvent.getVictim().getLocation().getX(),
                    killEvent.getVictim().getLocation().getY(),
                    killEvent.getVictim().getLocation().getZ()));
            el.setDamageTypeCategory(killEvent.getDamageTypeCategory());
        } else {
            return null;
        }
        return el;
    }

    /**
     * No account filter is applied; getAttackEventsList decides which attacks reach this method.
     * The marker sits at the attacker's scaled position and carries the weapon, vehicle and attack
     * id.
     */
    private static EventLong createLOGPLAYERATTACK(TelemetryEvent event) {
        LogPlayerAttack attackEvent = (LogPlayerAttack) event;
        float x = attackEvent.getAttacker().getLocation().getX() / DIVIDER;
        float y = attackEvent.getAttacker().getLocation().getY() / DIVIDER;
        EventLong el = new EventLong();
        el.setX(x);
        el.setY(y);
        el.setDate(event.getTimestamp());
        el.setSourceChar(attackEvent.getAttacker());
        el.setWeapon(attackEvent.getWeapon());
        el.setType(EventType.LOGPLAYERATTACKID);
        el.setAttackId(attackEvent.getAttackId());
        el.setVehicle(attackEvent.getVehicle());
        return el;
    }

    /**
     * Records an item equip for the tracked player only, storing the equipped item in the weapon
     * field.
     */
    private static EventLong createLOGITEMEQUIP(TelemetryEvent event, String accountId) {
        LogItemEquip equipEvent = (LogItemEquip) event;


        if (equipEvent.getCharacter().getAccountId().equals(accountId)) {
            float x = equipEvent.getCharacter().getLocation().getX() / DIVIDER;
            float y = equipEvent.getCharacter().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setX(x);
            el.setY(y);
            el.setDate(event.getTimestamp());
            el.setSourceChar(equipEvent.getCharacter());
            el.setType(EventType.LOGITEMEQUIP);
            el.setWeapon(equipEvent.getItem());
            return el;
        }
        return null;
    }

    /**
     * Records an attachment for the tracked player, storing the parent item's id as itemId and the
     * attached child item separately.
     */
    private static EventLong createLOGITEMATTACH(TelemetryEvent event, String accountId) {
        LogItemAttach itemAttachEvent = (LogItemAttach) event;
        if (itemAttachEvent.getCharacter().getAccountId().equals(accountId)) {
            float x = itemAttachEvent.getCharacter().getLocation().getX() / DIVIDER;
            float y = itemAttachEvent.getCharacter().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setX(x);
            el.setY(y);
            el.setDate(event.getTimestamp());
            el.setSourceChar(itemAttachEvent.getCharacter());
            el.setItemId(itemAttachEvent.getParentItem().getItemId());
            el.setChildItem(itemAttachEvent.getChildItem());
            el.setType(EventType.LOGITEMATTACH);

            return el;
        }
        return null;
    }

    /**
     * Only the LogPlayerCreate case produces a result; when the character belongs to another
     * account the case falls out of the switch to the final null.
     */
    private static EventLong createDUMMY(TelemetryEvent event, String accountId) {
        switch (event.getType()) {
            case LOGPLAYERCREATE_: {
                LogPlayerCreate playerCreate = (LogPlayerCreate) event;

                if (playerCreate.getCharacter().getAccountId().equals(accountId)) {
                    float x = playerCreate.getCharacter().getLocation().getX() / DIVIDER;
                    float y = playerCreate.getCharacter().getLocation().getY() / DIVIDER;
                    EventLong el = new EventLong();
                    el.setX(x);
                    el.setY(y);
                    el.setDate(event.getTimestamp());
                    el.setSourceChar(playerCreate.getCharacter());
                    el.setType(EventType.DUMMY);
                    return el;
                }
            }

        }
        return null;
    }

    /**
     * Position comes from the package's own location, and no characters are set.
     */
    private static EventLong createCAREPACKAGELAND(TelemetryEvent event) {
        LogCarePackageLand carePackageLandEvent = (LogCarePackageLand) event;
        float x = carePackageLandEvent.getItemPackage().getLocation().getX() / DIVIDER;
        float y = carePackageLandEvent.getItemPackage().getLocation().getY() / DIVIDER;
        EventLong el = new EventLong();
        el.setType(EventType.LOGCAREPACKAGELAND);
        el.setX(x);
        el.setY(y);
        el.setDate(event.getTimestamp());
        return el;
    }

    /**
     * Stores the heal amount as the value for the tracked player's heals; other players' heals
     * give null.
     */
    private static EventLong createLOGHEAL(TelemetryEvent event, String accountId) {
        LogHeal healEvent = (LogHeal) event;
        if (healEvent.getCharacter().getAccountId().equals(accountId)) {
            float x = healEvent.getCharacter().getLocation().getX() / DIVIDER;
            float y = healEvent.getCharacter().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setType(EventType.LOGHEAL);
            el.setX(x);
            el.setY(y);
            el.setDate(event.getTimestamp());
            el.setSourceChar(healEvent.getCharacter());
            el.setValue(healEvent.getHealAmount());
            return el;
        }
        return null;
    }

    private static EventLong createLOGVEHICLELEAVE(TelemetryEvent event, String accountId) {
        LogVehicleLeave vehicleLeave = (LogVehicleLeave) event;
        if (vehicleLeave.getCharacter().getAccountId().equals(accountId)) {
            float x = vehicleLeave.getCharacter().getLocation().getX() / DIVIDER;
            float y = vehicleLeave.getCharacter().getLocation().getY() / DIVIDER;
            EventLong el = new EventLong();
            el.setType(EventType.LOGVEHICLELEAVE);
            el.setX(x);
            el.setY(y);
            el.setDate(event.getTimestamp());
            el.setSourceChar(vehicleLeave.getCharacter());
            // Ride distance is truncated to an int, so 1234.9 becomes 1234.
            el.setDistance(vehicleLeave.getRideDistance().intValue());
            el.setSeatIndex(vehicleLeave.getSeatIndex());
            // A missing max speed is stored as -1 instead of null.
            if (vehicleLeave.getMaxSpeed() != null)
                el.setMaxSpeed(vehicleLeave.getMaxSpeed());
            else
                el.setMaxSpeed(-1f);
            el.setVehicle(vehicleLeave.getVehicle());
            return el;
        }
        return null;
    }
}
