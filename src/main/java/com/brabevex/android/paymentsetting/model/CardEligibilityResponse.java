package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a card (by its first digits) can be registered for autopay.
 */
public class CardEligibilityResponse {
    @SerializedName("eligible")
    private boolean eligible;
    @SerializedName("message")
    private String message;

    public boolean isEligible() {
        return eligible;
    }

    public String getMessage() {
        return message;
    }
}
