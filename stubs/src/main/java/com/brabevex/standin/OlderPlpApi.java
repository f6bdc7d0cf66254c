package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older package-list offers (api/OfferApi): GET v1/offers/vouchers?city_id&voucher_types[]
 * lists the seed's rental coupons as vouchers (a bare array of {"code", "voucherType", "description",
 * "terms", "endTime"}): one with no minimum is "site_wide" (type ordinal 0), one with a minimum a
 * "package_offer" (1); only the asked types are listed.
 */
final class OlderPlpApi implements Api {

    private static final String[] TYPES = {"site_wide", "package_offer"};

    private final Store store;

    OlderPlpApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/offers/vouchers") == null) return null;
        if (call.query("city_id") == null) return Http.error(422, "CITY_REQUIRED", "Please choose a city");
        return Http.json(200, vouchers(store, call.url.queryParameterValues("voucher_types[]")));
    }

    /** The vouchers of the asked types (all when none is asked), as v1/offers/vouchers lists them (OlderPlp2Api's too). */
    static List<Object> vouchers(Store store, List<String> asked) {
        List<Object> vouchers = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("offers"))) {
            Map<String, Object> offer = Http.map(entry);
            if (!"COUPON".equals(offer.get("type")) || !Offers.covers(offer, "RENT")) continue;
            int type = Offers.minValue(offer) == 0 ? 0 : 1;
            if (!asked.isEmpty() && !asked.contains(String.valueOf(type))) continue;
            vouchers.add(Http.obj("code", offer.get("code"), "voucherType", TYPES[type],
                    "description", offer.get("description"), "terms", offer.get("longDescription"),
                    "endTime", offer.get("endDate")));
        }
        return vouchers;
    }
}
