package ru.renvenia.battleassistant.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Counts app launches in the apprater shared preferences and shows a RateDialog once at least
 * three launches have happened and at least three days have passed since the first recorded
 * launch. Each app_launched call raises the counter, stores the first-launch time if none exists,
 * and saves with apply at the end; the same editor is also passed to RateDialog. While
 * dontshowagain is true nothing is counted, and clearDontShow sets that flag back to false.
 */
public class AppRater
{
	private final static String APP_PNAME = "ru.renvenia.battleassistant";
	private final static String APP_TITLE = "Stats Assistant";
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(Activity mContext)
	{
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false))
		{
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first-launch time has been stored yet, so the first call records the
		// current time.
		if (date_firstLaunch == 0)
		{
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT)
		{
			// Three days is 259,200,000 ms, which fits in the int product before it is added to
			// the long time.
			if (System.currentTimeMillis() >= date_firstLaunch +
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
			{
				showRateDialog(mContext, editor);
			}
		}

		// apply runs after the dialog is requested, so the new count and first-launch time are
		// saved whether or not the dialog was shown.
		editor.apply();
	}

	private static void showRateDialog(Activity mContext, final SharedPreferences.Editor editor)
	{
		RateDialog kdf = RateDialog.newInstance(editor);
		kdf.show(mContext.getFragmentManager(), "ParticipantStatsDialog");
	}

	public static void clearDontShow(Activity mContext){
		final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		// Counting resumes on the next app_launched call, starting from the launch count and
		// first-launch time already stored.
		prefs.edit().putBoolean("dontshowagain", false).apply();
	}


}
