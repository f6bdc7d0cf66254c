/*
 * Connects ReferralActivity's fields and its click handler to views in the activity's layout. The
 * constructor looks up each view by id and fails if the view is missing or of the wrong type.
 * unbind drops the target and removes the listener.
 */
package com.brabevex.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class ReferralActivity_ViewBinding implements Unbinder {
    private ReferralActivity target;

    private View copyView;

    public ReferralActivity_ViewBinding(final ReferralActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_ref_code, "field 'mRefCode' and method 'copyDataToClipBoard'");
        target.mRefCode = Utils.castView(view, R.id.txt_ref_code, "field 'mRefCode'", AppCompatTextView.class);
        copyView = view;
        // The debouncing listener ignores a second tap that arrives immediately after the first,
        // so one tap copies the code once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyDataToClipBoard();
            }
        });
        // Looked up and cast in one step, because this view has no click handler.
        target.referralDescText = Utils.findRequiredViewAsType(source, R.id.referral_desc_text, "field 'referralDescText'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
        // Removing the listener and the view reference releases the activity that the click
        // closure captured.
        copyView.setOnClickListener(null);
        copyView = null;
    }

}
