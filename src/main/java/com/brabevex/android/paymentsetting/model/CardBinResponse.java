package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the server knows of a card's first six digits: its brand, issuer and whether it can be used
 * for autopay.
 */
public class CardBinResponse {
    @SerializedName("bin")
    private String bin;
    @SerializedName("brand")
    private String brand;
    @SerializedName("bank")
    private String bank;
    @SerializedName("auto_pay_eligible")
    private Boolean autoPayEligible;

    public String getBin() {
        return bin;
    }

    public String getBrand() {
        return brand;
    }

    public String getBank() {
        return bank;
    }

    public Boolean getAutoPayEligible() {
        return autoPayEligible;
    }
}
