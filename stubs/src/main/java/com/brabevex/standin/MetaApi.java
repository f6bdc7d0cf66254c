package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Session and location (network/meta/MetaService.kt): v1/meta, v1/segment,
 * v1/location/serviceable-cities, v1/location/pincodes/{pin}, POST v1/partner/generate_partner_token.
 */
final class MetaApi implements Api {

    private final Store store;

    MetaApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/meta") != null) return meta(call);
        if (call.match("GET", "v1/segment") != null) return segment(call);
        if (call.match("GET", "v1/location/serviceable-cities") != null) return Http.ok(store.seed.get("cities"));
        String[] pin = call.match("GET", "v1/location/pincodes/*");
        if (pin != null) return pincode(pin[0]);
        if (call.match("POST", "v1/partner/generate_partner_token") != null) return partnerToken(call);
        return null;
    }

    /** Body {"partnerName"}: a new token for that partner, tied to the caller (e.g. "welraro-user-7-<random>"). */
    private MockResponse partnerToken(Call call) {
        if (call.owner == null) return Http.noSession();
        Map<String, Object> body = call.body();
        String partner = body == null ? null : Http.text(body.get("partnerName"));
        if (partner == null || partner.isEmpty()) return Http.error(400, "PARTNER_REQUIRED", "partnerName is needed");
        return Http.ok(partner + "-" + call.owner.replace(':', '-') + "-" + UUID.randomUUID());
    }

    /** MetaResponseDto: the caller's user, else a new ghost session on every call. */
    private MockResponse meta(Call call) {
        Map<String, Object> meta = new LinkedHashMap<>();
        if (call.user != null) {
            meta.put("user", store.userView(call.user, call.token));
        } else {
            meta.put("ghost_user", store.newGhost(call.header("moriarty"), call.header("x-city-id")));
        }
        return Http.ok(Http.obj("meta", meta));
    }

    /** SegmentDto. */
    private MockResponse segment(Call call) {
        if (call.owner == null) return Http.noSession();
        Object segments;
        if (call.user != null) {
            segments = call.user.get("segments") != null ? call.user.get("segments") : store.seed.get("newUserSegments");
        } else {
            segments = store.seed.get("ghostSegments");
        }
        return Http.ok(Http.obj("segments", segments));
    }

    /** PinCodeDto; a pin the seed does not list is not serviceable. */
    private MockResponse pincode(String pin) {
        Long number = Http.number(pin);
        if (number == null) return Http.error(400, "INVALID_PINCODE", "Please enter a valid pincode");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pincode", number);
        for (Object entry : Http.list(store.seed.get("pincodes"))) {
            Map<String, Object> p = Http.map(entry);
            if (!pin.equals(String.valueOf(p.get("pincode")))) continue;
            data.put("isServiceable", true);
            data.put("city", store.cities.get(Http.number(p.get("cityId"))));
            List<Object> verticals = new ArrayList<>();
            for (Object vertical : Http.list(p.get("verticals"))) {
                verticals.add(Http.obj("pincode", p.get("pincode"), "vertical", vertical, "canService", true));
            }
            data.put("availableVerticals", verticals);
            return Http.ok(data);
        }
        data.put("isServiceable", false);
        return Http.ok(data);
    }
}
