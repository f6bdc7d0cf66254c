package com.brabevex.standin;

import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's liquidation (clearance) offers: seed postorder.liquidationOffers,
 * each a set of products ("productIds") on one side of the cart ("side": RENT or BUY) that save
 * "discountPercent" on those products once the side holds "minItems" units of them. The cart
 * shows the offer's progress bar as soon as the side holds one of them.
 */
final class Liquidation {

    private Liquidation() {
    }

    static Map<String, Object> offer(Store store, long discountId) {
        for (Object entry : offers(store)) {
            if (Http.number(Http.map(entry).get("discountId")) == discountId) return Http.map(entry);
        }
        return null;
    }

    /** The first offer of the side that covers one of its items, or null. */
    static Map<String, Object> offerFor(Store store, String side, List<Store.Cart.Item> items) {
        for (Object entry : offers(store)) {
            Map<String, Object> offer = Http.map(entry);
            if (side.equals(offer.get("side")) && units(offer, items) > 0) return offer;
        }
        return null;
    }

    /** What the side's offer takes off: its percentage of the covered items once it has enough of them. */
    static long discount(Store store, String side, List<Store.Cart.Item> items) {
        Map<String, Object> offer = offerFor(store, side, items);
        if (offer == null || units(offer, items) < Http.number(offer.get("minItems"))) return 0;
        long covered = 0;
        for (Store.Cart.Item item : items) {
            if (covers(offer, item)) covered += Catalogue.price(store.products.get(item.productId), item.tenure) * item.quantity;
        }
        return Math.round(covered * Http.number(offer.get("discountPercent")) / 100.0);
    }

    /** ProgressBar of the side, or null when no offer covers its items. */
    static Map<String, Object> progressBar(Store store, String side, List<Store.Cart.Item> items) {
        Map<String, Object> offer = offerFor(store, side, items);
        if (offer == null) return null;
        long need = Http.number(offer.get("minItems"));
        long have = units(offer, items);
        long saving = discount(store, side, items);
        String primary = have >= need ? "Clearance saving unlocked"
                : "Add " + (need - have) + " more clearance " + (need - have == 1 ? "piece" : "pieces");
        return Http.obj("discountId", offer.get("discountId"),
                "progress", Math.min(1.0, have / (double) need),
                "message", Http.obj("primary", primary, "secondary", "Save " + offer.get("discountPercent") + "% on them"),
                "savings", Http.money(saving));
    }

    private static List<Object> offers(Store store) {
        Map<String, Object> area = Http.map(store.seed.get("postorder"));
        return area == null ? List.of() : Http.list(area.get("liquidationOffers"));
    }

    private static boolean covers(Map<String, Object> offer, Store.Cart.Item item) {
        for (Object id : Http.list(offer.get("productIds"))) {
            if (Http.number(id) == item.productId) return true;
        }
        return false;
    }

    private static long units(Map<String, Object> offer, List<Store.Cart.Item> items) {
        long units = 0;
        for (Store.Cart.Item item : items) if (covers(offer, item)) units += item.quantity;
        return units;
    }
}
