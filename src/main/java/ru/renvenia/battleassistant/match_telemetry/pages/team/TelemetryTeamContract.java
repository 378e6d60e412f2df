/*
 * Declares an empty presenter and view pair for the telemetry team page that adds nothing to the
 * Mosby base interfaces.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.team;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TelemetryTeamContract {

    interface Presenter extends MvpPresenter<View> {

    }

    interface View extends MvpView {

    }
}
