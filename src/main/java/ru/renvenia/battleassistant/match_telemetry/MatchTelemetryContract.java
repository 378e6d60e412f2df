/*
 * Defines the MVP pair for the match telemetry screen. The view exposes the activity, progress
 * display and map focusing. The presenter supplies the map bitmap, the event list, the killed and
 * damaged character lists, and sharing.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.graphics.Bitmap;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public interface MatchTelemetryContract {

    interface View extends MvpView {

        PassApplication getPassContext();

        MainActivity getMainActivity();

        void showProgressText(boolean isLoading, String isLoadingText);

        void showProgress(boolean isLoading);

        void showEventOnMap(int x, int y);

        void showBitmapInImageView(Bitmap bitmap);

    }

    interface Presenter extends MvpPresenter<View> {

        Bitmap createMapBitmap ();

        List<Event> getEventsList();

        List<CharacterTelemetry> getKilledList();

        List<CharacterTelemetry> getDamagedList();

        void initiateSharing();
    }
}
