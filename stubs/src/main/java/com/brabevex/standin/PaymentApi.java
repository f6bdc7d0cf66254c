package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The vittie payment screen's backend (com/brabevex/vittie/network/PaymentService.kt):
 * POST v1/payments/config?identifier= (PaymentInfoDto of a payment made by createPayment or by the
 * subscription checkout, ZenithApi: tenant 2, its cart holds the city plan),
 * POST v1/carts/{cartId}/create-checkout-order, POST v1/unlmtd/carts/cart-checkout (tenant 2's order),
 * GET v1/payments/cardBin and v2/payments/card-bin,
 * POST v1/payments/verify-vpa, POST v1/payments/processRazorpayPayment and
 * processRazorpayAutopayPayment, GET payments/process (the Dortarix order of a shortlink),
 * POST v1/products/renewal-transaction and v1/tto/carts/checkout (the order of a renewal or buy-out payment).
 * A payment answers its own kind (user_action_type: CART_CHECKOUT, RENEWAL_TRANSACTION,
 * RENT_TO_PURCHASE_ORDER, OUTSTANDING_SETTLEMENT) and what its kind needs in meta.
 * Banks, wallets, card BINs, UPI handles, saved instruments and EMI plans come from the seed's
 * "payments". The order (the transaction of a renewal or buy-out; none for dues) must be created
 * before a payment can be confirmed; confirming with a
 * Razorpay payment id (pay_…) marks the payment made (CheckoutApi.confirm); status FAILED only
 * records the failed attempt.
 */
final class PaymentApi implements Api {

    private final Store store;
    private final CheckoutApi checkout;
    /** payment id -> what the payment screen did with it */
    private final Map<Long, Attempt> attempts = new HashMap<>();

    PaymentApi(Store store, CheckoutApi checkout) {
        this.store = store;
        this.checkout = checkout;
    }

    /** The server side of one payment screen session. */
    private static final class Attempt {
        /** the checkout order number, once create-checkout-order succeeded */
        Long checkoutOrderId;
        /** "UPI" / "CARD" when the order was created with an autopay mandate */
        String mandate;
        int failures;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if (call.match("POST", "v1/payments/config") != null) return config(call);
        if ((p = call.match("POST", "v1/carts/*/create-checkout-order")) != null) return createOrder(call, p[0]);
        if (call.match("POST", "v1/unlmtd/carts/cart-checkout") != null) return createUnlmtdOrder(call);
        if (call.match("POST", "v1/products/renewal-transaction") != null) return createTransaction(call, "RENEWAL_TRANSACTION");
        if (call.match("POST", "v1/tto/carts/checkout") != null) return createTransaction(call, "RENT_TO_PURCHASE_ORDER");
        if (call.match("GET", "v1/payments/cardBin") != null || call.match("GET", "v2/payments/card-bin") != null) return cardBin(call);
        if (call.match("POST", "v1/payments/verify-vpa") != null) return verifyVpa(call);
        if (call.match("POST", "v1/payments/processRazorpayPayment") != null) return process(call, false);
        if (call.match("POST", "v1/payments/processRazorpayAutopayPayment") != null) return process(call, true);
        if (call.match("GET", "payments/process") != null) return dortarixOrder(call);
        return null;
    }

    private Map<String, Object> seed() {
        return Http.map(store.seed.get("payments"));
    }

    /** The caller's payment of that id, or null. */
    private Store.Payment payment(Call call, Object id) {
        Long number = Http.number(id);
        Store.Payment payment = number == null ? null : store.payments.get(number);
        return payment == null || call.owner == null || !payment.owner.equals(call.owner) ? null : payment;
    }

    private Attempt attempt(Store.Payment payment) {
        return attempts.computeIfAbsent(payment.id, k -> new Attempt());
    }

    /**
     * PaymentInfoDto: the payment, its options (regular and, for rent carts offered autopay, autopay), the summary.
     * A renewal payment (its cart's "renewal", RenewalsApi) takes the renewals autopay flow: eligibility and
     * selection as its summary chose, the widgets from renewals.paymentAutopay.
     */
    private MockResponse config(Call call) {
        Store.Payment payment = payment(call, call.query("identifier"));
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment " + call.query("identifier") + " not found");
        if (payment.status.equals("COMPLETED")) return Http.error(400, "PAYMENT_COMPLETED", "This payment is already complete");
        Attempt attempt = attempt(payment);
        Map<String, Object> user = call.user == null ? Map.of() : call.user;
        Store.Cart cart = store.carts.get(payment.owner);
        boolean rent = !Http.list(Http.map(payment.cart.get("rentCart")).get("rentalCartItems")).isEmpty();
        Map<String, Object> renewal = Http.map(payment.cart.get("renewal"));
        boolean autopayEligible = renewal != null ? Boolean.TRUE.equals(renewal.get("isEligibleForAutopay"))
                : rent && cart != null && Boolean.TRUE.equals(cart.autopaySelected);

        Map<String, Object> autopay = Http.obj("isEligible", autopayEligible,
                "isSelected", autopayEligible && Boolean.TRUE.equals(renewal != null ? renewal.get("isAutopaySelected") : cart.autopaySelected),
                "uiFlow", renewal != null ? "renewals" : "newOrder",
                "maxMandateAmount", payment.amount * 2);
        Map<String, Object> details = new java.util.LinkedHashMap<>();
        details.put("id", payment.id);
        Object cityPlanId = payment.cart.get("cityPlanId");
        details.put("tenant_id", cityPlanId == null ? 1 : 2);
        details.put("amount", String.valueOf(payment.amount));
        details.put("amount_in_paises", payment.amount * 100);
        details.put("currency", "INR");
        details.put("billing_name", user.get("first_name"));
        details.put("billing_email", user.get("email_id"));
        details.put("billing_telephone_number", user.get("contact_no"));
        details.put("customer_identifier", user.get("identifier"));
        details.put("shortlink", "pl_" + payment.id);
        details.put("status", 0);
        details.put("gateway", "RAZORPAY");
        details.put("user_action_type", payment.actionType);
        details.put("user_action_id", attempt.checkoutOrderId == null ? -1 : attempt.checkoutOrderId);
        Map<String, Object> meta = Http.obj("cartId", payment.cartId < 0 ? null : payment.cartId, "pincode", Http.number(call.pincode()),
                "cityId", Http.number(call.header("x-city-id")), "autopay", autopay, "cityPlanId", cityPlanId);
        meta.putAll(payment.meta);
        details.put("meta", meta);

        Map<String, Object> gateway = Http.obj("name", "Razorpay", "id", 1, "gateway", "RAZORPAY",
                "config", Http.obj("key_id", seed().get("razorpayKeyId")),
                "order", Http.obj("order_id", "order_" + payment.id, "payment_id", payment.id,
                        "amount", (double) payment.amount * 100, "currency", "INR"));
        List<Object> methods = new ArrayList<>();
        List<Object> cards = savedOf("savedCards", call);
        List<Object> vpas = new ArrayList<>();
        for (Object vpa : savedOf("savedVpas", call)) vpas.add(Http.obj("vpa", vpa, "nameAtBank", user.get("first_name")));
        if (!cards.isEmpty()) methods.add(method(8, "SAVED_CARD", "Saved Cards", gateway, Http.obj("savedCards", cards)));
        if (!vpas.isEmpty()) methods.add(method(9, "SAVED_VPA", "Saved UPI", gateway, Http.obj("savedVPAs", Http.obj("vpas", vpas))));
        methods.add(method(1, "CARD", "Credit / Debit Card", gateway, Http.obj()));
        methods.add(method(2, "UPI", "UPI", gateway, Http.obj("upi", Http.obj("collect", true, "savedVPAs", savedOf("savedVpas", call)))));
        methods.add(method(3, "UPI_INTENT", "UPI Apps", gateway, Http.obj("upiIntent", Http.obj("intent", true))));
        Map<String, Object> banks = new java.util.LinkedHashMap<>();
        Map<String, Object> popular = new java.util.LinkedHashMap<>();
        for (Object entry : Http.list(seed().get("banks"))) {
            Map<String, Object> bank = Http.map(entry);
            Map<String, Object> view = Http.obj("code", bank.get("code"), "name", bank.get("name"), "iconURL", bank.get("iconURL"));
            banks.put((String) bank.get("code"), view);
            if (Boolean.TRUE.equals(bank.get("popular"))) popular.put((String) bank.get("code"), view);
        }
        methods.add(method(4, "NETBANKING", "Net Banking", gateway, Http.obj("banks", banks, "popularBanks", popular)));
        methods.add(method(5, "WALLET", "Wallets", gateway, Http.obj("wallets", seed().get("wallets"))));
        methods.add(method(6, "PAYLATER", "Pay Later", gateway, Http.obj("payLater", seed().get("payLater"))));
        methods.add(method(7, "EMI", "No Cost EMI", gateway, Http.obj("emiOptions", emiOptions(payment))));

        List<Object> autopayMethods = null;
        if (autopayEligible) {
            autopayMethods = new ArrayList<>();
            // a mandate is made for the gateway's customer of this user
            Map<String, Object> mandateGateway = new java.util.LinkedHashMap<>(gateway);
            mandateGateway.put("customer", Http.obj("id", "cust_" + user.get("id")));
            autopayMethods.add(method(11, "CARD_AUTOPAY", "Card", mandateGateway, Http.obj()));
            autopayMethods.add(method(12, "UPI_AUTOPAY", "UPI", mandateGateway, Http.obj("upi", Http.obj("collect", true))));
            autopayMethods.add(method(13, "UPI_INTENT_AUTOPAY", "UPI Apps", mandateGateway, Http.obj("upiIntent", Http.obj("intent", true))));
        }

        String total = Http.rupees(payment.amount);
        Map<String, Object> summary = Http.obj("title", "Payment Summary",
                "lineItems", List.of(line("Order total", total)),
                "totals", List.of(line("Amount payable", total)),
                "summaryTotals", List.of(line("Amount payable", total)),
                "isViewMoreVisible", true, "footerTexts", List.of());
        Map<String, Object> info = Http.obj("payment", details, "paymentMethods", methods, "paymentSummary", summary);
        if (autopayMethods != null) info.put("autopayPaymentMethods", autopayMethods);
        if (renewal != null) {
            info.put("uiConfigurations", Http.obj("autopay", Http.obj("renewals", Http.map(store.seed.get("renewals")).get("paymentAutopay"))));
        }
        return Http.ok(info);
    }

    /** LineItemsItemDto: key and value as lists of TextItemDto. */
    private static Map<String, Object> line(String key, String value) {
        return Http.obj("key", List.of(Http.obj("value", key)), "value", List.of(Http.obj("value", value)));
    }

    private static Map<String, Object> method(int configId, String name, String label, Map<String, Object> gateway, Map<String, Object> data) {
        return Http.obj("paymentConfigId", configId, "paymentMethod", name, "uiConfig", Http.obj("label", label),
                "paymentGateway", gateway, "data", data);
    }

    private List<Object> savedOf(String kind, Call call) {
        if (call.user == null) return new ArrayList<>();
        return Http.list(Http.map(seed().get(kind)).get(String.valueOf(call.user.get("id"))));
    }

    /**
     * EmiOptionsDto: the seeded banks' credit-card plans for the amount (no-cost plans carry the interest as discount);
     * bank_interest is the interest in rupees, interest the yearly rate as a fraction (14% is 0.14).
     */
    private Map<String, Object> emiOptions(Store.Payment payment) {
        Map<String, Object> banks = new java.util.LinkedHashMap<>();
        Map<String, Object> plans = new java.util.LinkedHashMap<>();
        for (Object entry : Http.list(seed().get("emiPlans"))) {
            Map<String, Object> bank = Http.map(entry);
            String code = (String) bank.get("bank_code");
            banks.put(code, Http.obj("code", code, "name", bank.get("bank_name")));
            double rate = ((Number) bank.get("interest")).doubleValue();
            boolean noCost = Boolean.TRUE.equals(bank.get("noCost"));
            List<Object> list = new ArrayList<>();
            for (Object t : Http.list(bank.get("tenures"))) {
                int tenure = ((Number) t).intValue();
                double interest = Math.round(payment.amount * rate / 1200 * (tenure + 1) / 2 * 100) / 100.0;
                double discount = noCost ? interest : 0;
                double pay = payment.amount - discount;
                list.add(Http.obj("tenure", tenure, "bank_code", code, "bank_name", bank.get("bank_name"),
                        "bank_interest", interest, "interest", rate / 100, "ncemi_available", noCost, "ncemi_discount", discount,
                        "original_payment_amount", (double) payment.amount, "original_payment_amount_paisas", payment.amount * 100,
                        "payment_amount", pay, "payment_amount_paisas", Math.round(pay * 100),
                        "payable_to_bank", pay + interest, "emi_amount", Math.round((pay + interest) / tenure * 100) / 100.0));
            }
            plans.put(code, list);
        }
        return Http.obj("banksList", banks, "cc_emis", plans, "dc_emis", Http.obj(), "razorpayOrderId", "order_" + payment.id);
    }

    /**
     * Body CheckoutBody {autopay {instrumentType, instrumentProvider}, isAutopaySelected,
     * deviceParameters}. The cart must still hold what the pending payment was made for.
     */
    private MockResponse createOrder(Call call, String cartId) {
        if (call.owner == null) return Http.noSession();
        Store.Payment payment = null;
        for (Store.Payment each : store.payments.values()) {
            if (each.owner.equals(call.owner) && String.valueOf(each.cartId).equals(cartId) && each.status.equals("PENDING")) payment = each;
        }
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "No pending payment for cart " + cartId);
        if (call.query("cityId") == null || call.query("pincode") == null) return Http.error(400, "LOCATION_REQUIRED", "City and pincode are required");
        Store.Cart cart = store.carts.get(call.owner);
        java.util.Set<Long> itemIds = new java.util.HashSet<>();
        if (cart != null) for (Store.Cart.Item item : cart.items) itemIds.add(item.id);
        if (!itemIds.equals(payment.itemIds)) return Http.error(409, "CART_CHANGED", "Your cart has changed. Please review it again");
        Attempt attempt = attempt(payment);
        Map<String, Object> body = call.body();
        Map<String, Object> autopay = body == null ? null : Http.map(body.get("autopay"));
        String instrument = autopay == null ? null : Http.text(autopay.get("instrumentType"));
        if (instrument != null && !instrument.equals("UPI") && !instrument.equals("CARD")) {
            return Http.error(400, "INVALID_INSTRUMENT", "Autopay is set up by UPI or card only");
        }
        if (attempt.checkoutOrderId == null) attempt.checkoutOrderId = store.nextId("checkoutOrder");
        attempt.mandate = instrument;
        return Http.ok(Http.obj("orderId", attempt.checkoutOrderId, "paymentId", payment.id));
    }

    /**
     * Body RenewalTransactionBody {paymentId, products, appliedCoupon, autopay {instrumentType}} or
     * TtoOrderBody {paymentId, products, appliedCoupon}: the order of a pending renewal or buy-out
     * payment; its products and coupon must be the ones the payment was made for.
     */
    private MockResponse createTransaction(Call call, String kind) {
        Map<String, Object> body = call.body();
        Store.Payment payment = body == null ? null : payment(call, body.get("paymentId"));
        if (payment == null || !payment.status.equals("PENDING") || !payment.actionType.equals(kind)) {
            return Http.error(404, "PAYMENT_NOT_FOUND", "No pending payment");
        }
        Map<String, Object> paid = kind.equals("RENEWAL_TRANSACTION") ? payment.meta : Http.map(payment.meta.get("payloadMeta"));
        Map<String, Object> coupon = Http.map(paid.get("appliedCoupon"));
        Map<String, Object> sent = Http.map(body.get("appliedCoupon"));
        if (!ids(paid.get("products")).equals(ids(body.get("products")))
                || !java.util.Objects.equals(coupon == null ? null : coupon.get("code"), sent == null ? null : Http.text(sent.get("code")))) {
            return Http.error(409, "PAYMENT_CHANGED", "Your order has changed. Please review it again");
        }
        Map<String, Object> autopay = Http.map(body.get("autopay"));
        String instrument = autopay == null ? null : Http.text(autopay.get("instrumentType"));
        if (instrument != null && !instrument.equals("UPI") && !instrument.equals("CARD")) {
            return Http.error(400, "INVALID_INSTRUMENT", "Autopay is set up by UPI or card only");
        }
        Attempt attempt = attempt(payment);
        if (attempt.checkoutOrderId == null) attempt.checkoutOrderId = store.nextId("checkoutOrder");
        attempt.mandate = instrument;
        return Http.ok(Http.obj("id", attempt.checkoutOrderId, "paymentId", payment.id));
    }

    /** The ids of the products listed (those not marked isSelected false). */
    private static java.util.Set<Long> ids(Object products) {
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (Object entry : Http.list(products)) {
            Map<String, Object> product = Http.map(entry);
            if (!Boolean.FALSE.equals(product.get("isSelected"))) ids.add(Http.number(product.get("id")));
        }
        return ids;
    }

    /** Body UnlmtdOrderBody {gringottsPaymentId, pincode, cityPlanId, cityId}: the order of a pending subscription payment. */
    private MockResponse createUnlmtdOrder(Call call) {
        Map<String, Object> body = call.body();
        Store.Payment payment = body == null ? null : payment(call, body.get("gringottsPaymentId"));
        if (payment == null || !payment.status.equals("PENDING")) return Http.error(404, "PAYMENT_NOT_FOUND", "No pending payment");
        Long cityId = Http.number(body.get("cityId"));
        Long pincode = Http.number(body.get("pincode"));
        if (cityId == null || cityId <= 0 || pincode == null || pincode <= 0) return Http.error(400, "LOCATION_REQUIRED", "City and pincode are required");
        Long cityPlanId = Http.number(payment.cart.get("cityPlanId"));
        if (cityPlanId == null || !cityPlanId.equals(Http.number(body.get("cityPlanId")))) {
            return Http.error(409, "PLAN_CHANGED", "Your plan has changed. Please review it again");
        }
        Attempt attempt = attempt(payment);
        if (attempt.checkoutOrderId == null) attempt.checkoutOrderId = store.nextId("checkoutOrder");
        return Http.ok(Http.obj("orderId", attempt.checkoutOrderId, "paymentId", payment.id));
    }

    /** BinDataV2Dto of the card's first six digits; an EMI bank code must match the card's bank. */
    private MockResponse cardBin(Call call) {
        String bin = call.query("bin");
        if (bin == null || !bin.matches("[0-9]{6,}")) return Http.error(400, "INVALID_BIN", "Enter a valid card number");
        for (Object entry : Http.list(seed().get("cardBins"))) {
            Map<String, Object> card = Http.map(entry);
            if (!bin.startsWith((String) card.get("bin"))) continue;
            String bankCode = call.query("bankCode");
            boolean wrongBank = bankCode != null && !bankCode.equals(card.get("bank_code"));
            Map<String, Object> data = Http.obj("id", card.get("bin"), "bank", card.get("bank"), "bank_code", card.get("bank_code"),
                    "type", card.get("type"), "brand", card.get("brand"), "country", "IN", "emi", card.get("emi"),
                    "can_save", true, "hasError", wrongBank,
                    "autoPay", Http.obj("eligible", "credit".equals(card.get("type")),
                            "message", "credit".equals(card.get("type")) ? null : "Autopay needs a credit card"));
            if (wrongBank) data.put("message", "This card is not issued by the selected bank");
            return Http.ok(data);
        }
        return Http.ok(Http.obj("id", bin.substring(0, 6), "hasError", true, "message", "This card is not supported"));
    }

    /** Body {"vpa"}: a well-formed address on a known handle is verified with the holder's name. */
    private MockResponse verifyVpa(Call call) {
        Map<String, Object> body = call.body();
        String vpa = body == null ? null : Http.text(body.get("vpa"));
        if (vpa == null || !vpa.matches("[A-Za-z0-9.\\-_]{2,256}@[A-Za-z]{2,64}")) {
            return Http.ok(Http.obj("verify", false, "autoPay", Http.obj("eligible", false, "message", "Invalid UPI ID")));
        }
        String handle = vpa.substring(vpa.indexOf('@') + 1).toLowerCase();
        boolean known = Http.list(seed().get("upiHandles")).contains(handle);
        String name = call.user == null ? null : Http.text(call.user.get("first_name"));
        return Http.ok(Http.obj("verify", known, "name", known ? name : null,
                "autoPay", Http.obj("eligible", known, "message", known ? null : "This UPI ID does not support autopay")));
    }

    /**
     * Body {razorpay_payment_id, payment_id[, status]}. FAILED records the attempt; otherwise a
     * Razorpay payment id for a payment whose order was created marks it made. The autopay call
     * also needs the order's mandate; with no Razorpay id it answers the payment's state.
     */
    private MockResponse process(Call call, boolean autopay) {
        Map<String, Object> body = call.body();
        Store.Payment payment = body == null ? null : payment(call, body.get("payment_id"));
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment not found");
        Attempt attempt = attempt(payment);
        String razorpayId = Http.text(body.get("razorpay_payment_id"));
        String status = Http.text(body.get("status"));
        if ("FAILED".equals(status)) {
            attempt.failures++;
            return Http.ok(Http.obj("paymentSuccess", false, "message", "Payment failed"));
        }
        if (payment.status.equals("COMPLETED")) return Http.ok(Http.obj("paymentSuccess", true, "message", ""));
        if (autopay && (razorpayId == null || razorpayId.isEmpty())) return Http.ok(Http.obj("paymentSuccess", false, "message", "Payment pending"));
        if (attempt.checkoutOrderId == null && !payment.actionType.equals("OUTSTANDING_SETTLEMENT")) {
            return Http.error(400, "ORDER_NOT_CREATED", "The order was not created for this payment");
        }
        if (autopay && attempt.mandate == null) return Http.error(400, "NO_MANDATE", "Autopay was not set up for this order");
        if (razorpayId == null || !razorpayId.startsWith("pay_")) return Http.error(400, "INVALID_PAYMENT", "Unknown Razorpay payment");
        checkout.confirm(payment.id);
        return Http.ok(Http.obj("paymentSuccess", true, "message", ""));
    }

    /** DortarixOrderDto of the payment behind a shortlink (pl_<id>). */
    private MockResponse dortarixOrder(Call call) {
        String shortlink = call.query("identifier");
        Store.Payment payment = shortlink == null || !shortlink.startsWith("pl_") ? null : payment(call, shortlink.substring(3));
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment not found");
        return Http.ok(Http.obj("order_id", "dtx_" + payment.id, "amount", String.valueOf(payment.amount),
                "return_url", "https://pay.shop.example/return/" + payment.id));
    }
}
