package ru.renvenia.battleassistant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;


/**
 * The match log, match details and telemetry screens as a user reaches them from the main
 * screen, and the texts their list rows show.
 */
final class MatchScreens {

	static final String SQUAD = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a01";
	static final String SOLO = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a02";
	static final String DUO = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a03";
	static final String NO_TELEMETRY = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a04";
	static final String NEW = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a05";

	private MatchScreens() {
	}

	/**
	 * Runs each test with UTC as the default zone, so the match times read the same on every
	 * machine, and gives the machine's zone back after it.
	 */
	static TestRule inUtc() {
		return new ExternalResource() {
			private final TimeZone zone = TimeZone.getDefault();

			@Override
			protected void before() {
				TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
			}

			@Override
			protected void after() {
				TimeZone.setDefault(zone);
			}
		};
	}

	/**
	 * The match log's card of that match, scrolled into view; null if the list has none.
	 */
	static View card(Activity activity, String matchId) {
		RecyclerView list = activity.findViewById(R.id.matches_list_recycler);
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			AppDriver.idle();
			for (int c = 0; c < list.getChildCount(); c++) {
				if (matchId.equals(text(list.getChildAt(c), R.id.match_id))) return list.getChildAt(c);
			}
		}
		return null;
	}

	/**
	 * Opens the match log and taps that match's card once it has loaded; waits for its details.
	 */
	static void openDetails(Activity activity, String matchId) {
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		AppDriver.waitFor("the card of " + matchId, () -> card(activity, matchId) != null
				&& !text(card(activity, matchId), R.id.match_datetime).isEmpty());
		card(activity, matchId).findViewById(R.id.match_card).performClick();
		AppDriver.waitFor("the details of " + matchId, () -> activity.findViewById(R.id.match_viewpager) != null);
		AppDriver.idle();
	}

	/**
	 * Taps the telemetry button of the shown match details and waits for the map page's events.
	 */
	static void openTelemetry(Activity activity) {
		activity.findViewById(R.id.telemetry_button).performClick();
		AppDriver.waitFor("the telemetry", () -> activity.findViewById(R.id.events_list) != null
				&& ((RecyclerView) activity.findViewById(R.id.events_list)).getChildCount() > 0
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
	}

	/**
	 * The end of a pull-down on the match log: the layout tells its refresh listener (the spinner's
	 * animation that tells it on a device does not run here).
	 */
	static void pullToRefresh(Activity activity) throws ReflectiveOperationException {
		SwipeRefreshLayout layout = activity.findViewById(R.id.simpleSwipeRefreshLayout);
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}

	/**
	 * waitFor, letting the clock run on: for work that waits on time (Picasso's batches).
	 */
	static void waitWithClock(String what, BooleanSupplier condition) {
		AppDriver.waitFor(what, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/**
	 * The texts each row of that list shows, one string a row.
	 */
	static List<String> rows(View list) {
		assertNotNull(list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) rows.add(String.join(" ", texts(((ViewGroup) list).getChildAt(i))));
		return rows;
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		texts(view, texts);
		return texts;
	}

	private static void texts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
