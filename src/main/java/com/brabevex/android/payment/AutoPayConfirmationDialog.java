/*
 * Asks the user to confirm auto-pay in a dialog with two buttons, bound through ButterKnife, and
 * reports the choice as true or false to a ConfirmationListener before dismissing itself. The
 * listener field is package-visible and must be set before either button is clicked.
 */
package com.brabevex.android.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;

public class AutoPayConfirmationDialog extends DialogFragment {
    ConfirmationListener listener;

    interface ConfirmationListener {
        void onConfirmed(boolean result);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.auto_pay_dialog_fragment, null);
        // Builds the generated AutoPayConfirmationDialog_ViewBinding, which routes the two
        // buttons' clicks to cancel and ok.
        ButterKnife.bind(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @OnClick({R.id.autopay_negative})
    void cancel() {
        // The listener hears the result before the dialog is dismissed.
        listener.onConfirmed(false);
        getDialog().dismiss();
    }

    @OnClick({R.id.autopay_positive})
    void ok() {
        listener.onConfirmed(true);
        getDialog().dismiss();
    }
}
