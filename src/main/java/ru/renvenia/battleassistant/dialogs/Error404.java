package ru.renvenia.battleassistant.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import ru.renvenia.battleassistant.R;

/**
 * Shown when the stats API answers 404 to a player lookup: no player with that name exists on the
 * chosen platform and region. OK closes it.
 */
public class Error404 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error_404_title)
                .setMessage(R.string.error_404_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
