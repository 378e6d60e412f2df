/*
 * Draws one straight segment from a fixed start point to a movable end point, using a
 * ShapeRenderer passed in by the caller. Each draw pauses the scene's Batch, draws the line in the
 * same camera space, and then resumes the Batch. The end point stays at (0,0) until setNewXY moves
 * it.
 */
package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Trace extends Actor {
    private final ShapeRenderer sr;
    private final Color color;
    private float width = 1;
    /**
     * These fields hide Actor's own x and y, so the segment ignores the actor's position.
     */
    private float x =0, y=0, newX=0,newY=0;


    public Trace(ShapeRenderer sr, Color color, float width, float x, float y) {
        this.sr = sr;
        this.color = color;
        this.width = width;
        this.x = x;
        this.y = y;
    }

    public Trace(ShapeRenderer sr, float x, float y) {
        this(sr, Color.MAGENTA, 1, x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // A negative start coordinate switches drawing off entirely.
        if (x < 0 || y <  0) return;

        // The Batch must be ended before the ShapeRenderer begins and restarted afterwards.
        // Copying its matrices makes the line follow the same camera.
        batch.end();
        sr.setProjectionMatrix(batch.getProjectionMatrix());
        sr.setTransformMatrix(batch.getTransformMatrix());
        Gdx.gl.glLineWidth(width);
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.setColor(color);
        sr.line(new Vector2(x,y), new Vector2(newX,newY));
        sr.end();
        // Restores the default GL line width so later line drawing is not affected.
        Gdx.gl.glLineWidth(1);
        batch.begin();
    }

    public void setNewXY(float x, float y) {
        newX = x;
        newY = y;
    }

}
