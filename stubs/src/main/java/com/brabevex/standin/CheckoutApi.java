package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Checkout of the cart (CartService.createPayment, getOrderSummary, getUpsellOffer):
 * POST v1/carts/{cartId}/createPayment, GET v1/carts/payments/{paymentId}/summary,
 * GET v1/offers/upsell-offer?paymentId=. A payment stays PENDING until confirm(id) (the test hook
 * StandInServer.confirmPayment); then its cart items become orders and leave the cart.
 */
final class CheckoutApi implements Api {

    private final Store store;
    private final CartApi carts;

    CheckoutApi(Store store, CartApi carts) {
        this.store = store;
        this.carts = carts;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if ((p = call.match("POST", "v1/carts/*/createPayment")) != null) return createPayment(call, p[0]);
        if ((p = call.match("GET", "v1/carts/payments/*/summary")) != null) return summary(call, p[0]);
        if (call.match("GET", "v1/offers/upsell-offer") != null) return upsell(call);
        return null;
    }

    /**
     * Body {"gstin"[, "isAutopaySelected"]}. Needs a logged-in user, a cart that can check out
     * (items in stock and delivered to the pincode, minimum order value met) and a delivery
     * address. Answers CreatePaymentResponseDto {cart, paymentDetails {id, payable, discounts}}.
     */
    private MockResponse createPayment(Call call, String cartId) {
        if (call.owner == null) return Http.noSession();
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to place your order");
        Store.Cart cart = store.cart(call.owner);
        if (!cartId.equals(String.valueOf(cart.id))) return Http.error(404, "CART_NOT_FOUND", "Cart " + cartId + " not found");
        Map<String, Object> view = carts.view(call.owner, cart, call.pincode(), true);
        if (cart.items.isEmpty()) return Http.error(400, "EMPTY_CART", "Your cart is empty");
        if (!Boolean.TRUE.equals(view.get("canCheckout"))) {
            return Http.error(400, "CANNOT_CHECKOUT", String.valueOf(view.get("errorMessage")));
        }
        if (!Boolean.TRUE.equals(view.get("hasPassedMov"))) {
            return Http.error(400, "MINIMUM_ORDER_VALUE", "Your rental cart is below the minimum order value");
        }
        if (cart.shippingAddressId == null) return Http.error(400, "ADDRESS_REQUIRED", "Please choose a delivery address");
        Map<String, Object> body = call.body();
        String gstin = body == null ? null : Http.text(body.get("gstin"));
        if (gstin != null && !gstin.isEmpty() && !gstin.matches("[0-9]{2}[A-Z0-9]{13}")) {
            return Http.error(400, "INVALID_GSTIN", "Please enter a valid GSTIN");
        }
        if (body != null && body.get("isAutopaySelected") != null) cart.autopaySelected = Boolean.TRUE.equals(body.get("isAutopaySelected"));

        long[] sums = carts.payable(cart);
        Set<Long> itemIds = new HashSet<>();
        for (Store.Cart.Item item : cart.items) itemIds.add(item.id);
        Store.Payment payment = new Store.Payment(store.nextId("payment"), call.owner, cart.id, view, sums[0], itemIds);
        store.payments.put(payment.id, payment);

        Map<String, Object> details = new LinkedHashMap<>();
        details.put("id", payment.id);
        details.put("payable", Http.obj("total", Http.rupees(sums[0]), "byCashPreTax", Http.rupees(sums[0]), "byCashPostTax", Http.rupees(sums[0])));
        details.put("discounts", Http.obj("total", Http.rupees(sums[1] + sums[2]), "viaOffers", Http.rupees(sums[1]), "viaCatalog", Http.rupees(sums[2])));
        return Http.ok(Http.obj("cart", view, "paymentDetails", details, "message", "Payment created"));
    }

    /** Marks the payment made: its cart items become a rent and / or a buy order, leave the cart and the stock. */
    boolean confirm(long paymentId) {
        Store.Payment payment = store.payments.get(paymentId);
        if (payment == null) return false;
        if (payment.status.equals("COMPLETED")) return true;
        payment.status = "COMPLETED";
        Map<String, Object> cart = Http.map(payment.cart);
        if (!Http.list(Http.map(cart.get("rentCart")).get("rentalCartItems")).isEmpty()) payment.rentOrderId = "RNT-" + (100000 + payment.id);
        if (!Http.list(Http.map(cart.get("buyCart")).get("buyCartItems")).isEmpty()) payment.buyOrderId = "BUY-" + (100000 + payment.id);
        for (Object item : concat(Http.list(Http.map(cart.get("rentCart")).get("rentalCartItems")),
                Http.list(Http.map(cart.get("buyCart")).get("buyCartItems")))) {
            Map<String, Object> product = store.products.get(Http.number(Http.map(Http.map(item).get("product")).get("id")));
            long left = Math.max(0, Http.number(product.get("availableQuantity")) - Http.number(Http.map(item).get("quantity")));
            product.put("availableQuantity", left);
            product.put("available", left > 0);
        }
        Store.Cart live = store.carts.get(payment.owner);
        if (live != null && live.id == payment.cartId) {
            live.items.removeIf(item -> payment.itemIds.contains(item.id));
            if (live.items.isEmpty()) live.coupons.clear();
        }
        return true;
    }

    /** OrderSummaryDataDto {summary: SummaryDataDto}: PENDING until confirmed, then COMPLETED with the orders. */
    private MockResponse summary(Call call, String paymentId) {
        Store.Payment payment = payment(call, paymentId);
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment " + paymentId + " not found");
        Map<String, Object> cart = payment.cart;
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("paymentStatus", payment.status);
        summary.put("smsPaymentStatus", payment.status);
        summary.put("paymentAmount", Http.money(payment.amount));
        summary.put("totalOrderItemsCount", cart.get("totalCartItemsCount"));
        summary.put("totalSavings", cart.get("totalSavings"));
        Map<String, Object> rentCart = Http.map(cart.get("rentCart"));
        Map<String, Object> buyCart = Http.map(cart.get("buyCart"));
        List<Object> rentItems = Http.list(rentCart.get("rentalCartItems"));
        List<Object> buyItems = Http.list(buyCart.get("buyCartItems"));
        Map<String, Object> soonest = null;
        for (Object item : concat(rentItems, buyItems)) {
            Map<String, Object> product = store.products.get(Http.number(Http.map(Http.map(item).get("product")).get("id")));
            if (soonest == null || Http.number(product.get("deliveryDays")) < Http.number(soonest.get("deliveryDays"))) soonest = product;
        }
        summary.put("earliestDeliveryDate", soonest == null ? null : Catalogue.delivery(soonest).get("value"));
        if (!rentItems.isEmpty()) {
            Map<String, Object> order = order(payment.rentOrderId, rentItems, "monthlyRentalPrice", rentCart);
            order.put("rentalOrderItemsCount", rentCart.get("rentalCartItemsCount"));
            order.put("isKycRequired", true);
            summary.put("rentOrder", order);
        }
        if (!buyItems.isEmpty()) {
            Map<String, Object> order = order(payment.buyOrderId, buyItems, "sellingPrice", buyCart);
            order.put("buyOrderItemsCount", buyCart.get("buyCartItemsCount"));
            summary.put("buyOrder", order);
        }
        return Http.ok(Http.obj("summary", summary));
    }

    /** RentOrderDto / BuyOrderDto of the items (display id only once the order is placed). */
    private static Map<String, Object> order(String displayId, List<Object> items, String priceKey, Map<String, Object> side) {
        List<Object> products = new ArrayList<>();
        for (Object entry : items) {
            Map<String, Object> item = Http.map(entry);
            Map<String, Object> product = Http.map(item.get("product"));
            products.add(Http.obj("id", Http.number(product.get("id")), "name", product.get("name"),
                    "price", Http.map(item.get(priceKey)).get("value"), "lineOfProduct", item.get("lineOfProduct")));
        }
        Map<String, Object> first = Http.map(Http.map(items.get(0)).get("product"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", displayId == null ? null : Http.number(displayId.substring(4)));
        order.put("displayId", displayId);
        order.put("description", products.size() + (products.size() == 1 ? " product" : " products"));
        order.put("products", products);
        order.put("paidAmount", side.get("total"));
        order.put("thumbnail", first.get("image"));
        order.put("totalSavings", side.get("totalSavings"));
        // A placed order links to the user's orders (the status page's timeline card).
        if (displayId != null) {
            order.put("applicableAction", Http.obj("deeplink", "brabevex://my/orders",
                    "imageUrl", "https://images.example/banners/track-order.png"));
        }
        return order;
    }

    private static List<Object> concat(List<Object> a, List<Object> b) {
        List<Object> both = new ArrayList<>(a);
        both.addAll(b);
        return both;
    }

    /** UpsellOfferResponse: after a completed payment the seed's upsell offer, before it none. */
    private MockResponse upsell(Call call) {
        String paymentId = call.query("paymentId");
        Store.Payment payment = paymentId == null ? null : payment(call, paymentId);
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment " + paymentId + " not found");
        Map<String, Object> offer = null;
        if (payment.status.equals("COMPLETED")) {
            List<Map<String, Object>> upsells = Offers.of(store, "UPSELL", List.of("RENT", "BUY_NEW", "BUY_REFURBISHED"));
            if (!upsells.isEmpty()) offer = Offers.view(upsells.get(0), null, null);
        }
        return Http.ok(Http.obj("offer", offer));
    }

    /** The caller's payment of that id, or null. */
    private Store.Payment payment(Call call, String paymentId) {
        Long id = Http.number(paymentId);
        Store.Payment payment = id == null ? null : store.payments.get(id);
        return payment == null || !payment.owner.equals(call.owner) ? null : payment;
    }
}
