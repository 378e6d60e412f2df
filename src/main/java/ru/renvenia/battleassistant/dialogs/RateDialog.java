package ru.renvenia.battleassistant.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ru.renvenia.battleassistant.R;

/**
 * Asks the user to rate the app. Answers are written through the preferences editor handed in by
 * newInstance, or one of the same preferences when the system makes the dialog anew.
 */
public class RateDialog extends DialogFragment {

    private Button rate;
    private Button forget;
    private Button later;
    private SharedPreferences.Editor editor;

    private static final String APP_PNAME = "ru.renvenia.battleassistant";

    public static RateDialog newInstance(SharedPreferences.Editor editor) {
        RateDialog rd = new RateDialog();
        rd.editor = editor;
        return rd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_me_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog made anew by the system has no editor; it then writes to the same "apprater"
        // preferences that AppRater hands in.
        if (editor == null) {
            editor = context.getSharedPreferences("apprater", 0).edit();
        }
    }

    private void initView(View view) {
        rate = (Button) view.findViewById(R.id.rate_now_button);
        forget = (Button) view.findViewById(R.id.rate_forget_button);
        later = (Button) view.findViewById(R.id.rate_later_button);

        rate.setOnClickListener(view1 -> {
            try {
                // Opens the store page through the market scheme. If no app handles it, the
                // exception is only logged, the flag is not set, and the dialog still closes.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.d("rate dlg", e.getMessage());
            }
            dismiss();
        });

        // Sets the same flag as rating, but without opening the store.
        forget.setOnClickListener(view12 -> {
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dismiss();
        });

        // Resets the first-launch timestamp to now, so the waiting period before asking again
        // starts over.
        later.setOnClickListener(view13 -> {
            Long date_firstlaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstlaunch);
            editor.apply();
            dismiss();
        });
    }
}
