/*
 * Checks the leaderboard screen reached from the drawer: the board of each mode, the comparison a
 * row opens, and that the board loads again after a rotation or a stop and start. Boards are read
 * through rows, which turns each adapter position into one string, and loaded, which is true once
 * the board's progress dialog is no longer showing. Each mode switch or lifecycle change is
 * followed by a wait on loaded before rows is read, so the rows are never taken from a half-filled
 * list.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	/**
	 * Each entry is rank, nickname, rank points and rounds, in the order rows builds it.
	 */
	private static final List<String> SOLO = asList("1 QuietOwl 3351 60", "2 ScarletFox 2451 40", "3 IronBadger 2310 35");
	private static final List<String> SOLO_FPP = asList("1 NightHawk 3702 45", "2 IronBadger 2890 22", "3 ScarletFox 2605 20", "4 QuietOwl 1650 18");

	@Test
	public void theBoardOfTheModeIsShownByRankAndARowOpensTheComparison() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");

		AppDriver.pickDrawerItem(activity, R.id.nav_leaderboard);
		AppDriver.waitFor("the solo board", LeaderboardTest::loaded);
		assertEquals(SOLO, rows(activity));

		activity.findViewById(R.id.fpp_button).performClick();
		AppDriver.waitFor("the solo FPP board", LeaderboardTest::loaded);
		assertEquals(SOLO_FPP, rows(activity));

		ViewGroup list = activity.findViewById(R.id.leaders_recycler);
		// rows scrolled the list back to the top, so child 1 is rank 2 of the FPP board,
		// IronBadger.
		list.getChildAt(1).performClick();
		AppDriver.waitFor("the comparison", () -> activity.findViewById(R.id.right_player_cmp) != null
				&& text(activity.findViewById(R.id.right_player_cmp), 0).equals("IronBadger")
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		assertEquals("ScarletFox", text(activity.findViewById(R.id.left_player_cmp), 0));
		// solo FPP rounds of this season
		assertEquals("20", text(activity.getWindow().getDecorView(), R.id.cpv23_left_rounds));
		assertEquals("22", text(activity.getWindow().getDecorView(), R.id.cpv23_right_rounds));

		// back from the comparison after the device turned: the board loads again, its progress
		// shown over the new activity
		MainActivity turned = AppDriver.turn(controller);
		turned.onBackPressed();
		AppDriver.waitFor("the board after turning", LeaderboardTest::loaded);
		// The latest dialog's context wraps an activity; its base context being the turned one
		// proves the progress dialog went over the new activity and not the destroyed one.
		assertSame(turned, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		assertEquals(SOLO_FPP, rows(turned));
	}

	@Test
	public void theModeButtonsStillReloadTheBoardAfterTheActivityStopsAndStartsAgain() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_leaderboard);
		AppDriver.waitFor("the solo board", LeaderboardTest::loaded);

		// as when the user comes back from Settings
		controller.pause().stop().restart().start().resume();
		AppDriver.waitFor("the solo board again", LeaderboardTest::loaded);
		assertEquals(SOLO, rows(activity));

		activity.findViewById(R.id.fpp_button).performClick();
		AppDriver.waitFor("the solo FPP board", LeaderboardTest::loaded);
		assertEquals(SOLO_FPP, rows(activity));
	}

	/**
	 * The board's progress dialog is gone.
	 */
	private static boolean loaded() {
		// Looks at every dialog shown so far, from any screen, and is true only while none of them
		// is a showing ProgressDialog.
		return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	/**
	 * Each row as "rank name rank-points rounds", scrolling the list down to it.
	 */
	private static List<String> rows(MainActivity activity) {
		RecyclerView list = activity.findViewById(R.id.leaders_recycler);
		List<String> rows = new ArrayList<>();
		// Each position is scrolled to and idled first, since the RecyclerView binds only rows
		// near the visible area and findViewHolderForAdapterPosition gives null for a row not laid
		// out.
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			AppDriver.idle();
			View row = list.findViewHolderForAdapterPosition(i).itemView;
			rows.add(text(row, R.id.rank_li) + " " + text(row, R.id.nickname_li) + " " + text(row, R.id.rankpoints_li) + " "
					+ text(row, R.id.rounds_played_li));
		}
		// Leaves the list at the top so a caller's getChildAt index counts from rank 1.
		list.scrollToPosition(0);
		AppDriver.idle();
		return rows;
	}

	private static String text(View view, int id) {
		return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
	}
}
