/*
 * Declares how the telemetry map screen and its presenter talk. The view offers progress display,
 * access to the hosting activity and application, and centring the map on a point. The presenter
 * builds the annotated map bitmap, supplies the events listed beside it and finds attack events by
 * id.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.map;

import android.graphics.Bitmap;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.telemetry.EventLong;

public interface TelemetryMapContract {
    interface View extends MvpView {
        void showBitmapInImageView(Bitmap bitmap);
        MainActivity getMainActivity();
        PassApplication getPassContext();
        void showProgress(boolean active);
        void showProgressText(boolean visible, String txt);
        void showEventOnMap(int x, int y);
    }

    interface Presenter extends MvpPresenter<View> {
        Bitmap createMapBitmap();
        List<EventLong> getEventsList();
        EventLong getAttackEvent(Integer attackId);
    }
}
