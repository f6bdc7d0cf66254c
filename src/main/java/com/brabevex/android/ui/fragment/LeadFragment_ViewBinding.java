/*
 * Binds LeadFragment's three view fields from an inflated layout and clears them on unbind.
 */
package com.brabevex.android.ui.fragment;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class LeadFragment_ViewBinding implements Unbinder {
    private LeadFragment target;

    public LeadFragment_ViewBinding(LeadFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is absent or the view
        // has another type.
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_lead_et, "field 'mEmail'", AppCompatEditText.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_lead_et, "field 'mPhoneNumber'", AppCompatEditText.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit_lead_bt, "field 'mSubmit'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        LeadFragment target = this.target;
        // A second unbind returns here because the target was already cleared.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mEmail = null;
        target.mPhoneNumber = null;
        target.mSubmit = null;
    }
}
