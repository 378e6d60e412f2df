package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A zone of the match (blue, red or safe) drawn as a circle outline centred on the actor's x and
 * y. Nothing is drawn while the radius is 0 or less.
 */
public class Zone extends Actor {
    private final ShapeRenderer sr;
    private final Color color;
    private float radius = 0;

    public Zone(ShapeRenderer sr, Color color) {
        this.sr = sr;
        this.color = color;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (radius <= 0) return;

        // Only one of batch and ShapeRenderer may draw at a time, and the shapes use the batch
        // matrices so they line up with the map.
        batch.end();
        sr.setProjectionMatrix(batch.getProjectionMatrix());
        sr.setTransformMatrix(batch.getTransformMatrix());
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.setColor(color);
        sr.circle(getX(), getY(), radius);
        sr.end();
        batch.begin();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
