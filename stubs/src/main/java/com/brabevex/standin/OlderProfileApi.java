package com.brabevex.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older profile menu's endpoint (api.SubscriptionService): GET v1/legacy/subscriptions, the
 * caller's subscriptions, one for each completed order, each {id, user_id, status, kyc_completed}.
 * KYC stays pending ("false"): the stand-in's onboarding (OlderOnbdocApi) is never completed.
 * GET v1/subscriptions/details (the React Native screens' read): the same subscriptions, each with
 * its details: the order date, rent order id, longest tenure and end, and its rented items (not
 * cancelled) as packages, active from their delivery day (order date plus the product's delivery days).
 */
final class OlderProfileApi implements Api {

    private final Store store;

    OlderProfileApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        boolean details = call.match("GET", "v1/subscriptions/details") != null;
        if (!details && call.match("GET", "v1/legacy/subscriptions") == null) return null;
        if (call.user == null) return Http.json(401, Http.obj("message", "Please log in"));
        List<Object> subscriptions = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (!payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED")) continue;
            Map<String, Object> subscription = Http.obj("id", payment.id, "user_id", Http.number(call.user.get("id")),
                    "status", "active", "kyc_completed", "false");
            if (details) subscription.putAll(details(payment));
            subscriptions.add(subscription);
        }
        return Http.json(200, Http.obj("subscriptions", subscriptions));
    }

    private Map<String, Object> details(Store.Payment payment) {
        List<Object> packages = new ArrayList<>();
        long tenure = 0;
        Map<String, Object> rent = payment.cart == null ? null : Http.map(payment.cart.get("rentCart"));
        for (Object raw : rent == null ? List.of() : Http.list(rent.get("rentalCartItems"))) {
            Map<String, Object> item = Http.map(raw);
            if (payment.cancelledItemIds.contains(Http.number(item.get("id")))) continue;
            Map<String, Object> shown = Http.map(item.get("product"));
            Object days = store.products.get(Http.number(shown.get("id"))).get("deliveryDays");
            LocalDate delivery = payment.created.plusDays(days == null ? 0 : Http.number(days));
            boolean active = !LocalDate.now().isBefore(delivery);
            long rentPerMonth = Http.number(Http.map(item.get("monthlyRentalPrice")).get("value")) * Http.number(item.get("quantity"));
            tenure = Math.max(tenure, Http.number(item.get("tenure")));
            packages.add(Http.obj("id", Http.number(item.get("id")), "package_id", Http.number(shown.get("id")),
                    "package_name", shown.get("name"), "price", String.valueOf(rentPerMonth), "status", active ? "active" : "pending",
                    "delivery_status", active ? "delivered" : "scheduled", "displayDate", delivery.toString()));
        }
        return Http.obj("subscription_identifier", payment.rentOrderId, "start_date", payment.created.toString(),
                "end_date", payment.created.plusMonths(tenure).toString(), "tenure", String.valueOf(tenure), "packages", packages);
    }
}
