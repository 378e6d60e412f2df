/*
 * Turns parsed telemetry records into Event objects seen from one player's account, dropping
 * records that do not involve that account. createEvent picks a builder by the record's type
 * string and casts the record to the matching subclass. Each builder checks whether the account is
 * the character, attacker, killer or victim, then scales map coordinates by DIVIDER and fills an
 * Event. When the account is not involved, the builder returns null. Care package landings are
 * kept for every account, and callers must treat a null result as a record to skip.
 */
package ru.renvenia.battleassistant.data;

import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.EventType;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.event.LogCarePackageLand;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemAttach;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemDetach;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemDrop;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemEquip;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemPickup;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemUnequip;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemUse;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerAttack;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerCreate;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerKill;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerPosition;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerTakeDamage;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

public class EventFactory {


    /**
     * Raw x and y coordinates are divided by this before going into an Event; for example, a raw x
     * of 200000 becomes 500.0. Distances are computed from the unscaled coordinates instead.
     */
    private static final int DIVIDER = 400;

    /**
     * Returns null for a null record, for any type not listed in the switch, and whenever the
     * chosen builder finds the account uninvolved. A record whose type string does not match its
     * class throws ClassCastException in the builder.
     */
    public static Event createEvent(TelemetryEvent event, String accountId) {


        if (event == null) {
            return null;
        }

        switch (event.getType()) {

            // Player creation is routed through createDUMMY, which rechecks the type and yields a
            // DUMMY event at the spawn location.
            case "LogPlayerCreate":
                return createDUMMY(event, accountId);


            // Care package landings ignore accountId and are returned for every account.
            case "LogCarePackageLand":
                return createCAREPACKAGELAND(event);

            case "LogPlayerTakeDamage":
                return createLOGPLAYERTAKEDAMAGE(event, accountId);


            // Attack records yield only a DUMMY event; damage the account deals is reported
            // through LogPlayerTakeDamage as LOGPLAYERATTACK.
            case "LogPlayerAttack":
                return createLOGPLAYERATTACK(event, accountId);

            case "LogPlayerKill":
                return createLOGPLAYERKILL(event, accountId);


            case "LogPlayerPosition":
                return createLOGPLAYERPOSITION(event, accountId);


        }


        return null;
    }


    /**
     * One damage record becomes a LOGPLAYERTAKEDAMAGE event when the account is the victim, or a
     * LOGPLAYERATTACK event when it is the attacker. In each case the other player's scaled
     * position goes into x and y, and the account's own position into myX and myY.
     */
    private static Event createLOGPLAYERTAKEDAMAGE(TelemetryEvent eve, String accountId) {


        LogPlayerTakeDamage event = (LogPlayerTakeDamage) eve;

        // Zero-damage hits and damage with no attacker give null. The victim must be non-null,
        // since its account id is read unconditionally.
        if (event.getDamage() != 0 && event.getAttacker() != null) {

            // The victim check runs first, so damage where the account is both victim and attacker
            // is reported as taken, not dealt.
            if (event.getVictim().getAccountId().equals(accountId)) {

                float x = (float) event.getAttacker().getLocation().getX() / DIVIDER;
                float y = (float) event.getAttacker().getLocation().getY() / DIVIDER;
                float myX = (float) event.getVictim().getLocation().getX() / DIVIDER;
                float myY = (float) event.getVictim().getLocation().getY() / DIVIDER;

                // calcDistance receives the raw, unscaled coordinates of both players, attacker
                // first; the attacker branch repeats the same call.
                int distance = Converters.calcDistance(100,
                        event.getAttacker().getLocation().getX(),
                        event.getAttacker().getLocation().getY(),
                        event.getAttacker().getLocation().getZ(),
                        event.getVictim().getLocation().getX(),
                        event.getVictim().getLocation().getY(),
                        event.getVictim().getLocation().getZ());


                // Damage taken is negated, so a hit of 25 is stored as -25, while dealt damage
                // stays 25. The victim's health goes into the last field in both branches.
                return new Event(
                        event.getVictim(),
                        event.getAttacker(),
                        EventType.LOGPLAYERTAKEDAMAGE,
                        -1f * event.getDamage(),
                        x, y,
                        myX, myY,
                        eve.getTimestamp(),
                        event.getDamageCauserName(),
                        event.getDamageReason(),
                        distance,
                        event.getVictim().getHealth()

                );
            }


            if (event.getAttacker().getAccountId().equals(accountId)) {

                float x = (float) event.getVictim().getLocation().getX() / DIVIDER;
                float y = (float) event.getVictim().getLocation().getY() / DIVIDER;

                float myX = (float) event.getAttacker().getLocation().getX() / DIVIDER;
                float myY = (float) event.getAttacker().getLocation().getY() / DIVIDER;

                int distance = Converters.calcDistance(100,
                        event.getAttacker().getLocation().getX(),
                        event.getAttacker().getLocation().getY(),
                        event.getAttacker().getLocation().getZ(),
                        event.getVictim().getLocation().getX(),
                        event.getVictim().getLocation().getY(),
                        event.getVictim().getLocation().getZ());

                return new Event(
                        event.getAttacker(),
                        event.getVictim(),
                        EventType.LOGPLAYERATTACK,
                        event.getDamage(),
                        x, y,
                        myX, myY,
                        eve.getTimestamp(),
                        event.getDamageCauserName(),
                        event.getDamageReason(),
                        distance,
                        event.getVictim().getHealth());
            }

        }


        return null;
    }

    /**
     * Position updates are kept only for the account's own character, placing it at its scaled
     * location with no second player and zero value.
     */
    private static Event createLOGPLAYERPOSITION(TelemetryEvent eve, String accountId) {

        LogPlayerPosition event = (LogPlayerPosition) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;


            return new Event(event.getCharacter(), null, EventType.LOGPLAYERPOSITION, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    /**
     * A kill record becomes LOGPLAYERKILLED when the account died, or LOGPLAYERKILL when it made
     * the kill. x and y are set to the other player's scaled position, the own coordinates are
     * left at 0, the raw-coordinate distance is filled in, and the value and last field are 0.
     */
    private static Event createLOGPLAYERKILL(TelemetryEvent eve, String accountId) {

        LogPlayerKill event = (LogPlayerKill) eve;

        // Both positions are computed before the account check, so killer and victim must be
        // non-null for every kill record, including ones where neither is the account. myX and myY
        // here hold the victim's position, which the kill branch passes as x and y.
        float x = (float) event.getKiller().getLocation().getX() / DIVIDER;
        float y = (float) event.getKiller().getLocation().getY() / DIVIDER;
        float myX = (float) event.getVictim().getLocation().getX() / DIVIDER;
        float myY = (float) event.getVictim().getLocation().getY() / DIVIDER;

        // Checking the victim first means a self-kill is reported as LOGPLAYERKILLED.
        if (event.getVictim().getAccountId().equals(accountId)) {

            return new Event(event.getVictim(), event.getKiller(), EventType.LOGPLAYERKILLED, 0f, x, y, 0f, 0f, eve.getTimestamp(), null, null, Converters.calcDistance(100, event.getKiller().getLocation().getX(), event.getKiller().getLocation().getY(), event.getKiller().getLocation().getZ(), event.getVictim().getLocation().getX(), event.getVictim().getLocation().getY(), event.getVictim().getLocation().getZ()), 0f);
        } else if (event.getKiller().getAccountId().equals(accountId)) {
            return new Event(event.getKiller(), event.getVictim(), EventType.LOGPLAYERKILL, 0f, myX, myY, 0f, 0f, eve.getTimestamp(), null, null, Converters.calcDistance(100, event.getKiller().getLocation().getX(), event.getKiller().getLocation().getY(), event.getKiller().getLocation().getZ(), event.getVictim().getLocation().getX(), event.getVictim().getLocation().getY(), event.getVictim().getLocation().getZ()), 0f);
        }

        return null;
    }

    /**
     * Only attacks by the account produce an event, typed DUMMY and placed at the attacker's
     * scaled position.
     */
    private static Event createLOGPLAYERATTACK(TelemetryEvent eve, String accountId) {

        LogPlayerAttack event = (LogPlayerAttack) eve;
        if (event.getAttacker().getAccountId().equals(accountId)) {

            float x = (float) event.getAttacker().getLocation().getX() / DIVIDER;
            float y = (float) event.getAttacker().getLocation().getY() / DIVIDER;


            return new Event(
                    event.getAttacker(),
                    null,
                    EventType.DUMMY,
                    0f,
                    x, y,
                    eve.getTimestamp(), null);
        }
        return null;
    }

    /**
     * Item builders share one pattern. If the record's character belongs to the account, they
     * return a DUMMY event at that character's scaled position with no second player; otherwise
     * they return null.
     */
    private static Event createLOGITEMDETACH(TelemetryEvent eve, String accountId) {

        LogItemDetach event = (LogItemDetach) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    private static Event createLOGITEMUSE(TelemetryEvent eve, String accountId) {

        LogItemUse event = (LogItemUse) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    private static Event createLOGITEMUNEQUIP(TelemetryEvent eve, String accountId) {

        LogItemUnequip event = (LogItemUnequip) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    private static Event createLOGITEMPICKUP(TelemetryEvent eve, String accountId) {

        LogItemPickup event = (LogItemPickup) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    private static Event createLOGITEMEQUIP(TelemetryEvent eve, String accountId) {

        LogItemEquip event = (LogItemEquip) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    private static Event createLOGITEMDROP(TelemetryEvent eve, String accountId) {

        LogItemDrop event = (LogItemDrop) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    private static Event createLOGITEMATTACH(TelemetryEvent eve, String accountId) {

        LogItemAttach event = (LogItemAttach) eve;
        if (event.getCharacter().getAccountId().equals(accountId)) {

            float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
            float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

            return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
        }
        return null;
    }

    /**
     * Rechecks the type with its own switch, so the cast to LogPlayerCreate happens only for
     * creation records; any other type falls through to null.
     */
    private static Event createDUMMY(TelemetryEvent eve, String accountId) {

        switch (eve.getType()) {
            case "LogPlayerCreate":
                LogPlayerCreate event = (LogPlayerCreate) eve;
                if (event.getCharacter().getAccountId().equals(accountId)) {

                    float x = (float) event.getCharacter().getLocation().getX() / DIVIDER;
                    float y = (float) event.getCharacter().getLocation().getY() / DIVIDER;

                    return new Event(event.getCharacter(), null, EventType.DUMMY, 0f, x, y, eve.getTimestamp(), null);
                }
                break;

        }

        return null;
    }

    /**
     * Builds a LOGCAREPACKAGELAND event at the package's scaled location, with both player fields
     * null and a zero value, whatever the account.
     */
    private static Event createCAREPACKAGELAND(TelemetryEvent eve) {
        LogCarePackageLand event = (LogCarePackageLand) eve;

        float x = (float) event.getItemPackage().getLocation().getX() / DIVIDER;
        float y = (float) event.getItemPackage().getLocation().getY() / DIVIDER;

        return new Event(null,
                null,
                EventType.LOGCAREPACKAGELAND,
                0f,
                x,
                y,
                eve.getTimestamp(), null);
    }
}
