/*
 * Final fields record one telemetry event: the characters at each end, its type and value, one
 * point (x, y) plus an optional second point (x2, y2), a date, an item id, a damage reason, a
 * distance and a health figure. Every field is set once by one of the two constructors, and there
 * are no setters. EventsSortedByTime orders instances by their date.
 */
package ru.renvenia.battleassistant.data.telemetry;

import java.io.Serializable;
import java.util.Date;

import ru.renvenia.battleassistant.data.constant.DamageReason;
import ru.renvenia.battleassistant.data.constant.EventType;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

@SuppressWarnings("SpellCheckingInspection")
public class Event implements Serializable {
    private final CharacterTelemetry sourceChar;
    private final CharacterTelemetry destChar;
    private final EventType type;
    private final float value;
    private final float x;
    private final float y;
    private final float x2;
    private final float y2;
    private final Date date;
    private final String itemId;
    private final DamageReason damageReason;
    private final int distance;
    private final float health;

    /**
     * Full constructor. The distance arrives as an Integer and is unboxed into the int field, so
     * passing null throws a NullPointerException.
     */
    public Event(CharacterTelemetry sourceChar,
                 CharacterTelemetry destChar,
                 EventType type,
                 float value,
                 float x,
                 float y,
                 float x2,
                 float y2,
                 Date date,
                 String itemId,
                 DamageReason damageReason,
                 Integer distance,
                 float health) {
        this.sourceChar = sourceChar;
        this.destChar = destChar;
        this.type = type;
        this.value = value;
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
        this.date = date;
        this.itemId = itemId;
        this.damageReason = damageReason;
        this.distance = distance;
        this.health = health;
    }

    /**
     * Short constructor for events without a second point or damage data: x2, y2, distance and
     * health become 0 and damageReason is null, so callers must not assume a non-null reason.
     */
    public Event(CharacterTelemetry sourceChar,
                 CharacterTelemetry destChar,
                 EventType type,
                 float value,
                 float x,
                 float y,
                 Date date,
                 String itemId) {
        this.sourceChar = sourceChar;
        this.destChar = destChar;
        this.type = type;
        this.value = value;
        this.x = x;
        this.y = y;
        this.x2 = 0f;
        this.y2 = 0f;
        this.date = date;
        this.itemId = itemId;
        this.damageReason = null;
        this.distance = 0;
        this.health = 0;
    }

    public String getItemId() {
        return itemId;
    }

    public CharacterTelemetry getSourceChar() {
        return sourceChar;
    }

    public CharacterTelemetry getDestChar() {
        return destChar;
    }

    public EventType getType() {
        return type;
    }

    public float getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Returns the stored Date object itself, so changes made through it alter this event and its
     * sort position in EventsSortedByTime.
     */
    public Date getDate() {
        return date;
    }

    public DamageReason getDamageReason() {
        return damageReason;
    }

    public int getDistance() {
        return distance;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    public float getHealth() {
        return health;
    }

}
