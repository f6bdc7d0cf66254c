package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The card lookup's answer in the server's envelope: data.isSupported for a card whose bank supports
 * autopay, or success false with error.message naming why not.
 */
public class CardInfo {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("data")
    private Data data;
    @SerializedName("error")
    private Error error;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public static class Data {
        @SerializedName("isSupported")
        private Boolean isSupported;
        @SerializedName("bank")
        private String bank;

        public Boolean getIsSupported() {
            return isSupported;
        }

        public String getBank() {
            return bank;
        }
    }

    public static class Error {
        @SerializedName("code")
        private String code;
        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
