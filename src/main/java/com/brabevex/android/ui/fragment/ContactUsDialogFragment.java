/*
 * Shows a title-less contact dialog with three actions: phone customer care, email customer care,
 * or dismiss. The phone number and email address are read from Firebase Remote Config at tap time.
 * Phoning passes two gates in order: the current time of day must fall inside a fixed window, then
 * CALL_PHONE must be granted. If the permission is missing, it is requested and the result
 * callback re-runs the same method.
 */
package com.brabevex.android.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ContactUsDialogFragment extends DialogFragment {


    public ContactUsDialogFragment() {
        // Required empty public constructor
    }

    public static ContactUsDialogFragment newInstance() {
        return new ContactUsDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_dialog, container, false);
        setupClickListeners(view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle saveState) {
        // The title is removed here, before the dialog is given its content view, because Android
        // rejects requestFeature once content is set.
        Dialog dialog = super.onCreateDialog(saveState);
        /** request a window without the title */
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void setupClickListeners(View view) {
        BrabevexTextView callCustomerCareText = (BrabevexTextView) view.findViewById(R.id.call_customer_care);
        callCustomerCareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCustomerCare();
            }
        });

        BrabevexTextView emailCustomerCareText = (BrabevexTextView) view.findViewById(R.id.email_customer_care);
        emailCustomerCareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is read from Remote Config on each tap, so a fetched update applies
                // without reopening the dialog. ACTION_SENDTO with a mailto URI limits the chooser
                // to apps that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", FirebaseRemoteConfig.getInstance().getString
                        ("customer_care_email_id"), null));
                // The body starts with blank lines for the user's message, then fixed app version
                // fields and the numeric SDK level, e.g. 29 on Android 10.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\nApp Version:4.77" +
                        "\nVersion Number:113" +
                        "\nOS Name:Android\nAndroid Version:" + Build.VERSION.SDK_INT);
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        AppCompatButton dismissButton = (AppCompatButton) view.findViewById(R.id.dismiss_contact_dialog);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * Hours are checked first, so no permission prompt appears outside the window; the permission
     * is checked next because ACTION_CALL needs CALL_PHONE.
     */
    public void callCustomerCare() {
        if (!isWithinCallHours()) {
            Toast.makeText(getActivity(), "Cant make calls beyond available hours!", Toast
                    .LENGTH_SHORT).show();
            return;
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission
                .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 11 ties this request to the matching case in
            // onRequestPermissionsResult, which retries the call once the permission is granted.
            requestPermissions(new String[]{android.Manifest
                    .permission.CALL_PHONE}, 11);
            return;
        }
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + FirebaseRemoteConfig.getInstance().getString
                    ("customer_care_contact_no")));
            startActivity(callIntent);
        } catch (SecurityException e) {
        }

    }

    /**
     * Compares times of day by parsing all three values with the same HH:mm format, so they share
     * one base date. Both bounds are exclusive: at 10:00 or 19:30 the result is false, at 10:01 or
     * 19:29 it is true. Hours and minutes are not zero-padded, e.g. 9:05 becomes "9:5", which the
     * parser still reads as 09:05.
     */
    private boolean isWithinCallHours() {
        Calendar cal = Calendar.getInstance();
        Date currentDate = parseTime(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar
                .MINUTE));
        Date startDate = parseTime("10:00");
        Date endDate = parseTime("19:30");

        return (startDate.before(currentDate) && endDate.after(currentDate));
    }

    /**
     * A new formatter is created on each call. Unparseable input yields Date(0) instead of null,
     * so callers can call before and after on the result.
     */
    private Date parseTime(String timeString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse(timeString);
        } catch (ParseException e) {
            date = new Date(0);
        }

        return date;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        switch (requestCode) {
            case 11: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-entering callCustomerCare repeats the hours check, since time may have
                    // passed while the prompt was open.
                    callCustomerCare();
                } else {
                    Toast.makeText(getActivity(), "Please allow Roomly to make calls " +
                            "from app settings.", Toast.LENGTH_LONG).show();
                }
                return;
            }

            default:break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super.
    }
}
