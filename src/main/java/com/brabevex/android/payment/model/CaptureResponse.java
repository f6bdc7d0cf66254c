package com.brabevex.android.payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to capturing a gateway payment: success, and data.captured once the money is
 * taken.
 */
public class CaptureResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("data")
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("captured")
        private boolean captured;
        @SerializedName("payment_id")
        private String paymentId;

        public boolean isCaptured() {
            return captured;
        }

        public String getPaymentId() {
            return paymentId;
        }
    }
}
