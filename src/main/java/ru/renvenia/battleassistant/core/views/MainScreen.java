/*
 * Plays back a recorded match over a map image. The constructor picks the map texture from the
 * replay header and builds a background stage holding the map, a foreground group and a zones
 * group. It then builds the UI stage and hands both stages, the camera and the telemetry list to a
 * GameModel. Each render frame runs the model's controls step, advances a millisecond playback
 * clock scaled by timeRatio, feeds that clock to the model, mirrors it on the time slider, and
 * draws the background under the UI. The play button, the time slider and the ratio slider change
 * gameState, prevTime and timeRatio, which render reads on the next frame.
 */
package ru.renvenia.battleassistant.core.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.util.adapter.AbstractListAdapter;
import com.kotcrab.vis.ui.widget.ListView;
import com.kotcrab.vis.ui.widget.VisLabel;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.core.GameModel;
import ru.renvenia.battleassistant.core.MainGame;
import ru.renvenia.battleassistant.core.controllers.GestureListener;
import ru.renvenia.battleassistant.core.model.GameState;
import ru.renvenia.battleassistant.core.model.ReplayEvent;
import ru.renvenia.battleassistant.core.model.ReplayEventsSortedByTimeDesc;
import ru.renvenia.battleassistant.pref.ReplayHeader;

public class MainScreen implements Screen {

    /**
     * Playback speed multiplier, changed by the ratio slider; render multiplies each frame's
     * elapsed milliseconds by it.
     */
    public static int timeRatio = 10;
    /**
     * Upper bound of the ratio slider, whose range starts at 1 with a step of 1.
     */
    public static int timeRatioMax = 15;

    /**
     * Current replay position in milliseconds: reset to 0 on AT_START, advanced by render while
     * RUNNING, and overwritten by a time-slider tap.
     */
    private long prevTime = 0;
    /**
     * Starts at AT_START, so the first render frame rewinds the model to time 0 and switches to
     * RUNNING.
     */
    private GameState gameState = GameState.AT_START;

    /**
     * Size of the chosen map texture, assigned each time a MainScreen is constructed.
     */
    public static int textureW;
    public static int textureH;
    /**
     * Equal to 5% of the screen height at construction; used for the play button padding and in
     * the time slider width.
     */
    private float uiPadding = Gdx.graphics.getHeight() * .05f;

    private Table uiTable;
    private Slider timeSlider;
    private Slider ratioSlider;
    private TextButton playPause;
    private VisLabel ratioText;
    EventsAdapter adapter;
    private Array<ReplayEvent> eventsFlowList = new Array<>();
    private ListView<ReplayEvent> eventsView;
    private final GestureListener gestureListener;

    private final ShapeRenderer sr;
    private final Stage background;
    private final Stage ui;

    /**
     * Loaded at field initialisation, which runs before the constructor body, so createUi can use
     * it for the sliders and the button.
     */
    private final Skin skin = new Skin(Gdx.files.internal("skin/sgx-ui.json"));
    private final Group foreground;
    private final Group zones;

    private final OrthographicCamera camera;
    private final MainGame parent;

    private GameModel gameModel;
    private PlayerWindow playerWindow;

    private ReplayHeader replayHeader;

    private Texture mapTex;
    private TextureAtlas eventsAtlas;

    public Group getZones() {
        return zones;
    }

    public ShapeRenderer getSr() {
        return sr;
    }

    public MainScreen(final MainGame parent) {
        this.parent = parent;
        // The header supplies the map name used below and the duration that bounds the time
        // slider.
        replayHeader = ((PassApplication) parent.getReplayActivity().getApplication()).getPreferenceDataManager().getReplayHeader();

        // Any map name not listed here falls back to the erangel texture.
        switch (replayHeader.mapName) {
            case SANHOK:
                mapTex = new Texture(Gdx.files.internal("sanhok.png"));
                break;
            case VIKENDI:
                mapTex = new Texture(Gdx.files.internal("vikendi.png"));
                break;
            case TRAIN_CAMP:
                mapTex = new Texture(Gdx.files.internal("camp.png"));
                break;
            case DESERT_MAIN:
                mapTex = new Texture(Gdx.files.internal("miramar.png"));
                break;
            default:
                mapTex = new Texture(Gdx.files.internal("erangel.png"));
                break;
        }


        textureW = mapTex.getWidth();
        textureH = mapTex.getHeight();


        gestureListener = new GestureListener();

        sr = new ShapeRenderer();
        background = new Stage();
        ui = new Stage(new ScreenViewport());

        // Runs after the UI stage and replayHeader exist, because it adds the table to ui and
        // reads the replay duration.
        createUi();

        background.setDebugAll(false);
        ui.setDebugAll(false);

        // Added to the stage first, so the map is drawn beneath the foreground and zones groups
        // added after it.
        Image background2 = new Image(mapTex);
        background2.setPosition(0, 0);
        background.addActor(background2);

        foreground = new Group();
        background.addActor(foreground);
        foreground.setPosition(0, 0);
        foreground.setDebug(background2.getDebug());

        zones = new Group();
        background.addActor(zones);

        // The background stage's camera; GameModel receives it, and resize recentres it.
        camera = ((OrthographicCamera) background.getViewport().getCamera());
        gameModel = new GameModel(
                background,
                foreground,
                ui,
                gestureListener,
                camera,
                parent.getTelemetryEventList(),
                replayHeader,
                this);
    }

    @Override
    public void show() {

        InputMultiplexer multiplexer = new InputMultiplexer();

        // The UI stage comes first, so widgets get touches before the map stage and the gesture
        // detector.
        multiplexer.addProcessor(ui);
        multiplexer.addProcessor(this.background);
        multiplexer.addProcessor(new GestureDetector(gestureListener));

        Gdx.input.setInputProcessor(multiplexer);

    }

    @Override
    public void render(float delta) {
        // Runs every frame whatever the state, so controls work while paused.
        gameModel.controlsStep();

        // setGameState is used here rather than a plain assignment so the button text also becomes
        // Pause; the same frame then advances time because the state is now RUNNING.
        if (gameState.equals(GameState.AT_START)) {
            prevTime = 0;
            setGameState(GameState.RUNNING);
            gameModel.gotoTime(prevTime);
        }

        if (gameState.equals(GameState.RUNNING)) {
            // The cast truncates before scaling: with delta 0.0166 the frame counts as 16 ms, and
            // at ratio 10 prevTime grows by 160.
            prevTime += (long) (1000 * delta) * timeRatio;
            gameModel.logicStep(delta, prevTime);
            // The time slider has only a click listener, so setting its value here does not start
            // a seek.
            timeSlider.setValue(prevTime);
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The coverage buffer bit is added only when the buffer format reports coverage sampling.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

        background.act(Gdx.graphics.getDeltaTime());
        background.draw();

        ui.act();
        ui.draw();

    }

    @Override
    public void resize(int width, int height) {
        background.getViewport().update(width, height, true);
        ui.getViewport().update(width, height, true);
        // Places the camera so the map origin sits at the screen's bottom-left corner; with width
        // 1080 and zoom 1, the x position is 540.
        camera.position.set(camera.zoom * width * 0.5f, camera.zoom * height * 0.5f, camera.position.z);
    }

    @Override
    public void pause() {
        // setPause leaves the label alone, so the text is refreshed here; it becomes Play.
        setPause(true);
        setButtonText();
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        if (background != null) {
            foreground.clear();
            background.dispose();
            ui.dispose();
            VisUI.dispose();
        }
    }

    @Override
    public void dispose() {
        if (background != null) {
            foreground.clear();
            background.dispose();
            ui.dispose();
            VisUI.dispose();
        }
        mapTex.dispose();
        sr.dispose();
        skin.dispose();
        if (eventsAtlas != null) {
            eventsAtlas.dispose();
        }
    }

    /**
     * Updates only the state; callers refresh the button text themselves.
     */
    public void setPause(boolean pause) {
        this.gameState = pause ? GameState.PAUSED : GameState.RUNNING;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
        setButtonText();
    }

    /**
     * Gives the state that follows a button press: RUNNING and PAUSED swap, AT_START plays, and
     * FINISHED goes back to AT_START, after which render rewinds to 0 and plays.
     */
    private void switchGameStateButton(GameState state) {
        switch (state) {

            case RUNNING:
                this.gameState = GameState.PAUSED;
                break;
            case PAUSED:
                this.gameState = GameState.RUNNING;
                break;

            case FINISHED:
                this.gameState = GameState.AT_START;
                break;
            case AT_START:
                this.gameState = GameState.RUNNING;
                break;
        }
    }

    /**
     * The label names the action the next press will take, for example Play while paused.
     */
    private void setButtonText() {
        switch (gameState) {

            case RUNNING:
                playPause.setText("Pause");
                break;
            case PAUSED:
                playPause.setText("Play");
                break;
            case FINISHED:
                playPause.setText("Restart");
                break;
            case AT_START:
                playPause.setText("Play");
                break;
        }
    }

    /**
     * Formats the ratio label, for example 10 becomes "10 X".
     */
    private String ratioText(int i) {
        return String.format("%s X", String.valueOf(i));
    }

    private void createUi() {
        // Must run before the list view is built, because its background drawable comes from
        // VisUI's skin.
        VisUI.load(VisUI.SkinScale.X2);

        uiTable = new Table();
        uiTable.setFillParent(true);
        uiTable.setDebug(false);
        uiTable.center().top();

        // The adapter and its atlas are created only while no adapter exists; dispose releases the
        // atlas.
        if (adapter == null) {
            eventsAtlas = new TextureAtlas(Gdx.files.internal("events/events.atlas"));
            adapter = new EventsAdapter(eventsFlowList, eventsAtlas);
            adapter.setItemsSorter(new ReplayEventsSortedByTimeDesc());
            adapter.setSelectionMode(AbstractListAdapter.SelectionMode.DISABLED);

        }

        eventsView = new ListView<>(adapter);

        eventsView.getMainTable().setBackground(VisUI.getSkin().getDrawable("textfield"));

        float rowPadding = Gdx.graphics.getHeight() * .0231f;
        uiTable.row().pad(rowPadding, 0, 0, 0);
        // A 65% left padding confines the event list to the right part of the screen, and colspan
        // 2 spans both lower columns.
        uiTable.add(eventsView.getMainTable()).padLeft(Gdx.graphics.getWidth() * .65f).fillX().top().colspan(2);

        uiTable.row().expand();
        ratioText = new VisLabel(ratioText(timeRatio));
        ratioText.setRotation(-90);
        ratioText.setAlignment(Align.center);
        uiTable.row();
        uiTable.add(ratioText).bottom().fillX();
        uiTable.row();
        ratioSlider = new Slider(1, timeRatioMax, 1, true, skin);
        ratioSlider.setValue(timeRatio);

        // Both listeners read the value, on touch-down and again when a drag ends, so the ratio
        // and its label update after taps as well as drags.
        ratioSlider.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                timeRatio = (int) ratioSlider.getValue();
                ratioText.setText(ratioText(timeRatio));
                event.handle();
                return true;
            }
        });

        ratioSlider.addListener(new DragListener() {
            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                timeRatio = (int) ratioSlider.getValue();
                ratioText.setText(ratioText(timeRatio));
                event.handle();
            }
        });

        uiTable.add(ratioSlider).left().prefWidth(Gdx.graphics.getWidth() * .05f).fillX().bottom();
        uiTable.row().prefHeight(Gdx.graphics.getHeight() * .05f);

        // Starts as Pause because the first render frame moves the state to RUNNING.
        playPause = new TextButton("Pause", skin);
        playPause.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                switchGameStateButton(gameState);
                setButtonText();
            }
        });

        // The step is taken from timeRatio once, at creation: with ratio 10 it is 10000, and later
        // ratio changes leave it unchanged.
        timeSlider = new Slider(0, replayHeader.duration, timeRatio * 1000, false, skin);
        timeSlider.addListener(new ClickListener() {
                                   @Override
                                   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                                       timeSliderClick();
                                       event.handle();
                                       return true;
                                   }
                               }
        );

        uiTable.add(playPause).left().pad(uiPadding).prefWidth(Gdx.graphics.getWidth() * .05f).center();
        // Fills the row width left after the button and three paddings.
        uiTable.add(timeSlider).prefWidth(Gdx.graphics.getWidth() - playPause.getWidth() - uiPadding * 3).padRight(uiPadding).center();
        ui.addActor(uiTable);

    }

    /**
     * Seeks to the slider position: pauses, moves prevTime and the model to the chosen time, then
     * resumes through setGameState so the label reads Pause.
     */
    private void timeSliderClick() {
        gameState = GameState.PAUSED;
        prevTime = (long) timeSlider.getValue();
        gameModel.gotoTime(prevTime);
        setGameState(GameState.RUNNING);
    }

    public MainGame getParent() {
        return parent;
    }

    /**
     * Once the list holds five or more entries, the entry at index 4 is dropped before the new one
     * is added, so single additions keep the count at five.
     */
    public void addEventToFlow(ReplayEvent event) {
        if (eventsView.getAdapter().size() >= 5) {
            ((EventsAdapter) eventsView.getAdapter()).removeIndex(4);
        }
        eventsView.getAdapter().add(event);
    }

    /**
     * Ignores its argument and empties the whole event list.
     */
    public void removeEventFromFlow(long event) {
        ((EventsAdapter) eventsView.getAdapter()).clear();
    }
}
