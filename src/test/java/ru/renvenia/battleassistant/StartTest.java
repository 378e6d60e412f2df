/*
 * Drives the first start of the main activity under Robolectric: it checks the application's
 * wiring and the idle login form, then submits a nickname and walks the agreement dialog that this
 * first login raises. The dialog's agree button stays disabled until its checkbox is ticked, and
 * its terms and privacy buttons each open a web-view dialog whose HTML is read back through
 * Robolectric's WebView shadow. The helpers find a framework DialogFragment by tag, failing with
 * the tag's name when it is absent, and read the page that the web-view dialog loaded.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvenia.battleassistant.AppDriver.idle;

import android.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.renvenia.battleassistant.dialogs.AgreementDialog;
import ru.renvenia.battleassistant.dialogs.WebviewDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheLoginScreenAndTheFirstLoginAsksForTheAgreements() {
		MainActivity activity = AppDriver.start().get();
		PassApplication app = (PassApplication) activity.getApplication();
		assertNotNull(app.getPubgClient());
		// The ads configuration is already loaded when the login screen shows; its interCount must
		// come through as 5.
		assertEquals(5, app.getAdsConfig().interCount.intValue());
		// A hidden progress header with a visible OK button means the login form is idle and
		// waiting for input.
		assertFalse(AppDriver.shown(activity, R.id.linlaHeaderProgress));
		assertTrue(AppDriver.shown(activity, R.id.okButton));

		activity.findViewById(R.id.radio_pc).performClick();
		((TextView) activity.findViewById(R.id.etNickname)).setText("ScarletFox");
		activity.findViewById(R.id.okButton).performClick();
		// Lets the posted work run, so that the agreement dialog is attached before it is looked
		// up by tag.
		idle();
		View agreement = dialog(activity, AgreementDialog.TAG).getView();
		assertFalse(agreement.findViewById(R.id.agree_button_ad).isEnabled());

		agreement.findViewById(R.id.tos_button_ad).performClick();
		idle();
		assertTrue(page(activity).contains("<h2>Terms of Service</h2>"));
		// The first page is closed with the dialog's own close button and the second by dismissing
		// the fragment, and the agreement dialog stays usable after each.
		dialog(activity, WebviewDialog.TAG).getView().findViewById(R.id.close_wd).performClick();
		idle();
		agreement.findViewById(R.id.privacy_button_ad).performClick();
		idle();
		assertTrue(page(activity).contains("<h2>Privacy Policy</h2>"));
		dialog(activity, WebviewDialog.TAG).dismiss();

		agreement.findViewById(R.id.agree_chk_ad).performClick();
		assertTrue(agreement.findViewById(R.id.agree_button_ad).isEnabled());
		agreement.findViewById(R.id.agree_button_ad).performClick();
		idle();
		// Agreeing stores the flag in preferences and removes the agreement dialog from the
		// fragment manager.
		assertTrue(app.getPreferenceDataManager().isPoliciesAgreed());
		assertEquals(null, activity.getFragmentManager().findFragmentByTag(AgreementDialog.TAG));
	}

	private static DialogFragment dialog(MainActivity activity, String tag) {
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
		assertNotNull(tag + " is not shown", dialog);
		return dialog;
	}

	private static String page(MainActivity activity) {
		WebView web = dialog(activity, WebviewDialog.TAG).getView().findViewById(R.id.web_wd);
		// The dialog loads its HTML as data rather than from a URL, so the shadow's last
		// loadDataWithBaseURL call holds the page text.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}
