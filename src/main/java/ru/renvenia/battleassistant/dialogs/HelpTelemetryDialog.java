package ru.renvenia.battleassistant.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import ru.renvenia.battleassistant.R;

/**
 * Legend for the telemetry map page: what the route, dots, lines and icons on the map mean, and
 * what a tap in the events list does. The close button dismisses it.
 */
public class HelpTelemetryDialog extends DialogFragment {

    public static HelpTelemetryDialog newInstance() {
        return new HelpTelemetryDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.help_telemetry_title)
                .setMessage(R.string.help_telemetry_message)
                .setPositiveButton(R.string.help_telemetry_close, (dialog, which) -> dismiss())
                .create();
    }
}
