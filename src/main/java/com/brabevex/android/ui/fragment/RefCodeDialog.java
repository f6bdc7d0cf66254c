/*
 * Shows a referral confirmation dialog, full width with no title bar, whose one button closes it.
 * The code passed to newInstance goes into the fragment arguments under "refcode" and is read back
 * in onCreate. onCreateView only checks it for null, and when it is present fills the text with
 * the "referral_bonus" value from Firebase Remote Config.
 */
package com.brabevex.android.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RefCodeDialog extends DialogFragment {

    private String refCode;

    /**
     * The code goes into the arguments rather than a field because arguments are restored when the
     * system recreates the fragment.
     */
    public static RefCodeDialog newInstance(String refCode) {
        RefCodeDialog RefCodeDialog = new RefCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("refcode", refCode);
        RefCodeDialog.setArguments(bundle);
        return RefCodeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(getArguments() != null){
            refCode = getArguments().getString("refcode");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return  dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_dialog, container, false);
        BrabevexTextView refCodeStringView = (BrabevexTextView)view.findViewById(R.id.ref_dialog_confirmation_text);
        // The code itself is never displayed; when it is null the layout's own text stays.
        if(refCode != null){
            refCodeStringView.setText(getString(R.string.ref_string, FirebaseRemoteConfig.getInstance().getString("referral_bonus")));
        }
        view.findViewById(R.id.ref_dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
