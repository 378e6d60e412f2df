/*
 * Draws a line between a fixed start point and a movable end point, with a small circle at each
 * end, as a scene2d actor. The start point comes from the constructor and the end point from
 * setNewXY, which is the origin until first called. Both points are shifted by half the given
 * delta times the camera zoom. The actor needs a parent on a stage whose camera is orthographic.
 */
package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DamageTrace extends Actor {
	
	private float width = 1f;
	private float x = 0f;
	private float y = 0f;
	
	private float newX = 0f;
	private float newY = 0f;
	
	private float delta = 0f;
	
	private final ShapeRenderer sr;
	private final Color color;
	
	public DamageTrace( ShapeRenderer sr, Color color, float width, float x, float y, float delta) {
		
		this.sr = sr;
		this.color = color;
		this.width = width;
		
		this.x = x;
		this.y = y;
		// Stored halved and later multiplied by zoom: a delta of 10 at zoom 2 shifts each point by
		// 5 * 2 = 10.
		this.delta = delta / 2f;
		
	}
	
	public DamageTrace( ShapeRenderer sr, float x, float y) {
		this(sr, Color.MAGENTA, 1f, x, y, 0);
		
	}
	
	@Override
	public void draw(Batch batch, float alpha) {
		
		super.draw(batch, alpha);
		
		float scale = ((OrthographicCamera) getParent().getStage().getCamera()).zoom;
		
		// Any negative start coordinate skips drawing before the batch is ended, so the batch
		// stays open.
		if (x < 0 || y < 0) return;
		
		// The sprite batch is ended here and restarted at the end, because it and the
		// ShapeRenderer cannot be drawing at the same time.
		batch.end();
		
		sr.setProjectionMatrix(batch.getProjectionMatrix());
		sr.setTransformMatrix(batch.getTransformMatrix());
		
		sr.begin(ShapeRenderer.ShapeType.Line);
			
			sr.setColor(color);

			sr.line(new Vector2(x + delta * scale, y + delta * scale), new Vector2(newX + delta * scale, newY + delta * scale));

			// The width field is passed as the circle radius, not as a line width.
			sr.circle(newX + delta * scale, newY + delta * scale, width);
			sr.circle(x + delta * scale, y + delta * scale, width);

		
		sr.end();
		
		Gdx.gl.glLineWidth(2);
		
		batch.begin();
	}
	
	public void setNewXY(float x, float y) {
		this.newX = x;
		this.newY = y;
	}
	
}
