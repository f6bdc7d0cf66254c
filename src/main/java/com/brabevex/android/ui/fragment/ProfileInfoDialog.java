/*
 * Title-less dialog that asks for an email address and a phone number and reports the edited user
 * to the host activity. The User comes from the "user" argument, and the host must implement
 * ProfileEventListener or attaching fails. On submit the inputs are validated, written into that
 * same User object and passed to onProfileUpdated; the dialog does not dismiss itself.
 */
package com.brabevex.android.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brabevex.android.R;
import com.brabevex.android.model.User;
import com.brabevex.android.util.DimensionUtils;

public class ProfileInfoDialog extends DialogFragment implements View
        .OnClickListener {
    User user;
    ProfileEventListener listener;
    AppCompatEditText emailField;
    AppCompatEditText phoneField;
    AppCompatButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            user = getArguments().getParcelable("user");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity overload of onAttach, and a host that is not a ProfileEventListener
        // gets a ClassCastException naming it.
        try {
            listener = (ProfileEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ProfileEventListener");
        }
    }

    public ProfileInfoDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.profile_dialog, container, false);
        bindViews(view);
        onViewReady();
        return view;
    }

    private void bindViews(View view) {
        emailField = view.findViewById(R.id.edt_user_email);
        phoneField = view.findViewById(R.id.edt_user_phone);
        submitButton = view.findViewById(R.id.btn_complete_profile);
        submitButton.setOnClickListener(this);
    }

    /**
     * Open Dialog with no Title.
     */
    @Override
    public Dialog onCreateDialog(Bundle state) {
        Dialog dialog = super.onCreateDialog(state);

		/* request a window without the title */
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (validateInputs()) {
            // The User from the arguments is modified in place, so the listener receives that same
            // instance with both fields replaced.
            user.setEmail(emailField.getText().toString());
            user.setTelephoneNumber(phoneField.getText().toString());
            listener.onProfileUpdated(user);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which sets an error and focus on that
     * field. Email must be non-empty and pass DimensionUtils.isValidEmail, while the phone only
     * has to be non-empty, e.g. "12" passes.
     */
    boolean validateInputs() {
        if (TextUtils.isEmpty(emailField.getText()) || !DimensionUtils.isValidEmail(emailField
                .getText().toString())) {
            emailField.setError(getResources().getString(R.string.email_validation));
            emailField.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(phoneField.getText())) {
            phoneField.setError(getResources().getString(R.string.phone_validation));
            phoneField.requestFocus();
            return false;
        }
        return true;
    }

    private void onViewReady() {

    }

    /**
     * Implemented by the host activity, and onAttach enforces this.
     */
    public interface ProfileEventListener {
        public void onProfileUpdated(User user);
    }

}
