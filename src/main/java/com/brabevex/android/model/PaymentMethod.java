package com.brabevex.android.model;

import com.brabevex.android.paymentsetting.model.NetBankingOption;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * A bank of the payment gateway's list: its name, its method id (e.g. NB_HDFC) and its method type
 * ("NB" for net banking).
 */
public class PaymentMethod implements NetBankingOption {

    /** By bank name, ignoring case. */
    public static final Comparator<PaymentMethod> BankNameComparator =
            (a, b) -> String.valueOf(a.getDescription()).compareToIgnoreCase(String.valueOf(b.getDescription()));

    @SerializedName("description")
    private String description;
    @SerializedName("payment_method")
    private String paymentMethodId;
    @SerializedName("payment_method_type")
    private String paymentMethodType;

    public PaymentMethod(String description, String paymentMethodId, String paymentMethodType) {
        this.description = description;
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodType = paymentMethodType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }
}
