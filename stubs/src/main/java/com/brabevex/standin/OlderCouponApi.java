package com.brabevex.standin;

import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older offer-code and device-session endpoints (network/OfferService,
 * AccountApiClient's panem session; the vouchers of api/OfferApi are OlderPlpApi's), bare bodies as the older screens read them:
 * - POST v1/promo_offers/apply {"offer_code"}: a coupon code of the seed is kept on the caller's
 *   rental cart; another user's referral code (first name and id, "ASHA7") is a referral; any other
 *   code is refused with {"error"};
 * - POST panem/session {"cityId", "medium", "deviceParams"}: a device session, a new ghost of that city.
 */
final class OlderCouponApi implements Api {

    private final Store store;

    OlderCouponApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("POST", "v1/promo_offers/apply") != null) return apply(call);
        if (call.match("POST", "panem/session") != null) return session(call);
        return null;
    }

    private MockResponse apply(Call call) {
        if (call.owner == null) return Http.json(401, Http.obj("error", "Please log in"));
        Map<String, Object> body = call.body();
        String code = body == null || body.get("offer_code") == null ? "" : Http.text(body.get("offer_code")).trim().toUpperCase(Locale.ENGLISH);
        for (Object entry : Http.list(store.seed.get("offers"))) {
            Map<String, Object> offer = Http.map(entry);
            if ("COUPON".equals(offer.get("type")) && code.equals(offer.get("code"))) {
                store.cart(call.owner).coupons.put("RENT", code);
                return Http.json(200, Http.obj("promo_offer_type", "Coupon",
                        "promo_offer", Http.obj("code", code, "success_text", offer.get("header"))));
            }
        }
        for (Map<String, Object> user : store.users.values()) {
            String referral = String.valueOf(user.get("first_name")).toUpperCase(Locale.ENGLISH) + Http.number(user.get("id"));
            if (referral.equals(code) && user != call.user) {
                return Http.json(200, Http.obj("promo_offer_type", "ReferralCode", "promo_offer", Http.obj("code", code)));
            }
        }
        return Http.json(422, Http.obj("error", "This code is not valid"));
    }

    private MockResponse session(Call call) {
        Map<String, Object> body = call.body();
        Object city = body == null ? null : body.get("cityId");
        if (city == null) return Http.json(422, Http.obj("error", "cityId is required"));
        Map<String, Object> ghost = store.newGhost(Http.text(body.get("medium")), String.valueOf(Http.number(city)));
        return Http.json(200, Http.obj("token", ghost.get("ghost_identifier")));
    }
}
