/*
 * Keeps a growing list of line segments and draws them all every frame with a shared
 * ShapeRenderer, in the colour and GL line width given at construction. Like Trace, it ends the
 * Batch, borrows its projection and transform matrices, and begins the Batch again afterwards.
 */
package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class Trace2 extends Actor {
    private final ShapeRenderer sr;
    private final Color color;
    private float width = 1;
    /**
     * Segments are only ever appended, so the draw cost grows with every accepted addLine call.
     */
    private ArrayList<LineVector2> coords = new ArrayList<>();

    public Trace2(ShapeRenderer sr, Color color, float width) {
        this.sr = sr;
        this.color = color;
        this.width = width;
    }

    public Trace2(ShapeRenderer sr) {
        this(sr, Color.MAGENTA, 1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // ShapeRenderer cannot run while the Batch is active, so the Batch is ended here and begun
        // again at the end of draw.
        batch.end();
        Gdx.gl.glLineWidth(width);

        sr.setProjectionMatrix(batch.getProjectionMatrix());
        sr.setTransformMatrix(batch.getTransformMatrix());
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.setColor(color);




        for (LineVector2 c : coords) {
            sr.line(c.begin, c.end);
        }


        sr.end();

        batch.begin();
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        // A segment is dropped if any coordinate is 0 or negative, e.g. (0,5)–(3,4) is ignored.
        if(!(x1>0&&y1>0&&x2>0&&y2>0)) return;

        coords.add(new LineVector2(new Vector2(x1,y1),
                new Vector2(x2,y2)));
    }
}
