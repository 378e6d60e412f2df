package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.renvenia.battleassistant.AppDriver.idle;
import static ru.renvenia.battleassistant.AppDriver.waitFor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.branch.referral.Branch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BranchLinkTest {

	@Test
	public void aSharedMatchLinkOpensThatMatch() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");
		String shown = openFirstMatch(activity);
		String link = share(activity);

		// Pausing, stopping, then newIntent and restart act like a link tapped while the app is in
		// the background: the same activity object receives the VIEW intent, so activity stays
		// valid below.
		activity.onBackPressed();
		idle();
		controller.pause().stop();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		controller.restart().resume();
		// The share button marks the details screen, and the progress check keeps date() from
		// reading fields that are still loading.
		waitFor("the linked match", () -> AppDriver.shown(activity, R.id.buttonShare) && !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		assertEquals(shown, date(activity));

		// Back: the main screen under it is built anew, with the player's stats, and works
		activity.onBackPressed();
		waitFor("the main screen", () -> AppDriver.shown(activity, R.id.player_stats_nick_ps));
		// The drawer must still work on the rebuilt main screen.
		AppDriver.pickDrawerItem(activity, R.id.nav_fav_players);
		waitFor("the favourite players", () -> AppDriver.shown(activity, R.id.players_list_fp));
	}

	@Test
	public void aLinkOpensItsMatchAtAColdStartAndAMadeUpOneNothing() {
		// With a non-null link, startAtConsentForm waits only for the progress to go, not for the
		// login button, so the Branch session is awaited here.
		ActivityController<MainActivity> controller = AppDriver.startAtConsentForm(new Intent(Intent.ACTION_VIEW, Uri.parse("https://battleassistant.app.link/unknown")));
		waitFor("the session opened from the link", () -> Branch.getInstance().getLatestReferringParams().has("+clicked_branch_link"));
		idle();
		// The unknown link leaves the login screen up, with the consent form still unanswered.
		assertTrue(AppDriver.shown(controller.get(), R.id.okButton));
		AppDriver.answerConsent("Personalised ads");
		AppDriver.logInMain(controller.get(), "ScarletFox");
		String shown = openFirstMatch(controller.get());
		String link = share(controller.get());

		// The Application stays the same, so the consent choice made above is kept and this cold
		// start does not wait for a form.
		AppDriver.end(controller);
		// No login follows: the wait below passes only if the link opens the match details by
		// itself.
		MainActivity activity = AppDriver.startAtConsentForm(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
		waitFor("the linked match", () -> AppDriver.shown(activity, R.id.buttonShare) && !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		assertEquals(shown, date(activity));
	}

	/**
	 * Opens the first match of the match log; its date and time as the details show them.
	 */
	private static String openFirstMatch(MainActivity activity) {
		AppDriver.pickDrawerItem(activity, R.id.nav_match_logs);
		RecyclerView cards = activity.findViewById(R.id.matches_list_recycler);
		// The first card must show a non-empty date, so the list is bound with data and not merely
		// laid out.
		waitFor("the match cards", () -> cards.getChildCount() > 0 && !((TextView) cards.getChildAt(0).findViewById(R.id.match_datetime)).getText().toString().isEmpty());
		cards.getChildAt(0).findViewById(R.id.match_card).performClick();
		waitFor("the match details", () -> AppDriver.shown(activity, R.id.buttonShare) && !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		return date(activity);
	}

	private static String date(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.date_md)).getText() + " " + ((TextView) activity.findViewById(R.id.time_md)).getText();
	}

	/**
	 * Shares the match shown by copying its link; the link.
	 */
	private static String share(MainActivity activity) {
		activity.findViewById(R.id.buttonShare).performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// Rows are built through the adapter; only one tagged with a ResolveInfo and reading "Copy
		// link" is clicked, so headers are passed over.
		for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
			View item = sheet.getAdapter().getView(i, null, sheet);
			if (item.getTag() instanceof ResolveInfo && ((TextView) item).getText().toString().contains("Copy link")) {
				sheet.performItemClick(item, i, i);
			}
		}
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip may land after the click, so hasPrimaryClip is polled.
		waitFor("the shared link", clipboard::hasPrimaryClip);
		String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		// On failure the assertion message is the link itself.
		assertTrue(link, link.startsWith("https://battleassistant.app.link/"));
		return link;
	}

	@Test
	public void aLinkTheServiceDidNotMakeOpensNothing() {
		ActivityController<MainActivity> controller = AppDriver.start();
		MainActivity activity = controller.get();
		AppDriver.logInMain(activity, "ScarletFox");

		controller.pause().stop();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://battleassistant.app.link/unknown")));
		controller.restart().resume();
		// optBoolean defaults to true, so the wait ends only when the params hold the key as
		// false, that is, once the session opened by this link has been reported.
		waitFor("the session opened from the link", () -> !Branch.getInstance().getLatestReferringParams().optBoolean("+is_first_session", true));
		idle();
		assertTrue(AppDriver.shown(activity, R.id.player_stats_nick_ps));
		assertFalse(AppDriver.shown(activity, R.id.buttonShare));
	}

	/**
	 * Depth-first and in child order, it returns the first ListView found, or null.
	 */
	private static ListView find(View view) {
		if (view instanceof ListView) return (ListView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
