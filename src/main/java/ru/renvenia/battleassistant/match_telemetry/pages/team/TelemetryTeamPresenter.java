/*
 * Presenter for the telemetry team page with no state or behavior beyond the Mosby base presenter.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.team;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class TelemetryTeamPresenter extends
        MvpBasePresenter<TelemetryTeamContract.View> implements TelemetryTeamContract.Presenter {

}
