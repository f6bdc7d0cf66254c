package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * After-the-order areas of the backend: the liquidation offer widget
 * (network/liquidation_offer/LiquidationOfferService): GET v1/carts/liquidation-offer-widget?discountId=
 * answers the offer (Liquidation) with its products that are in stock, as ProductTile5Dto.
 *
 * Buy-out of rented products (network/tto/TtoService): GET and PUT v1/tto/carts, GET v1/tto/faqs,
 * POST v1/tto/carts/payments, GET v1/payments/{id}/tto-summary. The buy-out cart holds the caller's
 * rented items (of completed orders, not cancelled, not bought out yet; only those of itemIds when
 * given), each priced postorder.tto.buyOutMonths of its rent less discountPercent. A PUT sets which
 * are selected (those listed with isSelected true; all are at first). The coupons of
 * postorder.tto.coupons apply to the selected total (POST applyCoupon, DELETE removeCoupon; an
 * unknown code is a 400). A payment buys the selected
 * ones (its meta the products, coupon and item ids the payment screen's buy-out order sends back);
 * once it is confirmed (StandInServer.confirmPayment) they are the caller's and leave the cart.
 */
final class PostOrderApi implements Api {

    private final Store store;
    private final Catalogue catalogue;
    /** owner -> the rented item ids selected for buy-out (absent: all) */
    private final Map<String, Set<Long>> selected = new HashMap<>();
    /** owner -> the code of the coupon applied to the buy-out cart */
    private final Map<String, String> coupons = new HashMap<>();
    /** buy-out payment id -> the rented item ids it buys */
    private final Map<Long, List<Long>> buyOuts = new HashMap<>();

    PostOrderApi(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/carts/liquidation-offer-widget") != null) return liquidationWidget(call);
        String[] p;
        if (call.match("GET", "v1/tto/faqs") != null) return Http.ok(Http.obj("faqs", tto().get("faqs")));
        if (call.match("GET", "v1/tto/carts") != null) return ttoCart(call);
        if (call.match("PUT", "v1/tto/carts") != null) return select(call);
        if (call.match("POST", "v1/tto/carts/applyCoupon") != null) return applyCoupon(call);
        if (call.match("DELETE", "v1/tto/carts/removeCoupon") != null) return removeCoupon(call);
        if (call.match("POST", "v1/tto/carts/payments") != null) return buyOut(call);
        if ((p = call.match("GET", "v1/payments/*/tto-summary")) != null) return buyOutSummary(call, p[0]);
        return null;
    }

    /** LiquidationOfferWidgetDto of the offer named by discountId. */
    private MockResponse liquidationWidget(Call call) {
        Long discountId = Http.number(call.query("discountId"));
        Map<String, Object> offer = discountId == null ? null : Liquidation.offer(store, discountId);
        if (offer == null) return Http.error(404, "OFFER_NOT_FOUND", "No such offer");
        List<Object> products = new ArrayList<>();
        for (Object id : Http.list(offer.get("productIds"))) {
            Map<String, Object> product = store.products.get(Http.number(id));
            if (product == null || !Catalogue.isAvailable(product)) continue;
            products.add(Http.obj("type", "PRODUCT_TILE_5", "cta", Http.obj("label", "Add", "link", null),
                    "data", catalogue.relatedView(product)));
        }
        return Http.ok(Http.obj("header", offer.get("header"), "description", offer.get("description"),
                "type", offer.get("type"), "discountId", offer.get("discountId"),
                "termsAndConditions", offer.get("termsAndConditions"), "cta", offer.get("cta"),
                "products", products, "lineOfProduct", offer.get("lineOfProduct")));
    }

    // region buy-out

    private Map<String, Object> tto() {
        return Http.map(Http.map(store.seed.get("postorder")).get("tto"));
    }

    /** The caller's rented items that may be bought out (RentalCartItemDto maps), of itemIds when given, oldest first. */
    private List<Map<String, Object>> rented(Call call) {
        Set<Long> wanted = new LinkedHashSet<>();
        String ids = call.query("itemIds");
        if (ids != null && !ids.isEmpty()) for (String id : ids.split(",")) wanted.add(Http.number(id.trim()));
        Set<Long> bought = new LinkedHashSet<>();
        for (Map.Entry<Long, List<Long>> entry : buyOuts.entrySet()) {
            Store.Payment payment = store.payments.get(entry.getKey());
            if (payment.status.equals("COMPLETED")) bought.addAll(entry.getValue());
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (!payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED")) continue;
            for (Object raw : Http.list(Http.map(payment.cart.get("rentCart")).get("rentalCartItems"))) {
                Long id = Http.number(Http.map(raw).get("id"));
                if (payment.cancelledItemIds.contains(id) || bought.contains(id)) continue;
                if (wanted.isEmpty() || wanted.contains(id)) items.add(Http.map(raw));
            }
        }
        return items;
    }

    /** The buy-out price of the item before the discount: buyOutMonths of its rent, times its quantity. */
    private long strikePrice(Map<String, Object> item) {
        long rent = ((Number) Http.map(item.get("monthlyRentalPrice")).get("value")).longValue();
        return rent * Http.number(tto().get("buyOutMonths")) * Http.number(item.get("quantity"));
    }

    private long discount(Map<String, Object> item) {
        return Math.round(strikePrice(item) * Http.number(tto().get("discountPercent")) / 100.0);
    }

    private boolean isSelected(Call call, Map<String, Object> item) {
        Set<Long> chosen = selected.get(call.owner);
        return chosen == null || chosen.contains(Http.number(item.get("id")));
    }

    /** TtoCartsResponseDto {ttoCart}. */
    private MockResponse ttoCart(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        List<Object> purchasable = new ArrayList<>();
        long total = 0;
        long savings = 0;
        int count = 0;
        List<Object> itemIds = new ArrayList<>();
        for (Map<String, Object> item : rented(call)) {
            Map<String, Object> product = Http.map(item.get("product"));
            long strike = strikePrice(item);
            long off = discount(item);
            boolean chosen = isSelected(call, item);
            if (chosen) {
                total += strike - off;
                savings += off;
                count++;
            }
            itemIds.add(Http.number(item.get("id")));
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", Http.number(item.get("id")));
            view.put("product", Http.obj("id", Http.number(product.get("id")), "name", product.get("name"),
                    "image", product.get("image"), "type", "PRODUCT", "configuration", product.get("configuration")));
            view.put("isSelected", chosen);
            view.put("basePrice", Http.money(strike));
            view.put("strikePrice", Http.money(strike));
            view.put("discountValue", Http.obj("displayValue", Http.rupees(off) + " off", "value", (double) off));
            view.put("discountPercentage", Http.obj("displayValue", tto().get("discountPercent") + "% off",
                    "value", (double) Http.number(tto().get("discountPercent"))));
            view.put("sellingPrice", Http.money(strike - off));
            purchasable.add(view);
        }
        Map<String, Object> coupon = coupon(call.owner);
        long couponOff = coupon == null ? 0 : Offers.discount(coupon, total);
        total -= couponOff;
        savings += couponOff;
        List<Object> applicable = new ArrayList<>();
        List<Object> notApplicable = new ArrayList<>();
        for (Object entry : Http.list(tto().get("coupons"))) {
            Map<String, Object> offer = Http.map(entry);
            String reason = Offers.shortfall(offer, total + couponOff);
            if (reason == null) applicable.add(Offers.view(offer, Offers.discount(offer, total + couponOff), null));
            else notApplicable.add(Offers.view(offer, null, reason));
        }
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("userId", Http.number(call.user.get("id")));
        cart.put("purchasableCartItems", purchasable);
        cart.put("nonPurchasableCartItems", new ArrayList<>());
        cart.put("cartItemsCount", count);
        cart.put("total", Http.money(total));
        cart.put("totalSavings", Http.money(savings));
        cart.put("offers", Http.obj("applicableOffers", applicable, "nonApplicableOffers", notApplicable,
                "bankOffers", new ArrayList<>(), "ncEmiOffers", new ArrayList<>()));
        if (coupon != null) {
            cart.put("appliedCoupon", Http.obj("appliedCouponId", coupon.get("id"), "appliedCouponCode", coupon.get("code"),
                    "appliedCouponSavings", Http.money(couponOff), "canRemoveCouponCode", true));
        }
        cart.put("meta", Http.obj("queryParams", Http.obj("itemIds", itemIds, "compositeItemIds", new ArrayList<>())));
        return Http.ok(Http.obj("ttoCart", cart));
    }

    /** The ids of body.products listed with isSelected true. */
    private static Set<Long> chosen(Map<String, Object> body) {
        Set<Long> ids = new LinkedHashSet<>();
        if (body == null) return ids;
        for (Object entry : Http.list(body.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            if (Boolean.TRUE.equals(product.get("isSelected"))) ids.add(Http.number(product.get("id")));
        }
        return ids;
    }

    /** Body TtoCartsRequestBodyDto: the selection becomes the products listed as selected. */
    private MockResponse select(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        selected.put(call.owner, chosen(call.body()));
        return ttoCart(call);
    }

    /** Body TtoCartsRequestBodyDto: a payment (TtoPaymentResponseDto) for the selected products of the cart. */
    private MockResponse buyOut(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        Set<Long> ids = chosen(call.body());
        List<Long> items = new ArrayList<>();
        long amount = 0;
        for (Map<String, Object> item : rented(call)) {
            Long id = Http.number(item.get("id"));
            if (!ids.remove(id)) continue;
            items.add(id);
            amount += strikePrice(item) - discount(item);
        }
        Map<String, Object> coupon = coupon(call.owner);
        if (coupon != null) amount -= Offers.discount(coupon, amount);
        if (!ids.isEmpty()) return Http.error(400, "NOT_PURCHASABLE", "Products " + ids + " cannot be bought out");
        if (items.isEmpty()) return Http.error(400, "NOTHING_SELECTED", "Select the products to buy");
        Map<String, Object> cart = Http.obj("rentCart", Http.obj("rentalCartItems", new ArrayList<>()),
                "buyCart", Http.obj("buyCartItems", new ArrayList<>()));
        Store.Payment payment = new Store.Payment(store.nextId("payment"), call.owner, -1, cart, amount, new LinkedHashSet<>());
        payment.actionType = "RENT_TO_PURCHASE_ORDER";
        payment.meta.put("payloadMeta", Http.obj("paymentId", payment.id, "products", call.body().get("products"),
                "appliedCoupon", coupon == null ? null : Http.obj("id", coupon.get("id"), "code", coupon.get("code"))));
        payment.meta.put("cartMeta", Http.obj("queryParams", Http.obj("itemIds", items, "compositeItemIds", new ArrayList<>())));
        store.payments.put(payment.id, payment);
        buyOuts.put(payment.id, items);
        return Http.ok(Http.obj("ttoPayment", Http.obj("id", payment.id)));
    }

    /** TtoSummaryResponseDto {summary} of a buy-out payment: its status and, once paid, the products bought. */
    private MockResponse buyOutSummary(Call call, String paymentId) {
        Long id = Http.number(paymentId);
        Store.Payment payment = id == null ? null : store.payments.get(id);
        if (payment == null || !buyOuts.containsKey(id) || !payment.owner.equals(call.owner)) {
            return Http.error(404, "PAYMENT_NOT_FOUND", "Payment " + paymentId + " not found");
        }
        boolean paid = payment.status.equals("COMPLETED");
        List<Map<String, Object>> bought = new ArrayList<>();
        long before = 0;
        for (Store.Payment rent : store.payments.values()) {
            for (Object raw : Http.list(Http.map(rent.cart.get("rentCart")).get("rentalCartItems"))) {
                Map<String, Object> item = Http.map(raw);
                if (!paid || !buyOuts.get(id).contains(Http.number(item.get("id"))) || !rent.owner.equals(call.owner)) continue;
                bought.add(item);
                before += strikePrice(item) - discount(item);
            }
        }
        // the coupon came off the whole payment: each product's amount paid takes its share of it
        List<Object> order = new ArrayList<>();
        long savings = before - payment.amount;
        for (Map<String, Object> item : bought) {
            Map<String, Object> product = Http.map(item.get("product"));
            savings += discount(item);
            long price = strikePrice(item) - discount(item);
            order.add(Http.obj("id", Http.number(item.get("id")), "name", product.get("name"),
                    "imageUrlSnapshot", product.get("image"), "paidAmount", Http.money(Math.round((double) price * payment.amount / before))));
        }
        if (!paid) savings = 0;
        return Http.ok(Http.obj("summary", Http.obj("paymentStatus", paid ? "COMPLETED" : "PENDING",
                "totalPaidAmount", Http.money(paid ? payment.amount : 0), "totalSavings", Http.money(savings),
                "ttoOrder", order, "totalOrderItemsCount", order.size())));
    }

    /** The coupon applied to the caller's buy-out cart, or null. */
    private Map<String, Object> coupon(String owner) {
        String code = coupons.get(owner);
        for (Object entry : Http.list(tto().get("coupons"))) {
            if (Http.map(entry).get("code").equals(code)) return Http.map(entry);
        }
        return null;
    }

    /** Body TtoCartsRequestBodyDto with appliedCoupon {id, code}: applies the coupon of that code. */
    private MockResponse applyCoupon(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        Map<String, Object> body = call.body();
        Map<String, Object> wanted = body == null ? null : Http.map(body.get("appliedCoupon"));
        String code = wanted == null ? null : Http.text(wanted.get("code"));
        String previous = coupons.put(call.owner, code == null ? null : code.trim().toUpperCase());
        if (coupon(call.owner) == null) {
            coupons.put(call.owner, previous);
            return Http.error(400, "INVALID_COUPON", "This coupon code is not valid");
        }
        return ttoCart(call);
    }

    private MockResponse removeCoupon(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        coupons.remove(call.owner);
        return ttoCart(call);
    }

    // endregion
}
