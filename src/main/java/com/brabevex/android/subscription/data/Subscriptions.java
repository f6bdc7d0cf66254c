package com.brabevex.android.subscription.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Every subscription of the user (the profile reads their status and KYC state). */
public class Subscriptions {
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions;

    public List<Subscription> getSubscriptionList() {
        return subscriptions == null ? new ArrayList<>() : subscriptions;
    }
}
