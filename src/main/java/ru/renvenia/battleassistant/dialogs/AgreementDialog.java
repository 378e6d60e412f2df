package ru.renvenia.battleassistant.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import javax.annotation.Nullable;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;

/**
 * Shows a full-screen consent dialog whose agree button's enabled state follows a checkbox;
 * pressing it records privacy, terms and licence consent through the application's preference
 * manager and closes the dialog. The layout is inflated in onCreateView and wired in initView, and
 * onStart stretches the window to fill the screen once the dialog exists. Each of the two text
 * links opens a WebviewDialog for a raw resource on top of this one.
 */
public class AgreementDialog extends DialogFragment {

    public static String TAG = "AgreementDialog";
    private Button agreeBtn;
    private CheckBox agreeChk;
    private Listener listener;
    private TextView pp;
    private TextView tos;

    public static AgreementDialog newInstance() {
        AgreementDialog fragment = new AgreementDialog();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, so it belongs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, so the window is
        // resized only when one exists.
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
        View rootView = inflater.inflate(R.layout.agreement_dialog, container, false);
        this.initView(rootView);
        return rootView;
    }

    private void initView(View v) {
        this.tos = (TextView) v.findViewById(R.id.tos_button_ad);
        this.pp = (TextView) v.findViewById(R.id.privacy_button_ad);
        this.agreeBtn = (Button) v.findViewById(R.id.agree_button_ad);
        this.agreeChk = (CheckBox) v.findViewById(R.id.agree_chk_ad);
        // Unticking the box disables the agree button again, so consent can only be saved while it
        // is ticked.
        this.agreeChk.setOnCheckedChangeListener((buttonView, isChecked) -> AgreementDialog.this.agreeBtn.setEnabled(isChecked));
        // All three consents are saved in the same click, before dismiss closes the dialog, so
        // they are always recorded together.
        this.agreeBtn.setOnClickListener(view -> {
            ((PassApplication) getActivity().getApplication()).getPreferenceDataManager().savePPAgree();
            ((PassApplication) getActivity().getApplication()).getPreferenceDataManager().saveTOSAgree();
            ((PassApplication) getActivity().getApplication()).getPreferenceDataManager().saveLicAgree();
            dismiss();
        });
        this.tos.setOnClickListener(view -> showWebView(R.raw.tos));
        this.pp.setOnClickListener(view -> showWebView(R.raw.privacy));

    }

    private void showWebView(int res) {
        // Returns early while the host activity is finishing, so no new dialog is added to a
        // closing screen.
        if (getActivity().isFinishing()) {
            return;
        }

        WebviewDialog dialog = WebviewDialog.newInstance(res);
        // The document dialog is added through a new transaction on the same fragment manager and
        // sits above this dialog, which stays open beneath it.
        dialog.show(getFragmentManager().beginTransaction(), WebviewDialog.TAG);
    }

    public interface Listener {
        void onDismiss();
    }
}
