package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seed offers and what they are worth: a percentage off ("discountPercent") capped at
 * "maxDiscount", for amounts of at least "minValue", on the lines of product in "lines".
 * Types: COUPON (applied by code in the cart), BANK and NC_EMI (shown, taken at payment), UPSELL
 * (offered after an order).
 */
final class Offers {

    private Offers() {
    }

    static boolean covers(Map<String, Object> offer, String lineOfProduct) {
        return Http.list(offer.get("lines")).contains(lineOfProduct);
    }

    /** What the offer takes off amount, or 0 below its minimum. */
    static long discount(Map<String, Object> offer, long amount) {
        if (amount < minValue(offer)) return 0;
        long off = Math.round(amount * Http.number(offer.get("discountPercent")) / 100.0);
        Long cap = Http.number(offer.get("maxDiscount"));
        return cap != null && cap > 0 ? Math.min(off, cap) : off;
    }

    static long minValue(Map<String, Object> offer) {
        Long min = Http.number(offer.get("minValue"));
        return min == null ? 0 : min;
    }

    /** Why the offer does not apply to amount, or null when it does. */
    static String shortfall(Map<String, Object> offer, long amount) {
        long min = minValue(offer);
        return amount >= min ? null : "Add " + Http.rupees(min - amount) + " more to avail this offer";
    }

    /** OfferItemDto; savings and nonEligibilityReason only when given. */
    static Map<String, Object> view(Map<String, Object> offer, Long savings, String nonEligibilityReason) {
        Map<String, Object> view = Http.obj(
                "id", offer.get("id"),
                "code", offer.get("code"),
                "type", offer.get("type"),
                "header", offer.get("header"),
                "description", offer.get("description"),
                "longDescription", offer.get("longDescription"),
                "termsAndConditions", offer.get("termsAndConditions"),
                "expiryText", offer.get("expiryText"),
                "endDate", offer.get("endDate"),
                "image", offer.get("image"),
                "whereToApply", offer.get("whereToApply"),
                "cta", offer.get("cta"));
        if (savings != null && savings > 0) view.put("savings", Http.money(savings));
        if (nonEligibilityReason != null) view.put("nonEligibilityReason", nonEligibilityReason);
        return view;
    }

    /** The offers of a type that cover any of the lines, in seed order. */
    static List<Map<String, Object>> of(Store store, String type, List<String> lines) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> offer : store.offers()) {
            if (!type.equals(offer.get("type"))) continue;
            for (String line : lines) {
                if (covers(offer, line)) {
                    found.add(offer);
                    break;
                }
            }
        }
        return found;
    }
}
