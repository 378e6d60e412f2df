/*
 * Shows a raw resource as HTML in a full-screen WebView, with a close button. The resource id is
 * stored both in a field and in the arguments, so onCreate can restore it when the system
 * recreates the dialog. onCreateView reads the whole resource into a string and loads it into the
 * WebView. The host must be a MainActivity, whose progress indicator is switched on and off around
 * the load.
 */
package ru.renvenia.battleassistant.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.R;

public class WebviewDialog extends DialogFragment {
    public static String TAG = "WebviewDialog";
    private Listener listener;
    private int rawResId;

    public static WebviewDialog newInstance(int rawResId) {
        WebviewDialog wn = new WebviewDialog();
        Bundle args = new Bundle();
        args.putInt("rawResId", rawResId);
        wn.setArguments(args);
        wn.rawResId = rawResId;
        return wn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the field value when the arguments lack the key.
            rawResId = getArguments().getInt("rawResId", rawResId);
        }
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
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
        View view = inflater.inflate(R.layout.webview_dialog, container, false);

        ((MainActivity) getActivity()).showProgress(true);

        InputStream inputStream = getResources().openRawResource(rawResId);

        String str = null;
        try {
            // The buffer is sized from available() and filled by a single read. The bytes are then
            // decoded with the platform default charset, even though the WebView is told UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            str = new String(buffer);
            WebView webView = (WebView) view.findViewById(R.id.web_wd);

            // Loads the text as HTML with an empty base URL and no history URL.
            webView.loadDataWithBaseURL("", str, "text/html", "UTF-8", "");

        } catch (IOException e) {
            // On a read error only a stack trace is printed; the dialog still opens with an empty
            // WebView and a working close button.
            e.printStackTrace();
        }

        ((MainActivity) getActivity()).showProgress(false);


        view.findViewById(R.id.close_wd).setOnClickListener(v -> dismiss());

        return view;
    }

    public interface Listener {
        void onDismiss();
    }
}
