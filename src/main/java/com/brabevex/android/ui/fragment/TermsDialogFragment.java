/*
 * Shows a title and terms text in an AlertDialog with one OK button. The setters must be called
 * before the dialog is created. The two strings are also written to the saved state, so a fragment
 * recreated with no values set shows the same text.
 */
package com.brabevex.android.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** A dialog showing an offer's terms: a title and the terms text, closed with OK. */
public class TermsDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";

    private String title;
    private String description;

    public static TermsDialogFragment newInstance() {
        return new TermsDialogFragment();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the setters are not called again, so the fields are restored from the
        // saved state before the dialog is built.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            description = savedInstanceState.getString(KEY_DESCRIPTION);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_DESCRIPTION, description);
    }
}
