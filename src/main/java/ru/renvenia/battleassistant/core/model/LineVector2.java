package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.math.Vector2;

/**
 * One line segment of a trace, from begin to end.
 */
public class LineVector2 {
    public Vector2 begin;
    public Vector2 end;

    public LineVector2(Vector2 begin, Vector2 end) {
        this.begin = begin;
        this.end = end;
    }
}
