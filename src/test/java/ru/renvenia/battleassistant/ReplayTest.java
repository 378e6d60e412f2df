package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kotcrab.vis.ui.widget.ListView;
import com.kotcrab.vis.ui.widget.VisWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import ru.renvenia.battleassistant.core.model.DamageTrace;
import ru.renvenia.battleassistant.core.model.ReplayPlayer;

/**
 * The match replay, opened for ScarletFox's matches of the game API stand-in. Frames are rendered
 * on the main looper every 16 ms, so idling the looper for a time plays the replay for ten times
 * that (the default speed).
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

	private static final String SQUAD_ERANGEL = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a01";
	private static final String DUO_CAMP = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a03";

	private ActivityController<ReplayActivity> replay;
	private Stage ui;
	private Group players;
	private Group zones;

	@After
	public void closeReplay() {
		if (replay != null) replay.pause().stop().destroy();
	}

	@Test
	public void replayPlaysTheMatchAndAnswersTheControls() {
		open(SQUAD_ERANGEL);

		// LogMatchStart's players with their teams; the own player is marked and drawn on top, all
		// still at their lobby spots (y flipped like every other coordinate: 2040 - 30000 / 400).
		TreeMap<String, Integer> teams = new TreeMap<>();
		for (Actor a : players.getChildren()) teams.put(((ReplayPlayer) a).name, ((ReplayPlayer) a).teamId);
		assertEquals("{IronBadger=2, Mellow=3, NightHawk=1, Pioneer=2, QuietOwl=3, ScarletFox=2, Vortex=1}", teams.toString());
		ReplayPlayer me = player("ScarletFox");
		assertTrue(me.isPlayer);
		assertSame(me, players.getChildren().peek());
		assertEquals(78.75f, player("NightHawk").getX(), 0.01f);
		assertEquals(1965f, player("NightHawk").getY(), 0.01f);

		// 100 s of the match: the first zones are placed and the players have landed.
		play(10000);
		assertEquals(100000f, timeSlider().getValue(), 10000f);
		assertEquals(1020f, zones.getChild(2).getX(), 0.01f);
		assertEquals(1020f, zones.getChild(2).getY(), 0.01f);
		assertTrue(player("NightHawk").getX() > 1000f);

		// Pause stops the time, play goes on.
		tap(button("Pause"), 0.5f, 0.5f);
		float paused = timeSlider().getValue();
		play(2000);
		assertEquals(paused, timeSlider().getValue(), 0f);
		tap(button("Play"), 0.5f, 0.5f);
		play(2000);
		assertTrue(timeSlider().getValue() > paused);

		// The top of the speed slider: 15 times.
		tap(slider(true), 0.5f, 0.99f);
		assertTrue(texts(ui.getRoot()).contains("15 X"));

		// Seek to 1000 s: Mellow's kill is in the feed; a frame on, each player stands where the
		// telemetry last put it (less half its sprite), the dead Mellow too. 4 s on at 15 times is
		// 1060 s: QuietOwl's hit on IronBadger lowered its health, ScarletFox's hits on QuietOwl
		// drew traces and its kill came on top of the feed.
		tap(timeSlider(), 1000000f / 1712000f, 0.5f);
		play(16);
		assertEquals(1000000f, timeSlider().getValue(), 10000f);
		assertEquals(Arrays.asList("ScarletFox", "Mellow"), feed());
		assertTrue(player("Mellow").isDead);
		assertEquals(975f - 13.5f, me.getX(), 0.01f);
		assertEquals(1027.5f - 13.5f, me.getY(), 0.01f);
		assertEquals(958.75f - 13.5f, player("Mellow").getX(), 0.01f);
		assertEquals(1013.75f - 13.5f, player("Mellow").getY(), 0.01f);
		play(4000);
		assertEquals(1060000f, timeSlider().getValue(), 10000f);
		assertEquals(Arrays.asList("ScarletFox", "QuietOwl", "ScarletFox", "Mellow"), feed());
		assertTrue(player("QuietOwl").isDead);
		assertEquals(56f, player("IronBadger").health, 0f);
		assertTrue(count(zones, DamageTrace.class) > 0);

		// Tap ScarletFox: the replay pauses and its window shows its items (by name, a dashed id's
		// too, an item the app does not know by its id) and stats; closing it leaves the replay
		// paused.
		tap(me, 0.5f, 0.5f);
		VisWindow window = find(ui.getRoot(), VisWindow.class);
		assertEquals(Arrays.asList("ScarletFox", "Inventory", "Holographic Sight", "Bandage", "First Aid Kit", "3x Scope",
				"Equipped", "M416", "Police Vest (Level 2)", "Item_Weapon_Mosin_C", "Kar98k", "SCAR-L",
				"Current stats", "Health", "100.00", "DMG", "200.00"), texts(window));
		tap(window.getTitleTable().getChildren().peek(), 0.5f, 0.5f);
		play(1000);
		assertNull(find(ui.getRoot(), VisWindow.class));

		// Seeking while paused plays on; seeking again to that time gives the same damage.
		button("Play");
		tap(timeSlider(), 1000000f / 1712000f, 0.5f);
		button("Pause");
		assertEquals(100f, me.dmg, 0f);
		play(1000);
		assertTrue(timeSlider().getValue() > 1010000f);
		tap(timeSlider(), 1000000f / 1712000f, 0.5f);
		assertEquals(100f, me.dmg, 0f);

		// Seek to the last minute and play to the end: ScarletFox's death is the newest of five
		// kills, and the button offers a restart, which plays again from the start.
		tap(timeSlider(), 1600000f / 1712000f, 0.5f);
		play(5000);
		assertEquals(Arrays.asList("NightHawk", "ScarletFox", "NightHawk", "IronBadger", "Vortex", "Pioneer",
				"ScarletFox", "QuietOwl", "ScarletFox", "Mellow"), feed());
		assertTrue(me.isDead);
		tap(button("Restart"), 0.5f, 0.5f);
		play(1000);
		assertEquals(15000f, timeSlider().getValue(), 10000f);
		assertEquals(Collections.emptyList(), feed());
		assertFalse(me.isDead);
		assertTrue(texts(ui.getRoot()).contains("Pause"));
	}

	@Test
	public void campJackalIsPlayedAtItsScaleAndAFallShowsTheFallIcon() {
		open(DUO_CAMP);

		// Camp Jackal's centimetres are divided by 100, not 400: QuietOwl's lobby spot (20000,
		// 20000) is at (200, 2040 - 200) of the 2040 map.
		assertEquals(200f, player("QuietOwl").getX(), 0.01f);
		assertEquals(1840f, player("QuietOwl").getY(), 0.01f);

		// ScarletFox falls to its death at 540 s, with no killer: the feed shows the fall icon.
		tap(timeSlider(), 560000f / 700000f, 0.5f);
		assertEquals(Arrays.asList("ScarletFox"), feed());
		Image icon = find(find(ui.getRoot(), ListView.ListViewTable.class), Image.class);
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("events/events.atlas"));
		assertEquals(atlas.findRegion("ic_fall").getRegionX(), ((TextureRegionDrawable) icon.getDrawable()).getRegion().getRegionX());
		atlas.dispose();
	}

	/**
	 * Logs in as ScarletFox, opens the match from the match log and taps the replay button of its
	 * details; waits until the telemetry is loaded and the replay screen shown.
	 */
	private void open(String matchId) {
		MainActivity activity = AppDriver.start().get();
		AppDriver.logInMain(activity, "ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		AppDriver.waitFor("the match card", () -> card(activity, matchId) != null);
		card(activity, matchId).performClick();
		AppDriver.waitFor("the match details", () -> AppDriver.shown(activity, R.id.replay_button));
		activity.findViewById(R.id.replay_button).performClick();
		replay = Robolectric.buildActivity(ReplayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();

		AppDriver.waitFor("the replay screen", () -> {
			play(16);
			return Gdx.input.getInputProcessor() != null;
		});
		play(16);
		InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
		ui = (Stage) input.getProcessors().get(0);
		Stage map = (Stage) input.getProcessors().get(1);
		players = (Group) map.getActors().get(1);
		zones = (Group) map.getActors().get(2);
	}

	/** The loaded card of that match in the match log. */
	private static View card(MainActivity activity, String matchId) {
		RecyclerView list = activity.findViewById(R.id.matches_list_recycler);
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			View card = list.getChildAt(i);
			if (matchId.equals(((TextView) card.findViewById(R.id.match_id)).getText().toString())
					&& card.findViewById(R.id.match_mapname).isShown()) return card.findViewById(R.id.match_card);
		}
		return null;
	}

	/** Renders frames for that much time of the main looper. */
	private static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Touches the actor at that fraction of its size, as a finger does, and renders a frame. */
	private static void tap(Actor actor, float fx, float fy) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
		actor.getStage().stageToScreenCoordinates(at);
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) at.x, (int) at.y, 0, 0);
		input.touchUp((int) at.x, (int) at.y, 0, 0);
		play(16);
	}

	private ReplayPlayer player(String name) {
		for (Actor a : players.getChildren()) {
			if (((ReplayPlayer) a).name.equals(name)) return (ReplayPlayer) a;
		}
		throw new AssertionError("no player " + name);
	}

	private TextButton button(String text) {
		TextButton button = find(ui.getRoot(), TextButton.class);
		assertEquals(text, button.getText().toString());
		return button;
	}

	private Slider timeSlider() {
		return slider(false);
	}

	private Slider slider(boolean vertical) {
		for (Actor a : ((Group) ui.getRoot().getChild(0)).getChildren()) {
			if (a instanceof Slider && ((Slider) a).isVertical() == vertical) return (Slider) a;
		}
		throw new AssertionError("no slider");
	}

	/** The names the kill feed shows, newest kill first. */
	private List<String> feed() {
		return texts(find(ui.getRoot(), ListView.ListViewTable.class));
	}

	private static List<String> texts(Actor actor) {
		List<String> texts = new ArrayList<>();
		if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) texts.addAll(texts(child));
		}
		return texts;
	}

	private static <T extends Actor> T find(Actor actor, Class<T> type) {
		if (type.isInstance(actor)) return type.cast(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				T found = find(child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static int count(Group group, Class<?> type) {
		int n = 0;
		for (Actor a : group.getChildren()) if (type.isInstance(a)) n++;
		return n;
	}
}
