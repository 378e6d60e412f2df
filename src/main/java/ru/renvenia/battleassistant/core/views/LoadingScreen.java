/*
 * A libGDX screen that shows a spinning gear image while its presenter downloads match telemetry.
 * show() starts the download. On success the presenter stores the events in MainGame and requests
 * screen 2. The request is kept in switchScreen and carried out at the start of the next render
 * call, which changes screens from the render loop rather than from the download callback.
 */
package ru.renvenia.battleassistant.core.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.List;

import ru.renvenia.battleassistant.ReplayActivity;
import ru.renvenia.battleassistant.core.MainGame;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

/**
 * Экран загрузки телеметрии
 */
public class LoadingScreen implements Screen {

    private final Stage background;
    private final Table uiTable;
    private final MainGame parent;
    private final Image actor;
    /**
     * -1 means no screen change is pending.
     */
    private int switchScreen = -1;
    private LoadingScreenPresenter presenter;

    public LoadingScreen(final MainGame parent) {
        this.parent = parent;
        presenter = new LoadingScreenPresenter(this);
        background = new Stage();
        uiTable = new Table();
        uiTable.setFillParent(true);
        actor = new Image();

        Texture _t = new Texture(Gdx.files.internal("ic_gears256.png"));

        actor.setDrawable(new SpriteDrawable(new Sprite(_t)));
        // The offset position is overridden once the Table lays out its cell; the origin at the
        // centre makes the rotation spin in place.
        actor.setBounds(_t.getWidth() * 0.5f,
                _t.getHeight() * 0.5f, _t.getWidth(), _t.getHeight());
        actor.setOrigin(_t.getWidth() * 0.5f, _t.getHeight() * 0.5f);

        uiTable.add(actor)
                .center();

        background.addActor(uiTable);

        background.setDebugAll(false);
    }


    public void setTelemetry(List<TelemetryEvent> telemetryEventList) {
        parent.setTelemetryEventList(telemetryEventList);
    }

    /**
     * Only records the request; render performs the change and clears it.
     */
    public void gotoScreen(int screen) {
        switchScreen = screen;
    }

    public ReplayActivity getReplayActivity() {
        return parent.getReplayActivity();
    }

    @Override
    public void show() {
        presenter.gotoMainScreen();
    }

    @Override
    public void render(float delta) {

        // Each frame queues a 1-degree rotation spread over that frame's delta, about 60 degrees
        // per second at 60 fps.
        actor.addAction(Actions.rotateBy(1, delta));

        if (switchScreen != -1) {
            parent.changeScreen(switchScreen);
            // Cleared so the change happens only once per request.
            switchScreen = -1;
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        background.act(Gdx.graphics.getDeltaTime());
        background.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the new viewport size.
        background.getViewport()
                .update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * Cancels any pending download first, then frees the stage and the gear texture that this
     * screen created.
     */
    @Override
    public void dispose() {

        if (presenter != null) {

            presenter.dispose();
        }
        background.dispose();
        ((SpriteDrawable) actor.getDrawable()).getSprite().getTexture().dispose();
    }
}
