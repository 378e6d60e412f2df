/*
 * Static helpers that draw one line with a shared ShapeRenderer under a given projection. Each
 * call sets the GL line width, draws, and then restores the width to 1, so later drawing is
 * unaffected.
 */
package ru.renvenia.battleassistant.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

public class ReplayHelper {

    /**
     * Created when the class first loads; ShapeRenderer needs a GL context, so the first call must
     * come from the render thread.
     */
    private static ShapeRenderer renderer = new ShapeRenderer();

    public static void DrawDebugLine(Vector2 start, Vector2 end, int lineWidth, Color color, Matrix4 projectionMatrix) {
        // glLineWidth is global GL state, and it is reset to 1 once the line is drawn.
        Gdx.gl.glLineWidth(lineWidth);
        renderer.setProjectionMatrix(projectionMatrix);
        renderer.begin(ShapeRenderer.ShapeType.Line);
        renderer.setColor(color);
        renderer.line(start, end);
        renderer.end();
        Gdx.gl.glLineWidth(1);
    }

    /**
     * Convenience form with a fixed width of 2 and the colour magenta.
     */
    public static void DrawDebugLine(Vector2 start, Vector2 end, Matrix4 projectionMatrix) {
        Gdx.gl.glLineWidth(2);
        renderer.setProjectionMatrix(projectionMatrix);
        renderer.begin(ShapeRenderer.ShapeType.Line);
        renderer.setColor(Color.MAGENTA);
        renderer.line(start, end);
        renderer.end();
        Gdx.gl.glLineWidth(1);
    }


}
