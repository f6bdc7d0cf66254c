package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Renewals of rented products (renewals/RenewalService): GET v1/products/renew lists the caller's
 * rented items (of completed orders, not cancelled) with the months left on each; POST
 * v1/products/summary prices the products of the body ({type, id, tenure (0: the item's own),
 * valueAddedServices}) at the chosen tenure's rent plus the services picked; PUT
 * v1/products/applyCoupon and DELETE v1/products/removeCoupon apply the coupons of renewals.coupons
 * (an unknown code is a 400) and answer the summary; POST v1/products/renewal-payment makes a
 * payment for the summary, its cart's "renewal" holding the summary's autopay eligibility and the
 * body's isAutopaySelected (PaymentApi answers its config in the renewals autopay flow; its meta the
 * products and coupon the payment screen's renewal-transaction sends back), and once
 * it is confirmed (StandInServer.confirmPayment) each item's tenure grows by the months renewed;
 * GET v1/payments/{id}/renewal-summary answers its status; GET v1/payments/autopay-screen-content
 * the autopay pitch (renewals.autopayScreen).
 */
final class RenewalsApi implements Api {

    private final Store store;
    /** owner -> the code of the coupon applied to the renewal, until a renewal payment made with it is paid */
    private final Map<String, String> coupons = new HashMap<>();
    /** owner -> the last renewal payment made with the applied coupon */
    private final Map<String, Long> couponPayments = new HashMap<>();
    /** renewal payment id -> the summary cart items it renews */
    private final Map<Long, List<Map<String, Object>>> renewals = new HashMap<>();

    RenewalsApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if (call.match("GET", "v1/payments/autopay-screen-content") != null) return Http.ok(seed().get("autopayScreen"));
        if ((p = call.match("GET", "v1/payments/*/renewal-summary")) != null) return status(call, p[0]);
        if (!call.path.startsWith("v1/products/")) return null;
        if (call.user == null && (call.match("GET", "v1/products/renew") != null || call.path.equals("v1/products/summary")
                || call.path.equals("v1/products/applyCoupon") || call.path.equals("v1/products/removeCoupon")
                || call.path.equals("v1/products/renewal-payment"))) {
            return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        }
        if (call.match("GET", "v1/products/renew") != null) return products(call);
        if (call.match("POST", "v1/products/summary") != null) return summary(call);
        if (call.match("PUT", "v1/products/applyCoupon") != null) return applyCoupon(call);
        if (call.match("DELETE", "v1/products/removeCoupon") != null) {
            coupons.remove(call.owner);
            couponPayments.remove(call.owner);
            return summary(call);
        }
        if (call.match("POST", "v1/products/renewal-payment") != null) return pay(call);
        return null;
    }

    private Map<String, Object> seed() {
        return Http.map(store.seed.get("renewals"));
    }

    /** The caller's rented items (RentalCartItemDto maps of completed orders, not cancelled), oldest first. */
    private List<Map<String, Object>> rented(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (!payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED")) continue;
            for (Object raw : Http.list(Http.map(payment.cart.get("rentCart")).get("rentalCartItems"))) {
                if (!payment.cancelledItemIds.contains(Http.number(Http.map(raw).get("id")))) items.add(Http.map(raw));
            }
        }
        return items;
    }

    /** The months renewed (paid) on the rented item. */
    private long renewedMonths(long itemId) {
        long months = 0;
        for (Map.Entry<Long, List<Map<String, Object>>> entry : renewals.entrySet()) {
            if (!store.payments.get(entry.getKey()).status.equals("COMPLETED")) continue;
            for (Map<String, Object> item : entry.getValue()) {
                if (Http.number(item.get("id")) == itemId) months += Http.number(item.get("tenure"));
            }
        }
        return months;
    }

    /** RenewalProductsResponse {products: {renewableProducts, nonRenewableProducts}, offers}. */
    private MockResponse products(Call call) {
        List<Object> renewable = new ArrayList<>();
        for (Map<String, Object> item : rented(call)) {
            Map<String, Object> product = Http.map(item.get("product"));
            long id = Http.number(item.get("id"));
            long months = Http.number(item.get("tenure")) + renewedMonths(id);
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", id);
            view.put("name", product.get("name"));
            view.put("imageUrl", product.get("image"));
            view.put("type", "RENTAL");
            view.put("tenure", Http.number(item.get("tenure")));
            view.put("remainingTenureLabel", months + " months left");
            view.put("tenureCompletionPercentage", Http.obj("percentage", 0, "statusColor", "#2E7D32"));
            view.put("statusMessage", Http.obj("text1", "Rented for " + months + " months", "text2", ""));
            view.put("tag", "");
            view.put("valueAddedServices", new ArrayList<>());
            view.put("isAutopayEnabled", false);
            view.put("autopayTag", "");
            renewable.add(view);
        }
        return Http.ok(Http.obj("products", Http.obj("renewableProducts", renewable, "nonRenewableProducts", new ArrayList<>()),
                "offers", offers(-1)));
    }

    /** OffersDto of the renewal coupons for amount (amount < 0: all listed as applicable). */
    private Map<String, Object> offers(long amount) {
        List<Object> applicable = new ArrayList<>();
        List<Object> notApplicable = new ArrayList<>();
        for (Object entry : Http.list(seed().get("coupons"))) {
            Map<String, Object> offer = Http.map(entry);
            String reason = amount < 0 ? null : Offers.shortfall(offer, amount);
            if (reason == null) applicable.add(Offers.view(offer, amount < 0 ? null : Offers.discount(offer, amount), null));
            else notApplicable.add(Offers.view(offer, null, reason));
        }
        return Http.obj("applicableOffers", applicable, "nonApplicableOffers", notApplicable,
                "bankOffers", new ArrayList<>(), "ncEmiOffers", new ArrayList<>());
    }

    private Map<String, Object> coupon(String owner) {
        String code = coupons.get(owner);
        for (Object entry : Http.list(seed().get("coupons"))) {
            if (Http.map(entry).get("code").equals(code)) return Http.map(entry);
        }
        return null;
    }

    /** The coupon applied to the owner's renewal; one whose payment is paid is used up. */
    private Map<String, Object> applied(String owner) {
        Long paidWith = couponPayments.get(owner);
        if (paidWith != null && store.payments.get(paidWith).status.equals("COMPLETED")) {
            coupons.remove(owner);
            couponPayments.remove(owner);
        }
        return coupon(owner);
    }

    /** The summary cart items (RentalCartItemDto) of the body's products, priced for the renewal; null when one is not the caller's. */
    private List<Map<String, Object>> items(Call call, Map<String, Object> body) {
        Map<Long, Map<String, Object>> mine = new LinkedHashMap<>();
        for (Map<String, Object> item : rented(call)) mine.put(Http.number(item.get("id")), item);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object entry : Http.list(body == null ? null : body.get("products"))) {
            Map<String, Object> wanted = Http.map(entry);
            Map<String, Object> item = mine.get(Http.number(wanted.get("id")));
            if (item == null) return null;
            Map<String, Object> product = store.products.get(Http.number(Http.map(item.get("product")).get("id")));
            Long tenure = Http.number(wanted.get("tenure"));
            if (tenure == null || tenure == 0) tenure = Http.number(item.get("tenure"));
            long price = Catalogue.price(product, tenure);
            Long strike = Catalogue.strikePrice(product, tenure);
            List<Object> picked = Http.list(wanted.get("valueAddedServices"));
            Map<String, Object> services = new LinkedHashMap<>();
            long vasTotal = 0;
            for (Object key : Http.list(product.get("vas"))) {
                Map<String, Object> service = Http.map(Http.map(store.seed.get("vas")).get(key));
                long vasPrice = Math.round(price * Http.number(service.get("percent")) / 100.0);
                boolean selected = picked.contains(key);
                if (selected) vasTotal += vasPrice * tenure;
                services.put((String) key, Http.obj("id", service.get("id"), "price", Http.money(vasPrice),
                        "additionalInfo", service.get("additionalInfo"), "policies", service.get("policies"), "selected", selected));
            }
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", Http.number(item.get("id")));
            view.put("product", Http.map(item.get("product")));
            view.put("quantity", Http.number(item.get("quantity")));
            view.put("tenure", tenure);
            view.put("monthlyRentalPrice", Http.money(price));
            if (strike != null && strike > price) {
                view.put("strikePrice", Http.money(strike));
                view.put("discountPercentage", Http.percent(Catalogue.discountPercent(price, strike)));
            }
            view.put("upfrontOffer", CatalogueApi.upfront(product, tenure));
            view.put("valueAddedServices", services);
            view.put("amount", price * tenure * Http.number(item.get("quantity")) + vasTotal);
            items.add(view);
        }
        return items;
    }

    /** RenewalsSummaryResponse {renewalCart} for the body's products. */
    private MockResponse summary(Call call) {
        Map<String, Object> body = call.body();
        List<Map<String, Object>> items = items(call, body);
        if (items == null) return Http.error(400, "NOT_RENEWABLE", "Only your rented products can be renewed");
        if (items.isEmpty()) return Http.error(400, "NOTHING_SELECTED", "Select the products to renew");
        long amount = 0;
        for (Map<String, Object> item : items) amount += (Long) item.remove("amount");
        Map<String, Object> coupon = applied(call.owner);
        long off = coupon == null ? 0 : Offers.discount(coupon, amount);
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("userId", Http.number(call.user.get("id")));
        cart.put("cartItems", items);
        cart.put("cartItemsCount", items.size());
        cart.put("total", Http.money(amount - off));
        cart.put("totalSavings", Http.money(off));
        cart.put("offers", offers(amount));
        if (coupon != null) {
            cart.put("appliedCoupon", Http.obj("appliedCouponId", coupon.get("id"), "appliedCouponCode", coupon.get("code"),
                    "appliedCouponSavings", Http.money(off), "canRemoveCouponCode", true));
        }
        cart.put("summary", Http.obj("lineItems", List.of(List.of(Http.obj("description", "Renewal amount",
                "chargeAmount", Http.money(amount))))));
        cart.put("valueAddedServices", services(items));
        cart.put("uiConfigurations", seed().get("uiConfigurations"));
        cart.put("isEligibleForAutopay", true);
        cart.put("isAutopaySelected", Boolean.TRUE.equals(body.get("isAutopaySelected")));
        return Http.ok(Http.obj("renewalCart", cart));
    }

    /** Body RenewalCouponBody with appliedCoupon {id, code}: applies the coupon of that code. */
    private MockResponse applyCoupon(Call call) {
        Map<String, Object> body = call.body();
        Map<String, Object> wanted = body == null ? null : Http.map(body.get("appliedCoupon"));
        String code = wanted == null ? null : Http.text(wanted.get("code"));
        String previous = coupons.put(call.owner, code == null ? null : code.trim().toUpperCase());
        if (coupon(call.owner) == null) {
            coupons.put(call.owner, previous);
            return Http.error(400, "INVALID_COUPON", "This coupon code is not valid");
        }
        couponPayments.remove(call.owner);
        return summary(call);
    }

    /** Body RenewalCreateSummaryBody: a payment (RenewalsTransactionResponse {id}) for the summary of its products and autopay choice. */
    private MockResponse pay(Call call) {
        Map<String, Object> body = call.body();
        List<Map<String, Object>> items = items(call, body);
        if (items == null) return Http.error(400, "NOT_RENEWABLE", "Only your rented products can be renewed");
        if (items.isEmpty()) return Http.error(400, "NOTHING_SELECTED", "Select the products to renew");
        long amount = 0;
        for (Map<String, Object> item : items) amount += (Long) item.get("amount");
        Map<String, Object> coupon = applied(call.owner);
        long off = coupon == null ? 0 : Offers.discount(coupon, amount);
        amount -= off;
        Map<String, Object> cart = Http.obj("rentCart", Http.obj("rentalCartItems", new ArrayList<>()),
                "buyCart", Http.obj("buyCartItems", new ArrayList<>()),
                "renewal", Http.obj("isEligibleForAutopay", true, "isAutopaySelected", Boolean.TRUE.equals(body.get("isAutopaySelected")),
                        "totalSavings", off));
        Store.Payment payment = new Store.Payment(store.nextId("payment"), call.owner, -1, cart, amount, new java.util.LinkedHashSet<>());
        payment.actionType = "RENEWAL_TRANSACTION";
        payment.meta.put("products", body.get("products"));
        if (coupon != null) payment.meta.put("appliedCoupon", Http.obj("id", coupon.get("id"), "code", coupon.get("code")));
        store.payments.put(payment.id, payment);
        renewals.put(payment.id, items);
        if (coupon != null) couponPayments.put(call.owner, payment.id);
        return Http.ok(Http.obj("id", payment.id));
    }

    /** RenewalStatusResponse {summary} of a renewal payment: its status and, once paid, the products renewed. */
    private MockResponse status(Call call, String paymentId) {
        Long id = Http.number(paymentId);
        Store.Payment payment = id == null ? null : store.payments.get(id);
        if (payment == null || !renewals.containsKey(id) || !payment.owner.equals(call.owner)) {
            return Http.error(404, "PAYMENT_NOT_FOUND", "Payment " + paymentId + " not found");
        }
        boolean paid = payment.status.equals("COMPLETED");
        List<Object> order = new ArrayList<>();
        if (paid) {
            for (Map<String, Object> item : renewals.get(id)) {
                Map<String, Object> product = Http.map(item.get("product"));
                order.add(Http.obj("id", item.get("id"), "name", product.get("name"), "imageUrlSnapshot", product.get("image"),
                        "displayId", "RNW-" + item.get("id"), "tenure", item.get("tenure"), "paidAmount", Http.money((Long) item.get("amount"))));
            }
        }
        return Http.ok(Http.obj("summary", Http.obj("paymentStatus", paid ? "COMPLETED" : "PENDING",
                "totalPaidAmount", Http.money(paid ? payment.amount : 0),
                "totalSavings", Http.money(paid ? Http.number(Http.map(payment.cart.get("renewal")).get("totalSavings")) : 0),
                "renewalOrder", order, "totalOrderItemsCount", order.size())));
    }

    /** ValueAddedServicesItem of each service the summary's products offer, with how many have it. */
    private List<Object> services(List<Map<String, Object>> items) {
        Map<String, long[]> offered = new LinkedHashMap<>();
        for (Map<String, Object> item : items) {
            for (Map.Entry<String, Object> entry : Http.map(item.get("valueAddedServices")).entrySet()) {
                long[] counts = offered.computeIfAbsent(entry.getKey(), k -> new long[2]);
                counts[1]++;
                if (Boolean.TRUE.equals(Http.map(entry.getValue()).get("selected"))) counts[0]++;
            }
        }
        List<Object> services = new ArrayList<>();
        offered.forEach((key, counts) -> {
            Map<String, Object> service = Http.map(Http.map(store.seed.get("vas")).get(key));
            services.add(Http.obj("type", service.get("type"), "title", service.get("title"),
                    "description", service.get("description"), "subtitle", service.get("subtitle"), "cta", service.get("cta"),
                    "selectedText", "Added to " + counts[0] + " of " + counts[1] + (counts[1] == 1 ? " item" : " items")));
        });
        return services;
    }
}
