/*
 * Drives the telemetry screens of a logged-in player's match: the map page's drawing and event
 * list, the attack and help dialogs opened from it, the player page's damage and health charts,
 * its weapon, vehicle and kill lists, and the events' copy on disk. The class fixes the screen at
 * 411 by 891 dp and applies the MatchScreens.inUtc rule, so layout sizes and the time zone that
 * the expectations depend on are set. The second test opens a duo match and checks event order, an
 * icon fallback, a hit by an unequipped weapon and an attack dialog that outlives a configuration
 * change. The helpers render a view into a bitmap whose shadow describes the drawing calls,
 * flatten a chart's first data set, and tap through the weapon rows to read their details.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.MatchScreens.DUO;
import static ru.renvenia.battleassistant.MatchScreens.SQUAD;
import static ru.renvenia.battleassistant.MatchScreens.text;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TelemetryTest {

	@Rule
	public final TestRule inUtc = MatchScreens.inUtc();

	@Test
	public void theMapPageDrawsAndListsThePlayersEventsAndThePlayerPageSumsThemUp() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		MatchScreens.openDetails(activity, SQUAD);
		MatchScreens.openTelemetry(activity);
		View screen = activity.getWindow().getDecorView();

		// Map page: the route over the positions (1/400 of the game's centimetres), skulls where
		// ScarletFox killed and was killed, the care package
		SubsamplingScaleImageView map = activity.findViewById(R.id.map_image);
		// The map image's source width in pixels; at 1/400 of the game's centimetres, 2040 pixels
		// cover 816,000 cm.
		assertEquals(2040, map.getSWidth());
		// Robolectric's shadow bitmap records the drawing calls as text, so the checks below look
		// for substrings of that description and do not check the order of the marks.
		String drawn = shadowOf(draw(map)).getDescription();
		for (String mark : new String[]{"mipmap/ic_care_package_40 at (1012,975)", "mipmap/scull_green_map at (958,1026)",
				"mipmap/scull_green_map at (981,1001)", "mipmap/scull_red_map at (1005,985)",
				"Path [Point(825.0,1150.0,MOVE_TO), Point(862.5,1112.5,LINE_TO), Point(915.0,1070.0,LINE_TO)"}) {
			// The message carries the whole description, so a failure shows what was drawn
			// instead.
			assertTrue(mark + " in " + drawn, drawn.contains(mark));
		}
		RecyclerView events = activity.findViewById(R.id.events_list);
		// Ten events are kept in the adapter, more than the five rows compared next.
		assertEquals(10, events.getAdapter().getItemCount());
		// Each row reads as the event's type in words, the other player's name, the damage to four
		// decimals and the distance in metres.
		assertEquals(asList("Log Player Attack Mellow 42.0000 57 m", "Log Player Attack Mellow 58.0000 57 m", "Log Player Kill Mellow 0.0000 57 m",
				"Log Player Attack QuietOwl 60.0000 51 m", "Log Player Attack QuietOwl 40.0000 51 m"), MatchScreens.rows(events));

		// a row moves the map to its event, its icon opens the attack
		events.getChildAt(3).findViewById(R.id.layout_ea).performClick();
		// The view applies a pending scale and centre when it draws, so it is drawn before they
		// are read.
		draw(map);
		assertEquals(map.getMaxScale(), map.getScale(), 0.001f);
		// The centre is in source-image pixels, the event's position divided by 400.
		assertEquals(new PointF(981.25f, 1001.25f), map.getCenter());
		events.getChildAt(3).findViewById(R.id.event_image).performClick();
		AppDriver.idle();
		DialogFragment attack = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog");
		// The dialog lists the victim, the damage and distance of the attack, then the victim's
		// own match figures; 17 min 20 sec is 1040 seconds.
		assertEquals(asList("QuietOwl", "Damage", "60.00", "Distance", "51", "Place", "3", "Kill place", "5", "Kills", "0",
				"Damage dealt", "44.00", "Time survived", "17 min, 20 sec", "Close"), MatchScreens.texts(attack.getView()));
		attack.dismiss();
		activity.findViewById(R.id.tlmt_help_button).performClick();
		AppDriver.idle();
		DialogFragment help = (DialogFragment) activity.getFragmentManager().findFragmentByTag("TelemetryHelpDialog");
		assertTrue(help.getDialog().isShowing());
		// The title is read through the AlertDialog shadow, since the fragment's dialog is an
		// AlertDialog.
		assertEquals("Map legend", shadowOf((AlertDialog) help.getDialog()).getTitle().toString());
		help.dismiss();

		// Player page
		((TabLayout) activity.findViewById(R.id.telemetry_tabs)).getTabAt(1).select();
		AppDriver.idle();
		// Each point is x:y rounded, and every hit adds two points at the same time, drawing a
		// step: 42, 58, 60 and 40 take the running total of damage dealt to 42, 100, 160 and 200,
		// the damages of the listed attacks, held to the end at 1712.
		assertEquals("0:0 880:0 880:42 895:42 895:100 1090:100 1090:160 1098:160 1098:200 1712:200", line(activity, R.id.dmg_graf_tpv));
		// Health falls to 70 at 1400, is back at 100 at 1450, drops to 55 at 1690 and to 0 at
		// 1698, each change again drawn as a step of two points.
		assertEquals("0:100 1400:100 1400:70 1450:70 1450:100 1690:100 1690:55 1698:55 1698:0 1712:0", line(activity, R.id.health_graf_tpv));
		// Accuracy is strikes over shots: the M416 hit 3 of 4 shots, 0.75, and the vest with no
		// shots shows 0.00.
		assertEquals(asList("Kar98k 1 60.00 1.00 1 []", "M416 4 140.00 0.75 3 [Holographic Sight, 3x Scope]", "Police Vest (Level 2) 0 0.00 0.00 0 []"),
				weapons(activity));
		RecyclerView vehicles = activity.findViewById(R.id.vehicle_list_vmi);
		assertEquals(3, vehicles.getChildCount());
		// Tapping the third vehicle row fills the shared vehicle fields read next.
		vehicles.getChildAt(2).findViewById(R.id.root_item).performClick();
		assertEquals(asList("UAZ (open top)", "1830.00", "88.40"),
				asList(text(screen, R.id.vehicle_name_vmi), text(screen, R.id.distance_vmi), text(screen, R.id.speed_vmi)));
		// both were hit before they were killed: each is listed as killed only
		assertEquals(asList("Mellow", "QuietOwl"), MatchScreens.rows(activity.findViewById(R.id.kill_list_ki)));
		assertEquals(asList(), MatchScreens.rows(activity.findViewById(R.id.damaged_list_ki)));

		// the events were kept on the disk: the next look comes from there
		PassApplication app = (PassApplication) activity.getApplication();
		// After the first open, the events for this shard, player and match can be read back from
		// disk.
		assertNotNull(app.getPubgClient().readLongEventsFromDisk(app.getPreferenceDataManager().getShard(), "ScarletFox", SQUAD));
		activity.onBackPressed();
		// Waits until the details screen is back, that is, until its telemetry button exists
		// again.
		AppDriver.waitFor("the details", () -> activity.findViewById(R.id.telemetry_button) != null);
		MatchScreens.openTelemetry(activity);
		// The second look finds the same ten events.
		assertEquals(10, ((RecyclerView) activity.findViewById(R.id.events_list)).getAdapter().getItemCount());
	}

	@Test
	public void aDeathWithoutKillerKeepsItsTimeAGrenadesOnlyHitAndAnExplosionsIconShowAndAnAttackStaysWhenTheDeviceTurns() {
		// Keeps the controller so that turn can recreate the activity later in the test.
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");
		MatchScreens.openDetails(activity, DUO);
		MatchScreens.openTelemetry(activity);

		// ScarletFox's grenade goes off after her fall: her death comes first
		RecyclerView events = activity.findViewById(R.id.events_list);
		// The player's own death lists 0 m, and damage the player took is listed with a minus
		// sign.
		assertEquals(asList("Log Player Attack NightHawk 35.0000 245 m", "Log Player Attack NightHawk 15.0000 245 m",
				"Log Player Take Damage QuietOwl -20.0000 264 m", "Log Player Kill ScarletFox 0.0000 0 m", "Log Player Attack QuietOwl 25.0000 95 m"),
				MatchScreens.rows(events));
		// the UAZ she blew up has no picture of its own, so the row keeps the explosion's icon
		ImageView explosion = events.getChildAt(1).findViewById(R.id.event_image);
		// The shadow gives the resource id the drawable was made from, turned into its entry name
		// for the check.
		assertEquals("ic_vehicle_explosion", activity.getResources().getResourceEntryName(shadowOf(explosion.getDrawable()).getCreatedFromResId()));

		// the grenade was never equipped: its one hit is counted all the same
		((TabLayout) activity.findViewById(R.id.telemetry_tabs)).getTabAt(1).select();
		AppDriver.idle();
		assertEquals(asList("UMP9 1 35.00 1.00 1 []", "Frag Grenade 1 25.00 1.00 1 []"), weapons(activity));

		// an attack stays shown when the device turns
		((TabLayout) activity.findViewById(R.id.telemetry_tabs)).getTabAt(0).select();
		AppDriver.idle();
		events.getChildAt(0).findViewById(R.id.event_image).performClick();
		AppDriver.idle();
		// Turning recreates the activity, so the old reference is replaced by the one that turn
		// returns and every later lookup goes through it.
		activity = AppDriver.turn(controller);
		AppDriver.idle();
		// The dialog is found again in the new activity's fragment manager, still showing the
		// first row's victim, damage and distance.
		DialogFragment attack = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ParticipantStatsDialog");
		assertEquals(asList("NightHawk", "35.00", "245"), asList(text(attack.getView(), R.id.victim_name_ead),
				text(attack.getView(), R.id.dmg_ead), text(attack.getView(), R.id.dist_ead)));
	}

	/**
	 * What the view draws, in a bitmap.
	 */
	private static Bitmap draw(View view) {
		// The bitmap takes the view's laid-out size; a view with a width or height of zero would
		// make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static String line(MainActivity activity, int chart) {
		List<String> points = new ArrayList<>();
		// Reads only the chart's first data set and rounds each entry's x and y to whole numbers.
		for (Entry e : ((LineChart) activity.findViewById(chart)).getData().getDataSets().get(0).getValues()) {
			points.add(Math.round(e.getX()) + ":" + Math.round(e.getY()));
		}
		return String.join(" ", points);
	}

	/**
	 * Taps each weapon of the row: "name shots damage accuracy strikes [attachments]".
	 */
	private static List<String> weapons(MainActivity activity) {
		View screen = activity.getWindow().getDecorView();
		RecyclerView row = activity.findViewById(R.id.weapon_list_ewi);
		List<String> weapons = new ArrayList<>();
		for (int i = 0; i < row.getChildCount(); i++) {
			// Each tap fills the same detail fields on screen, so they are read right after it
			// once idle has let the update run.
			row.getChildAt(i).findViewById(R.id.root_item).performClick();
			AppDriver.idle();
			// The attachments come from the attached list and are appended in List.toString's
			// bracketed form.
			weapons.add(String.join(" ", text(screen, R.id.item_name_ewi), text(screen, R.id.shots_count_ewi), text(screen, R.id.dmg_amount_ewi),
					text(screen, R.id.acc_ewi), text(screen, R.id.strikes_ewi)) + " " + MatchScreens.rows(activity.findViewById(R.id.attached_list_ewi)));
		}
		return weapons;
	}
}
