/*
 * A placeholder presenter. Attaching only hides the progress indicator, and super.attachView is
 * never called, so getView() stays empty. Sharing does nothing, and the bitmap and list getters
 * return null, so callers must handle null.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.graphics.Bitmap;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;

import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public class TelemetryPresenter extends MvpBasePresenter<MatchTelemetryContract.View> implements MatchTelemetryContract.Presenter {

@Override
public void attachView(MatchTelemetryContract.View view) {
    view.showProgress(false);
}

@Override
public void initiateSharing(){
}


@Override
public Bitmap createMapBitmap(){
    return null;
}


@Override
public List<Event> getEventsList() {
    return null;
}

@Override
public List<CharacterTelemetry> getKilledList() {
    return null;
}

@Override
public List<CharacterTelemetry> getDamagedList() {
    return null;
}
}
