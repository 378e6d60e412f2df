package ru.renvenia.battleassistant.core.controllers;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

/**
 * Records pan and pinch gestures for the replay camera; GameModel reads and applies them once per
 * frame. Every callback returns false, so taps and other touches stay with the stages.
 */
public class GestureListener implements GestureDetector.GestureListener {

    /**
     * True from the first pan movement until the pan stops.
     */
    public boolean isPan = false;
    /**
     * Set by a pinch movement; GameModel clears it once it has applied zoomDelta.
     */
    public boolean isZoom = false;
    /**
     * The pointer's current screen position during a pan (not a difference): GameModel anchors
     * the first value and moves the camera by the changes.
     */
    public Vector2 mouseDelta = new Vector2();
    /**
     * Change of the finger distance, in pixels, since GameModel last applied it; negative when
     * the fingers move apart, so that spreading them zooms in.
     */
    public float zoomDelta = 0f;

    /**
     * Finger distance at the previous zoom callback; 0 before the first one of a pinch.
     */
    private float lastDistance = 0f;

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        lastDistance = 0f;
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        isPan = true;
        mouseDelta.set(x, y);
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        isPan = false;
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        if (lastDistance == 0f) {
            lastDistance = initialDistance;
        }
        // Changes that arrive before GameModel has applied the previous one add up, so none is
        // lost when several touch moves come in one frame.
        if (!isZoom) {
            zoomDelta = 0f;
        }
        zoomDelta += lastDistance - distance;
        lastDistance = distance;
        isZoom = true;
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
        lastDistance = 0f;
    }
}
