/*
 * Shows a web page full screen in a JavaScript-enabled WebView on a transparent style, with an OK
 * button and an optional checkbox. url and showCheck are kept in arguments and read back in
 * onCreate, so they survive recreation by the system. show commits with state loss allowed and
 * catches IllegalStateException, so showing late in the host's lifecycle logs an error instead of
 * crashing. The checkbox stores a promo version in preferences: the ad config's versionPromo when
 * checked, 0 when unchecked.
 */
package ru.renvenia.battleassistant.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.annotation.Nullable;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;

public class WhatsnewDialog extends DialogFragment {
    public static String TAG = "WhatsnewDialog";
    public static String TAG_PROMO = "PromoDialog";

    private String url;
    private boolean showCheck = true;

    public static WhatsnewDialog newInstance(String url, boolean showCheck) {
        WhatsnewDialog wn = new WhatsnewDialog();
        wn.url = url;
        wn.showCheck = showCheck;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("showCheck", showCheck);
        wn.setArguments(args);
        return wn;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is added to the back stack, and commitAllowingStateLoss lets it go
        // through even after the host has saved its state.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException", "Exception WhatsNewDialog", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            // Defaults to true, matching the field's initial value, when the key is missing.
            showCheck = args.getBoolean("showCheck", true);
        }
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyleTransparent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsnew_dialog, container, false);

        ((MainActivity) getActivity()).showProgress(true);

        WebView web = (WebView) view.findViewById(R.id.web_wn);
        web.getSettings().setJavaScriptEnabled(true);
        // The page loads asynchronously, so the progress indicator is hidden right after the load
        // starts, not when it finishes.
        web.loadUrl(url);

        ((MainActivity) getActivity()).showProgress(false);

        view.findViewById(R.id.wn_ok).setOnClickListener(v -> dismiss());

        CheckBox wnCheck = view.findViewById(R.id.wn_check);

        // When the checkbox is hidden, it cannot be clicked, so the stored promo version is left
        // as it was.
        if (!showCheck) {
            wnCheck.setVisibility(View.GONE);
        }

        PassApplication app = (PassApplication) getActivity().getApplication();

        // Each click writes the new state at once: checked stores the current versionPromo,
        // unchecked stores 0. The application object is captured once, when the view is created.
        wnCheck.setOnClickListener(view1 -> {
            app.getPreferenceDataManager().setPromoVersion(
                    wnCheck.isChecked() ? app.getAdsConfig().versionPromo : 0
            );
        });

        return view;
    }
}
