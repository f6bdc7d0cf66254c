package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older profile menu's endpoint (api.SubscriptionService): GET v1/legacy/subscriptions, the
 * caller's subscriptions, one for each completed order, each {id, user_id, status, kyc_completed}.
 * KYC stays pending ("false"): the stand-in's onboarding (OlderOnbdocApi) is never completed.
 */
final class OlderProfileApi implements Api {

    private final Store store;

    OlderProfileApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/legacy/subscriptions") == null) return null;
        if (call.user == null) return Http.json(401, Http.obj("message", "Please log in"));
        List<Object> subscriptions = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (!payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED")) continue;
            subscriptions.add(Http.obj("id", payment.id, "user_id", Http.number(call.user.get("id")),
                    "status", "active", "kyc_completed", "false"));
        }
        return Http.json(200, Http.obj("subscriptions", subscriptions));
    }
}
