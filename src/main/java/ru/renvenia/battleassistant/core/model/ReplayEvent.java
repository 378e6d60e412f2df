/*
 * Mutable record of one replay event: timestamp and type, source and destination players with
 * their own past timestamps, items, damage causer, duration and value, two coordinate pairs, three
 * zone positions, alive counts and a player id. The zone vectors are final and preallocated, so
 * they are set in place rather than replaced.
 */
package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.math.Vector3;

import ru.renvenia.battleassistant.data.telemetry.object.Item;

public class ReplayEvent {
    public Long timestamp;
    public long pastTimestampSourceChar;
    public long pastTimestampDestChar;
    public String type;
    public ReplayPlayer sourceChar;
    public ReplayPlayer destChar;
    public Item parentItem;
    public Item childItem;
    public String damageCauserName;
    public float duration;
    public float value;
    public float x, y;
    public float xD, yD;
    public final Vector3 safeZonePosition = new Vector3();
    public final Vector3 redZonePosition = new Vector3();
    public final Vector3 blueZonePosition = new Vector3();
    public int numAlivePlayers;
    public int numAliveTeams;
    public String playerId;
}
