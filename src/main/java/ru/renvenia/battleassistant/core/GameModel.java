/*
 * Plays back a recorded match on libGDX stages. The constructor copies the raw telemetry and sets
 * the camera zoom limits. It then builds the players from each LogMatchStart and converts every
 * telemetry event into ReplayEvents, adding position events for the source and destination
 * characters. Events pass through three lists: nextEvents holds pending events, curEvents holds
 * the ones dispatched in the current step, and prevEvents holds the ones already done. Each frame,
 * controlsStep applies pan and zoom gestures to the camera, and logicStep dispatches events that
 * are due. gotoTime merges all three lists, resets every player and replays past events instantly,
 * so state matches the chosen time.
 */
package ru.renvenia.battleassistant.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;

import ru.renvenia.battleassistant.core.controllers.GestureListener;
import ru.renvenia.battleassistant.core.model.DamageTrace;
import ru.renvenia.battleassistant.core.model.GameState;
import ru.renvenia.battleassistant.core.model.PlayerFactory;
import ru.renvenia.battleassistant.core.model.ReplayEvent;
import ru.renvenia.battleassistant.core.model.ReplayEventsFactory;
import ru.renvenia.battleassistant.core.model.ReplayEventsSortedByTime;
import ru.renvenia.battleassistant.core.model.ReplayPlayer;
import ru.renvenia.battleassistant.core.model.Trace2;
import ru.renvenia.battleassistant.core.model.Zone;
import ru.renvenia.battleassistant.core.views.MainScreen;
import ru.renvenia.battleassistant.core.views.PlayerWindow;
import ru.renvenia.battleassistant.data.EventLongFactory;
import ru.renvenia.battleassistant.data.telemetry.event.LogMatchStart;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;
import ru.renvenia.battleassistant.pref.ReplayHeader;

public class GameModel {
/**
 * Comparator used only by gotoTime to put the merged event list back into timestamp order.
 */
private final ReplayEventsSortedByTime replayEventsSortedByTime = new ReplayEventsSortedByTime();
    private final Stage background;
    private final Group foreground;
    private final Stage ui;
    private final ReplayHeader replayHeader;
    private final GestureListener gestureListener;
    private final OrthographicCamera camera;
    private final MainScreen mainScreen;
    private float fitZoom;
    private final Zone blueZone;
    private final Zone redZone;
    private final Zone safeZone;
    private Trace2 trace;
    /**
     * Read once in the constructor; when false, drawTrace and drawDamageTrace return without
     * drawing.
     */
    private final boolean showTraces;
    /**
     * Last pointer value seen during the current pan; null between pans, so a new pan starts from
     * its own first value instead of jumping.
     */
    private Vector3 prevCamXY;
    private ArrayList<TelemetryEvent> rawEvents = new ArrayList<>();
    /**
     * Pending events; the scans in stepEvents and gotoTime stop at the first later timestamp, so
     * they rely on this list being in time order.
     */
    private ArrayList<ReplayEvent> nextEvents = new ArrayList<>();
    private ArrayList<ReplayEvent> curEvents = new ArrayList<>();
    private ArrayList<ReplayEvent> prevEvents = new ArrayList<>();

    /**
     * Smallest zoom setCamZoom allows (closest view); recomputed in the constructor.
     */
    private float minZoom = 0.5f;

    private ArrayList<ReplayPlayer> players = new ArrayList<>();
    /**
     * Cached player count; moveActor uses playersCount - 1 as the top z-index.
     */
    private int playersCount = 0;
    private ReplayPlayer.PlayerListener playerListener;

    public GameModel(Stage background, Group foreground, Stage ui, GestureListener gestureListener,
                     OrthographicCamera camera, ArrayList<TelemetryEvent> rawEvents,
                     ReplayHeader replayHeader, MainScreen mainScreen) {

        this.background = background;
        this.foreground = foreground;
        this.ui = ui;
        this.replayHeader = replayHeader;

        this.gestureListener = gestureListener;

        this.camera = camera;
        this.mainScreen = mainScreen;

        // The list is copied so that createPlayers can clear rawEvents without touching the
        // caller's list.
        if (rawEvents != null) {
            this.rawEvents.addAll(rawEvents);
        }

        //setup camera
        fitZoom = (float) MainScreen.textureW / Gdx.graphics.getWidth();
        // fitZoom shows the full texture width across the screen; minZoom lets the view go 2.5
        // times closer, so with fitZoom 4.0 the limit is 1.6.
        minZoom = MainScreen.textureW / (Gdx.graphics.getWidth() * 2.5f);
        this.camera.zoom = fitZoom;

        // Listeners must exist first, because createPlayers passes playerListener to every player
        // it makes.
        createListeners();
        createPlayers();

        redZone = new Zone(mainScreen.getSr(), Color.RED);
        blueZone = new Zone(mainScreen.getSr(), Color.BLUE);
        safeZone = new Zone(mainScreen.getSr(), Color.WHITE);

        trace = new Trace2(mainScreen.getSr(), Color.MAGENTA, 2f);

        mainScreen.getZones().addActor(redZone);
        mainScreen.getZones().addActor(blueZone);
        mainScreen.getZones().addActor(safeZone);
        mainScreen.getZones().addActor(trace);

        // Copied into a final field so the trace methods do not ask the parent game on every call.
        this.showTraces = mainScreen.getParent().isShowTraces();

    }

    /**
     * Call once per frame before logicStep; it only moves the camera and never touches replay
     * state.
     */
    public void controlsStep() {


        if (gestureListener.isPan) {
            setCamDeltaPosition(gestureListener.mouseDelta.x, gestureListener.mouseDelta.y);
        } else {
            // Clearing the anchor makes the next pan's first call move the camera by zero.
            prevCamXY = null;
        }

        if (gestureListener.isZoom) {
            // setCamZoom clears isZoom, so each zoom gesture is applied only once.
            setCamZoom(gestureListener.zoomDelta);
        }

    }

    /**
     * delta is passed on unchanged and later only tested for being positive; movement timing comes
     * from each event's own duration.
     */
    public void logicStep(float delta, long gameTime) {

        stepEvents(gameTime, delta);
    }

    /**
     * Moves the camera by the change since the last call. The x movement is opposite to the
     * pointer change, and the y movement follows it.
     */
    private void setCamDeltaPosition(float x, float y) {
        if (prevCamXY == null) {
            prevCamXY = new Vector3(x, y, 0);
        }

        camera.position.x += prevCamXY.x - x;
        prevCamXY.x = x;

        camera.position.y -= prevCamXY.y - y;
        prevCamXY.y = y;

        // Clamping keeps the visible half-width (viewport times zoom) inside the texture; with
        // viewportWidth 800 and zoom 2, x stays between 800 and textureW - 800.
        camera.position.x = MathUtils.clamp(camera.position.x,
                camera.viewportWidth * .5f * camera.zoom,
                MainScreen.textureW - camera.viewportWidth * .5f * camera.zoom);

        camera.position.y = MathUtils.clamp(camera.position.y,
                camera.viewportHeight * .5f * camera.zoom,
                MainScreen.textureH - camera.viewportHeight * .5f * camera.zoom);
    }

    private void setCamZoom(float zoomDelta) {
        float _zoom = camera.zoom;
        // The step is a hundredth of the gesture delta: a delta of 10 at zoom 2.0 gives 2.1.
        _zoom = zoomDelta * 0.01f;

        // A step that would reach or cross either limit is dropped, not clamped, so the zoom never
        // reaches exactly minZoom or fitZoom this way.
        if (camera.zoom + _zoom > minZoom && camera.zoom + _zoom < fitZoom) {
            camera.zoom += _zoom;
        }
        gestureListener.isZoom = false;
    }


    /**
     * Events dispatched in the previous step are archived first, so curEvents holds only this
     * step's batch afterwards.
     */
    private void stepEvents(long gameTime, float delta) {
        //переносим обработанные события в прошедшие
        prevEvents.addAll(curEvents);
        //очистили основной
        curEvents.clear();
        //собираем все события до этого времени
        for (int i = 0; i < nextEvents.size(); i++) {
            // Takes the leading run of events with timestamp <= gameTime; an event due now that
            // sits behind a later one waits until the scan reaches it.
            if (nextEvents.get(i).timestamp <= gameTime) {
                curEvents.add(nextEvents.get(i));
            } else {
                break;
            }
        }
        //обрабатываем все события
        for (ReplayEvent event : curEvents) {
            // Removal happens here instead of inside the index loop above, which would skip items;
            // remove(Object) finds the matching entry by a linear search.
            nextEvents.remove(event);
            processEvent(event, delta);
        }
        // Also true at once if no events were built, so an empty replay finishes on its first
        // step.
        if (nextEvents.size() == 0) {
            mainScreen.setGameState(GameState.FINISHED);
        }
    }

    /**
     * Handles seeking both backwards and forwards, because every event is first returned to
     * nextEvents and the players are reset before anything is replayed.
     */
    public void gotoTime(long goTime){
        nextEvents.addAll(curEvents);
        nextEvents.addAll(prevEvents);
        curEvents.clear();
        prevEvents.clear();

        for (ReplayPlayer player : players) {
            player.resetPlayer();
            // Pending moveTo actions are dropped so that earlier animations do not carry on after
            // the jump.
            player.clearActions();
        }

        // Sorting restores time order after the three lists are merged out of sequence.
        Collections.sort(nextEvents, replayEventsSortedByTime);

        //собираем все события до этого времени
        for (int i = 0; i < nextEvents.size(); i++) {
            // Strictly earlier events only; events exactly at goTime stay pending and are picked
            // up by the next stepEvents call, which uses <=.
            if (nextEvents.get(i).timestamp < goTime) {
                prevEvents.add(nextEvents.get(i));
            } else {
                break;
            }
        }

        // Called before the past events are replayed, since processKill below adds to the same
        // flow again.
        mainScreen.removeEventFromFlow(goTime);

        //обрабатываем все события
        for (ReplayEvent event : prevEvents) {
            // A delta of -1 makes positions jump with zero duration, and damage traces are skipped
            // because they need a positive delta.
            processEvent(event, -1);
            nextEvents.remove(event);
        }

    }

    private void processEvent(ReplayEvent event, float delta) {

        // Dispatches on the telemetry type name; any other type, including the position events'
        // own subtypes not listed, is ignored.
        switch (event.type) {
            case "ReplayCharPosition":
                processPosition(event, delta);
                break;
            case "LogPlayerKill":
                processKill(event);
                break;
            case "LogGameStatePeriodic":
                processPeriodic(event);
                break;
            case "LogPlayerTakeDamage":
                processTakeDamage(event, delta);
                break;
            case "LogHeal":
                processHeal(event);
                break;

            case "LogItemPickup":
                processPickup(event);
                break;

            case "LogItemDrop":
                processDrop(event);
                break;

            case "LogItemUse":
                processUse(event);
                break;

            default:
                break;
        }
    }

    private void processUnequip(ReplayEvent event) {
        if (event.sourceChar != null) {
            event.sourceChar.unequipItem(event.parentItem);
        }
    }

    private void processEquip(ReplayEvent event) {
        if (event.sourceChar != null) {
            event.sourceChar.equipItem(event.parentItem);
        }
    }

    private void processUse(ReplayEvent event) {
        if (event.sourceChar != null) {
            event.sourceChar.useItem(event.parentItem);
        }
    }

    private void processDrop(ReplayEvent event) {
        if (event.sourceChar != null) {
            event.sourceChar.dropItem(event.parentItem);
        }
    }

    private void processPickup(ReplayEvent event) {
        if (event.sourceChar != null) {
            event.sourceChar.pickupItem(event.parentItem);
        }
    }

    private void processHeal(ReplayEvent event) {
        if (event.sourceChar == null) {
            return;
        }

        // Health is capped at 100: 90 plus a heal of 25 gives 100.
        event.sourceChar.health = event.sourceChar.health + event.value;
        if (event.sourceChar.health > 100) {
            event.sourceChar.health = 100f;
        }
    }

    private void processPosition(ReplayEvent event, float delta) {
        if (event.sourceChar == null) return;
        if (event.sourceChar.isDead) return;

        // -1 is the seeking marker from gotoTime: the character jumps at once instead of animating
        // over the event's duration.
        if (delta == -1) {
            moveActor(event, 0.0f);
        } else {
            moveActor(event, event.duration);
        }
    }

    private void processKill(ReplayEvent event) {
        if (event.destChar == null) return;

        if (event.sourceChar != null) {
            // The frag mark goes on the victim only when the killer is the viewing player from the
            // replay header.
            if (event.sourceChar.id.equals(replayHeader.currentPlayerId)) {
                event.destChar.setFrag();
            }
        }

        event.destChar.isDead = true;
        event.destChar.health = 0f;
        // Dead characters drop to the bottom of the draw order, below living ones.
        event.destChar.setZIndex(0);
        if (event.destChar.id.equals(replayHeader.currentPlayerId)) {
            event.destChar.setPlayerDead();
        }

        mainScreen.addEventToFlow(event);
    }

    private void processPeriodic(ReplayEvent event) {
        // Each zone vector carries the centre in x and y and the radius in z.
        blueZone.setX(event.blueZonePosition.x);
        blueZone.setY(event.blueZonePosition.y);
        blueZone.setRadius(event.blueZonePosition.z);

        redZone.setX(event.redZonePosition.x);
        redZone.setY(event.redZonePosition.y);
        redZone.setRadius(event.redZonePosition.z);

        safeZone.setX(event.safeZonePosition.x);
        safeZone.setY(event.safeZonePosition.y);
        safeZone.setRadius(event.safeZonePosition.z);
    }

    private void processTakeDamage(ReplayEvent event, float delta) {
        if (event.sourceChar == null) {
            return;
        }

        // Health here is taken from sourceChar and floored at 0, while destChar only records the
        // amount through addDamage.
        event.sourceChar.health = event.sourceChar.health - event.value;
        if (event.sourceChar.health < 0) {
            event.sourceChar.health = 0;
        }

        if (event.destChar != null) {
            event.destChar.addDamage(event.value);
        }

        if (event.destChar != null) {
            if (event.destChar.isPlayer) {
                // Damage lines are drawn only during normal playback (positive delta), never while
                // gotoTime replays past events.
                if (delta > 0) {
                    drawDamageTrace(event.destChar.getX(), event.destChar.getY(),
                            event.sourceChar.getX(), event.sourceChar.getY(),
                            Color.GREEN, event.sourceChar.sizePX);
                }
            }
        }

        if (event.sourceChar.isPlayer && event.destChar != null) {
            if (delta > 0) {
                // Red line from the attacker to the target when the attacker has isPlayer set; the
                // green line above runs from the target back to the attacker.
                drawDamageTrace(event.sourceChar.getX(), event.sourceChar.getY(),
                        event.destChar.getX(), event.destChar.getY(),
                        Color.RED, event.sourceChar.sizePX);
            }
        }
    }

    private void moveActor(ReplayEvent event, float duration) {
        float charW = 0f;
        float zoom = camera.zoom;

        // Zoom is capped at 1, so the sprite shrinks when the view is zoomed in but never grows
        // past sizePX.
        if (zoom > 1) {
            zoom = 1.0f;
        }

        charW = event.sourceChar.sizePX * zoom;

        // The event gives the centre, and the actor needs its lower-left corner: sizePX 20 at zoom
        // 0.5 gives charW 10, so x 300 becomes 295.
        float charX = event.x - charW * 0.5f;
        float charY = event.y - charW * 0.5f;

        // Positions that would put the corner on or past the texture's lower or left edge are not
        // applied.
        if (charX <= 0 || charY <= 0) {
            return;
        }

        if (event.sourceChar.isPlayer) {
            if (duration > 0) {
                // A moving player is raised to the top z-index so that it draws over the other
                // characters.
                if (event.sourceChar.getZIndex() < playersCount - 1) {
                    event.sourceChar.setZIndex(playersCount - 1);
                }
                if (!event.sourceChar.isDead) {
                    drawTrace(event.sourceChar.getX(), event.sourceChar.getY(), charX, charY);
                }
            }
        }

        // The move is queued as an action; with duration 0 it completes on the actor's next
        // update.
        event.sourceChar.addAction(Actions.moveTo(charX, charY, duration));
    }

    private void createPlayers() {

        players.clear();
        // Clears both lists, so rebuilding cannot duplicate players or events.
        nextEvents.clear();

        PlayerFactory.getInstance().setWorld(foreground);
        PlayerFactory.getInstance().setPlayerId(replayHeader.currentPlayerId);
        EventLongFactory.initialize(replayHeader.mapName);

        long matchStartTime = 0;

        for (TelemetryEvent event : rawEvents) {
            if (event == null) {
                continue;
            }
            switch (event.getType()) {
                case "LogMatchStart":
                    LogMatchStart matchStart = (LogMatchStart) event;
                    for (CharacterTelemetry character : matchStart.getCharacters()) {
                        // In solo matches (team size below 2) every character gets team id -1.
                        if (matchStart.getTeamSize() < 2) character.setTeamId(-1);
                        // Telemetry coordinates are scaled down by DIVIDER, and y is flipped
                        // against textureH, because texture y runs the opposite way.
                        ReplayPlayer player = PlayerFactory.getInstance()
                                .makePlayer(character.getName(),
                                        character.getAccountId(),
                                        character.getTeamId(),
                                        playerListener,
                                        character.getLocation().getX().floatValue() / EventLongFactory.DIVIDER,
                                        MainScreen.textureH - character.getLocation().getY().floatValue() / EventLongFactory.DIVIDER
                                );

                        players.add(player);
                    }
                    // Event times are converted relative to this; it stays 0 if no LogMatchStart
                    // is present, and a later LogMatchStart overrides an earlier one.
                    matchStartTime = event.getTimestamp().getTime();
                    break;
            }
        }

        //get factory for convert telemetry object to game event
        ReplayEventsFactory replayEventsFactory = ReplayEventsFactory.getInstance(matchStartTime);
        // Taken after the first pass so it counts the players from every LogMatchStart.
        playersCount = players.size();

        replayEventsFactory.setPlayers(players);

        for (TelemetryEvent event : rawEvents) {
            if (event == null) {
                continue;
            }

            // A null result means the factory does not convert this type, and the event is
            // skipped.
            ReplayEvent replayEvent = replayEventsFactory.createEvent(event);

            if (replayEvent != null) {
                nextEvents.add(replayEvent);
                if (replayEvent.sourceChar != null) {
                    // Each event that has a character also gets a position event, so the
                    // characters move to where the event happened.
                    nextEvents.add(replayEventsFactory.createPositionForSource(replayEvent));
                }

                if (replayEvent.destChar != null) {
                    nextEvents.add(replayEventsFactory.createPositionForDest(replayEvent));
                }
            }
        }

        // The raw telemetry is not needed after conversion and is released here.
        rawEvents.clear();

    }

    private void createListeners() {
        playerListener = new ReplayPlayer.PlayerListener() {
            @Override
            public void click(final ReplayPlayer player) {
                String name = player.name;
                // Playback is paused before the player's details window opens on the UI stage.
                GameModel.this.mainScreen.pause();
                new PlayerWindow(ui, player).showWindow();
            }
        };
    }

    private void drawTrace(float x1, float y1, float x2, float y2) {
        if (!showTraces){
            return;
        }

        // Segments are added to the single shared Trace2 actor made in the constructor.
        trace.addLine(x1, y1, x2, y2);
    }

    private void drawDamageTrace(float x1, float y1, float x2, float y2, Color color, float size) {
        if (!showTraces){
            return;
        }

        // Each hit creates its own DamageTrace actor in the zones group, unlike movement, which
        // shares one trace.
        DamageTrace trace = new DamageTrace(mainScreen.getSr(), color, 2f, x1, y1, size);
        trace.setNewXY(x2, y2);
        mainScreen.getZones().addActor(trace);

    }
}
