/*
 * Shows the telemetry team page as a Conductor controller. It inflates a fixed layout and builds a
 * presenter that has no behavior of its own.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import ru.renvenia.battleassistant.R;

public class TelemetryTeamController extends
        MvpController<TelemetryTeamContract.View, TelemetryTeamContract.Presenter> implements TelemetryTeamContract.View {

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false leaves it to Conductor to add the returned view to the container.
        return inflater.inflate(R.layout.telemetry_team_view, container, false);
    }

    @NonNull
    @Override
    public TelemetryTeamContract.Presenter createPresenter() {
        return new TelemetryTeamPresenter();
    }

}
