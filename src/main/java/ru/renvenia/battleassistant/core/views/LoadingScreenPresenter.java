/*
 * Fetches the telemetry of the replay currently stored in preferences and hands the result to the
 * LoadingScreen. The request runs on an IO thread and its result is delivered on the Android main
 * thread. Success stores the events and requests screen 2; failure shows a short toast with the
 * error message. The subscription sits in a CompositeDisposable so that dispose cancels it.
 */
package ru.renvenia.battleassistant.core.views;

import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.pref.ReplayHeader;

/**
 * Загрузчик для телеметрии
 */
public class LoadingScreenPresenter {

    private final LoadingScreen view;
    private PUBGStore pubgClient;
    private CompositeDisposable composite2;

    public LoadingScreenPresenter(LoadingScreen view) {
        this.view = view;
        composite2 = new CompositeDisposable();
    }

    public void gotoMainScreen() {
        PassApplication application = (PassApplication) view.getReplayActivity()
                .getApplication();

        ReplayHeader replayHeader = application.getPreferenceDataManager()
                .getReplayHeader();
        pubgClient = application.getPubgClient();

        // Without a client there is nothing to load, so the hosting activity is closed instead.
        if (pubgClient == null) {
            view.getReplayActivity()
                    .finish();
            return;
        }


        // The replay URL comes from the stored ReplayHeader.
        composite2.add(pubgClient.getTelemetry(replayHeader.url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                })
                .subscribe(
                        telemetryEvents -> {
                            view.setTelemetry(telemetryEvents);
                            // The actual switch happens in the screen's next render call.
                            view.gotoScreen(2);
                        }, e -> Toast.makeText(view.getReplayActivity(),
                                e.getMessage(), Toast.LENGTH_SHORT)
                                .show())


        );
    }

    /**
     * Cancels an unfinished request, so its callbacks never reach the screen after disposal.
     */
    public void dispose() {
        composite2.dispose();
    }
}
