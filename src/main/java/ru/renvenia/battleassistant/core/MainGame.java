/*
 * Hosts the replay as a libGDX Game inside an Android activity. The constructor reads the
 * "show_traces" preference from the default shared preferences, with true as the default. create()
 * builds the sprite batch and shows the loading screen first. changeScreen(APPLICATION) switches
 * to the replay screen, which is created only once and then reused. Telemetry handed in through
 * setTelemetryEventList is gathered in a list that screens can read back.
 */
package ru.renvenia.battleassistant.core;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.ReplayActivity;
import ru.renvenia.battleassistant.core.views.LoadingScreen;
import ru.renvenia.battleassistant.core.views.MainScreen;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

public class MainGame extends Game {
    public static final int MENU = 0;
    public static final int PREFERENCES = 1;
    public static final int APPLICATION = 2;
    public static final int ENDGAME = 3;
    /**
     * Final list that is only ever appended to; readers receive this same instance rather than a
     * copy.
     */
    private final ArrayList<TelemetryEvent> telemetryEventList = new ArrayList<>();
    SpriteBatch batch;
    private LoadingScreen loadingScreen;
    private MainScreen mainScreen;
    private final ReplayActivity replayActivity;
    private final boolean showTraces;

    public MainGame(ReplayActivity replayActivity) {
        super();
        this.replayActivity = replayActivity;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(replayActivity);
        // Read once here, so a change to the setting takes effect only when a new game instance is
        // created.
        this.showTraces = sharedPreferences.getBoolean("show_traces", true);

    }

    public boolean isShowTraces() {
        return showTraces;
    }

    @Override
    public void create() {
        loadingScreen = new LoadingScreen(this);
        batch = new SpriteBatch();
        setScreen(loadingScreen);

    }



    /**
     * The codes 0 and 1 are accepted but do nothing, and ENDGAME or unknown codes fall through
     * with no effect.
     */
    public void changeScreen(int screen) {
        switch (screen) {
            case 0:
                break;
            case 1:
                break;

            case APPLICATION:
                // Built lazily on first use and reused afterwards, so going back to the screen
                // keeps its state.
                if (mainScreen == null) mainScreen = new MainScreen(this);
                this.setScreen(mainScreen);
                break;
        }
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The batch is disposed after Game.dispose(), which hides the current screen.
        batch.dispose();
    }

    public ArrayList<TelemetryEvent> getTelemetryEventList() {
        return telemetryEventList;
    }

    /**
     * Appends rather than replaces, so calling this twice holds both lists; null is ignored.
     */
    public void setTelemetryEventList(List<TelemetryEvent> rawEventList) {
        if (rawEventList != null) {
            this.telemetryEventList.addAll(rawEventList);
        }
    }

    public ReplayActivity getReplayActivity() {
        return this.replayActivity;
    }
}
