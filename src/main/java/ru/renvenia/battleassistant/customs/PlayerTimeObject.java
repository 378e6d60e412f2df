package ru.renvenia.battleassistant.customs;

/**
 * One player's line on the TimelineBar: seconds survived, name, squad colour, and whether the
 * player was still alive at the end.
 */
public class PlayerTimeObject {

    private final Float time;
    private final String name;
    private final int color;
    private final boolean alive;

    public PlayerTimeObject(Float time, String name, int color, boolean alive) {
        this.time = time;
        this.name = name;
        this.color = color;
        this.alive = alive;
    }

    public Float getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public boolean isAlive() {
        return alive;
    }
}
