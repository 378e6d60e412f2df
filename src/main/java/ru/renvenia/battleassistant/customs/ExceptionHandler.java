/*
 * Handles an uncaught throwable by reporting it to Crashlytics and scheduling MainActivity to
 * start again about 300 ms later with a "crash" extra. It then finishes the activity and ends the
 * process. Installing it as a thread's handler is up to the caller.
 */
package ru.renvenia.battleassistant.customs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import ru.renvenia.battleassistant.MainActivity;

/**
 * Класс для перезапуска приложения при ошибке в UI потоке
 */

public class ExceptionHandler implements Thread.UncaughtExceptionHandler 
{

    private Activity activity;
 
    public ExceptionHandler(Activity a) {
        this.activity = a;
    }
 
    public void uncaughtException(Thread thread, Throwable exception) 
    {
        Crashlytics.logException(exception);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("crash", true);
        // Clearing the old task and starting a new one makes the relaunch begin from a fresh back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity
                    ( activity.getApplication().getBaseContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager)activity.getApplication().getBaseContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, pendingIntent);
        activity.finish();
        // The process exits before the alarm fires, so the scheduled alarm is what brings the app
        // back.
        System.exit(0);
    }
}
