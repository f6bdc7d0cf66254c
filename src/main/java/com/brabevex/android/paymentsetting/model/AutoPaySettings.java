package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's autopay: whether it is on, the instrument it charges (null when none is registered)
 * and the last and next payments.
 */
public class AutoPaySettings {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("instrument")
    private PaymentFlowListener instrument;
    @SerializedName("summary")
    private PaymentSummary summary;

    public boolean isEnabled() {
        return enabled;
    }

    public PaymentFlowListener getInstrument() {
        return instrument;
    }

    public PaymentSummary getSummary() {
        return summary;
    }
}
