/*
 * Holds a UPI address with its id, owner and name, for use wherever a payment method is expected.
 * Its fields are fixed once it is built.
 */
package com.brabevex.android.model;

import com.brabevex.android.paymentsetting.model.PaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * A UPI address (virtual payment address), saved with the user or typed in for a UPI collect.
 */
public class VPA implements PaymentMethod {
    @SerializedName("id")
    private String id;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("name")
    private String name;
    @SerializedName("vpa")
    private String vpa;

    /**
     * All four values come from the caller. Gson can also fill the fields from JSON under the keys
     * above.
     */
    public VPA(String id, String customerId, String name, String vpa) {
        this.id = id;
        this.customerId = customerId;
        this.name = name;
        this.vpa = vpa;
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getVpa() {
        return vpa;
    }
}
