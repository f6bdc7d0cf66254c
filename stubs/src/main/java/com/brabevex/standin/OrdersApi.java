package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * My orders (network/myorders/MyOrdersService): GET v2/orders, GET v1/orders (the older list, one
 * entry per checkout with its rent and buy orders), GET v1/orders/cart-checkouts/{id},
 * GET and POST v1/orders/{id}/cancel; subscriptions (SubscriptionsService): GET v1/subscriptions. The orders are the completed payments of the caller
 * (Store.payments): a payment is one checkout (its id the checkout id) holding a rent order
 * (id paymentId*10+1) and / or a buy order (paymentId*10+2), one product per cart item. A
 * cancelled item returns its quantity to the stock and refunds its share of what its side of the
 * checkout was paid (coupons included); an order counts the items not cancelled, and an order whose
 * items are all cancelled is a past order. Each rented item not cancelled is a subscription: pending until its delivery day
 * (order date plus the product's delivery days), then active for its tenure.
 */
final class OrdersApi implements Api {

    private static final String[] SIDES = {"RENT", "BUY"};

    private final Store store;

    OrdersApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if (call.match("GET", "v2/orders") != null) return list(call);
        if (call.match("GET", "v1/orders") != null) return checkouts(call);
        if ((p = call.match("GET", "v1/orders/cart-checkouts/*")) != null) return details(call, p[0]);
        if ((p = call.match("GET", "v1/orders/*/cancel")) != null) return cancellable(call, p[0]);
        if ((p = call.match("POST", "v1/orders/*/cancel")) != null) return cancel(call, p[0]);
        if (call.match("GET", "v1/subscriptions") != null) return subscriptions(call);
        return null;
    }

    /** MyOrdersV2ResponseDto {orders {activeOrders, pastOrders, actionsRequiredForFulfilment}}, newest first. */
    private MockResponse list(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to see your orders");
        List<Object> active = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        List<Store.Payment> mine = completed(call);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Payment payment = mine.get(i);
            for (String side : SIDES) {
                List<Map<String, Object>> items = items(payment, side);
                if (items.isEmpty()) continue;
                boolean cancelled = items.stream().allMatch(item -> isCancelled(payment, item));
                List<Map<String, Object>> live = cancelled ? items : items.stream().filter(item -> !isCancelled(payment, item)).toList();
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", orderId(payment, side));
                order.put("userActionId", payment.id);
                order.put("displayId", displayId(payment, side));
                order.put("status", cancelled
                        ? Http.obj("label", "CANCELLED", "state", "CANCELLED", "background", "#FEDBD5", "textColor", "#CB1538")
                        : Http.obj("label", "ORDER PLACED", "state", "ORDER_PLACED", "background", "#E1F5F1", "textColor", "#0E8A6F"));
                order.put("vertical", side);
                order.put("type", Http.obj("itemCount", live.size(), "label", side + " ORDER",
                        "textColor", "#6F7BC1", "totalAmount", Http.rupees(total(live, side))));
                order.put("orderType", "CART_CHECKOUT");
                List<Object> products = new ArrayList<>();
                for (Map<String, Object> item : items) {
                    Map<String, Object> product = Http.map(item.get("product"));
                    products.add(Http.obj("id", Http.number(item.get("id")), "image", product.get("image"),
                            "displayId", String.valueOf(product.get("id"))));
                }
                order.put("products", products);
                order.put("dateOrdered", payment.created.toString());
                (cancelled ? past : active).add(order);
            }
        }
        return Http.ok(Http.obj("orders", Http.obj("activeOrders", active, "pastOrders", past,
                "actionsRequiredForFulfilment", false)));
    }

    /** List of OrderDataDto {id, type, totalAmount, orders [OrderItemDto]}: the caller's checkouts, newest first. */
    private MockResponse checkouts(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to see your orders");
        List<Object> checkouts = new ArrayList<>();
        List<Store.Payment> mine = completed(call);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Payment payment = mine.get(i);
            List<Object> orders = new ArrayList<>();
            for (String side : SIDES) {
                List<Map<String, Object>> items = items(payment, side);
                if (items.isEmpty()) continue;
                List<Object> products = new ArrayList<>();
                for (Map<String, Object> item : items) {
                    Map<String, Object> product = Http.map(item.get("product"));
                    products.add(Http.obj("id", Http.number(item.get("id")), "name", product.get("name"), "thumbnail", product.get("image"),
                            "status", List.of(isCancelled(payment, item) ? Http.obj("label", "Cancelled", "type", "error")
                                    : Http.obj("label", "Order placed", "type", "success"))));
                }
                boolean cancelled = items.stream().allMatch(item -> isCancelled(payment, item));
                orders.add(Http.obj("vertical", side, "displayId", displayId(payment, side), "state", cancelled ? "CANCELLED" : "ORDER_PLACED",
                        "status", List.of(Http.obj("label", "Placed on " + payment.created, "type", "success")), "products", products));
            }
            if (!orders.isEmpty()) {
                checkouts.add(Http.obj("id", payment.id, "type", "CART_CHECKOUT", "totalAmount", Http.rupees(payment.amount), "orders", orders));
            }
        }
        return Http.ok(checkouts);
    }

    /** OrderDetailsDto of one checkout: its rent and buy orders, the delivery address, the amount paid. */
    private MockResponse details(Call call, String checkoutId) {
        Store.Payment payment = payment(call, Http.number(checkoutId));
        if (payment == null) return Http.error(404, "ORDER_NOT_FOUND", "Order " + checkoutId + " not found");
        List<Object> orders = new ArrayList<>();
        for (String side : SIDES) {
            List<Map<String, Object>> items = items(payment, side);
            if (items.isEmpty()) continue;
            List<Object> products = new ArrayList<>();
            for (Map<String, Object> item : items) {
                Map<String, Object> product = Http.map(item.get("product"));
                boolean cancelled = isCancelled(payment, item);
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("id", Http.number(item.get("id")));
                view.put("vertical", side);
                view.put("type", "PRODUCT");
                view.put("name", product.get("name"));
                view.put("imageUrlSnapshot", product.get("image"));
                view.put("tenureInMonths", item.get("tenure") == null ? null : String.valueOf(item.get("tenure")));
                view.put("delivered", false);
                view.put("cancellable", !cancelled);
                view.put("returnable", false);
                view.put("state", cancelled ? "CANCELLED" : "ORDER_PLACED");
                view.put("status", List.of(cancelled ? Http.obj("label", "Cancelled", "type", "ERROR")
                        : Http.obj("label", "Order placed", "type", "SUCCESS")));
                products.add(view);
            }
            Map<String, Object> order = Http.obj("vertical", side, "id", orderId(payment, side), "displayId", displayId(payment, side),
                    "label", side + " ORDER", "products", products);
            // rented products may be bought out (PostOrderApi): the order offers it
            if (side.equals("RENT")) order.put("ttpConfig", Http.obj("imageUrl", Http.map(Http.map(store.seed.get("postorder")).get("tto")).get("widgetImage")));
            orders.add(order);
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("id", payment.id);
        details.put("actionType", "CART_CHECKOUT");
        details.put("orders", orders);
        details.put("payment", Http.obj("totalAmount", Http.rupees(payment.amount)));
        return Http.ok(details);
    }

    /** OrderCancelDto {enrichments {questions}, order}: the products of the order and whether each may be cancelled. */
    private MockResponse cancellable(Call call, String orderId) {
        Long id = Http.number(orderId);
        Store.Payment payment = id == null ? null : payment(call, id / 10);
        String side = id == null ? null : side(id);
        if (payment == null || side == null || items(payment, side).isEmpty()) {
            return Http.error(404, "ORDER_NOT_FOUND", "Order " + orderId + " not found");
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> item : items(payment, side)) {
            Map<String, Object> product = Http.map(item.get("product"));
            boolean cancelled = isCancelled(payment, item);
            products.add(Http.obj(
                    "cancellability", Http.obj("isCancellable", !cancelled, "reason", cancelled ? "Already cancelled" : null),
                    "id", Http.number(item.get("id")),
                    "imageUrlSnapshot", product.get("image"),
                    "lineOfProducts", side,
                    "name", product.get("name"),
                    "price", Http.rupees(price(item, side)),
                    "state", cancelled ? "CANCELLED" : "ORDER_PLACED",
                    "type", "PRODUCT"));
        }
        Map<String, Object> order = Http.obj("displayId", displayId(payment, side), "id", id,
                "productsCount", products.size(), "state", "ORDER_PLACED", "vertical", side, "products", products);
        List<Object> options = new ArrayList<>();
        String[] reasons = {"Ordered by mistake", "Found a better price", "Delivery is too late", "Other"};
        for (int i = 0; i < reasons.length; i++) options.add(Http.obj("id", String.valueOf(i + 1), "isActive", true, "option", reasons[i]));
        Map<String, Object> question = Http.obj("id", 1L, "isActive", true, "isRequired", true, "options", options,
                "questionStatement", "Why do you want to cancel?", "questionType", "SINGLE_SELECT");
        return Http.ok(Http.obj("enrichments", Http.obj("questions", List.of(question)), "order", order));
    }

    /**
     * Body ProductsAndEnrichmentsHeader {products [{id, type}], enrichments, addressId}: cancels
     * those products of the order (each must be in it and not yet cancelled), returns their stock
     * and answers OrderCancelConfirmationDto with the refund.
     */
    private MockResponse cancel(Call call, String orderId) {
        Long id = Http.number(orderId);
        Store.Payment payment = id == null ? null : payment(call, id / 10);
        String side = id == null ? null : side(id);
        if (payment == null || side == null || items(payment, side).isEmpty()) {
            return Http.error(404, "ORDER_NOT_FOUND", "Order " + orderId + " not found");
        }
        Map<String, Object> body = call.body();
        List<Object> wanted = body == null ? new ArrayList<>() : Http.list(body.get("products"));
        if (wanted.isEmpty()) return Http.error(400, "NO_PRODUCTS", "Choose the products to cancel");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Object entry : wanted) {
            Long productId = Http.number(Http.map(entry).get("id"));
            Map<String, Object> item = null;
            for (Map<String, Object> candidate : items(payment, side)) {
                if (Http.number(candidate.get("id")).equals(productId)) item = candidate;
            }
            if (item == null) return Http.error(400, "NOT_IN_ORDER", "Product " + productId + " is not in this order");
            if (isCancelled(payment, item)) return Http.error(400, "ALREADY_CANCELLED", "Product " + productId + " is already cancelled");
            if (!chosen.contains(item)) chosen.add(item);
        }
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> item : chosen) {
            payment.cancelledItemIds.add(Http.number(item.get("id")));
            Map<String, Object> product = store.products.get(Http.number(Http.map(item.get("product")).get("id")));
            long left = Http.number(product.get("availableQuantity")) + Http.number(item.get("quantity"));
            product.put("availableQuantity", left);
            product.put("available", left > 0);
            Map<String, Object> shown = Http.map(item.get("product"));
            cards.add(Http.obj("imageUrlSnapshot", shown.get("image"), "title", shown.get("name"),
                    "subtitle", "Quantity " + item.get("quantity")));
        }
        Object paid = Http.map(Http.map(payment.cart.get(side.equals("RENT") ? "rentCart" : "buyCart")).get("total")).get("value");
        long refund = Math.round(((Number) paid).doubleValue() * total(chosen, side) / total(items(payment, side), side));
        Map<String, Object> order = Http.obj("displayId", displayId(payment, side), "id", String.valueOf(id),
                "productCards", cards, "productsCount", (long) cards.size(), "refundAmount", Http.money(refund));
        return Http.ok(Http.obj("status", "CANCELLED", "message", "Your cancellation request has been placed",
                "errorMessage", null, "order", order));
    }

    /**
     * SubscriptionsResponseDto {subscriptions}: the caller's rented items (vertical
     * BRABEVEX_RENTAL; any other vertical has none), newest order first. Active ones may be
     * renewed or bought out.
     */
    private MockResponse subscriptions(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to see your subscriptions");
        List<Object> subscriptions = new ArrayList<>();
        List<Store.Payment> mine = completed(call);
        for (int i = mine.size() - 1; i >= 0 && "BRABEVEX_RENTAL".equals(call.query("vertical")); i--) {
            Store.Payment payment = mine.get(i);
            for (Map<String, Object> item : items(payment, "RENT")) {
                if (isCancelled(payment, item)) continue;
                Map<String, Object> shown = Http.map(item.get("product"));
                Map<String, Object> product = store.products.get(Http.number(shown.get("id")));
                long tenure = Http.number(item.get("tenure"));
                java.time.LocalDate start = payment.created.plusDays(Http.number(product.get("deliveryDays")));
                boolean active = !java.time.LocalDate.now().isBefore(start);
                Map<String, Object> subscription = new LinkedHashMap<>();
                subscription.put("orderId", orderId(payment, "RENT"));
                subscription.put("entityId", Http.number(item.get("id")));
                subscription.put("entityType", "PRODUCT");
                subscription.put("catalogProductId", Http.number(shown.get("id")));
                subscription.put("vertical", product.get("vertical"));
                subscription.put("acquisitionType", "RENT");
                subscription.put("displayId", payment.rentOrderId);
                subscription.put("name", shown.get("name"));
                subscription.put("imageUrlSnapshot", shown.get("image"));
                subscription.put("tenureInMonths", tenure);
                subscription.put("meanMonthlyRental", (double) price(item, "RENT"));
                subscription.put("createdAt", payment.created.toString());
                subscription.put("promiseDate", start.toString());
                subscription.put("tenureStartDate", active ? start.toString() : null);
                subscription.put("tenureEndDate", active ? start.plusMonths(tenure).toString() : null);
                subscription.put("state", active ? "ACTIVE" : "PENDING");
                subscription.put("displayState", active ? "Active" : "Delivery pending");
                subscription.put("isCancellable", !active);
                subscription.put("isReturnable", active);
                subscription.put("valueAddedServices", new ArrayList<>());
                subscription.put("actions", active ? List.of("RENEW", "BUY") : List.of());
                subscriptions.add(subscription);
            }
        }
        return Http.ok(Http.obj("subscriptions", subscriptions));
    }

    // region helpers

    private List<Store.Payment> completed(Call call) {
        List<Store.Payment> mine = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (payment.owner.equals(call.owner) && payment.status.equals("COMPLETED")) mine.add(payment);
        }
        return mine;
    }

    /** The caller's completed payment of that id, or null. */
    private Store.Payment payment(Call call, Long id) {
        if (call.user == null || id == null) return null;
        Store.Payment payment = store.payments.get(id);
        return payment == null || !payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED") ? null : payment;
    }

    /** The cart items of one side of the payment's cart (RentalCartItemDto / BuyCartItemDto maps). */
    private static List<Map<String, Object>> items(Store.Payment payment, String side) {
        Map<String, Object> cart = payment.cart;
        List<Object> raw = side.equals("RENT")
                ? Http.list(Http.map(cart.get("rentCart")).get("rentalCartItems"))
                : Http.list(Http.map(cart.get("buyCart")).get("buyCartItems"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object item : raw) items.add(Http.map(item));
        return items;
    }

    private static boolean isCancelled(Store.Payment payment, Map<String, Object> item) {
        return payment.cancelledItemIds.contains(Http.number(item.get("id")));
    }

    private static long orderId(Store.Payment payment, String side) {
        return payment.id * 10 + (side.equals("RENT") ? 1 : 2);
    }

    private static String side(long orderId) {
        long kind = orderId % 10;
        return kind == 1 ? "RENT" : kind == 2 ? "BUY" : null;
    }

    private static String displayId(Store.Payment payment, String side) {
        return side.equals("RENT") ? payment.rentOrderId : payment.buyOrderId;
    }

    /** The monthly rent (rent) or the selling price (buy) of one unit of the item. */
    private static long price(Map<String, Object> item, String side) {
        Object amount = Http.map(item.get(side.equals("RENT") ? "monthlyRentalPrice" : "sellingPrice")).get("value");
        return ((Number) amount).longValue();
    }

    /** The items' prices times quantities. */
    private static long total(List<Map<String, Object>> items, String side) {
        long sum = 0;
        for (Map<String, Object> item : items) sum += price(item, side) * Http.number(item.get("quantity"));
        return sum;
    }

    // endregion
}
