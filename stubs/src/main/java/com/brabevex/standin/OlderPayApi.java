package com.brabevex.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older payment screens' backend (com/brabevex/android/network/ApiClient.kt: payment/, paymentsetting/,
 * upfrontpay/, invoice/), on the store's payments (Store.payments, the one store of every kind of payment):
 * GET orders/current (the pending payment of the user's cart), GET orders/cart_summary, POST vouchers/apply,
 * GET vouchers/validation, GET payments/preferred (the seed's saved cards and UPI addresses), GET panem/saved_cards,
 * GET payments/{shortlink}/methods (the seed's banks), GET payments/{shortlink}/autopay, GET payments/dortarix_order,
 * GET payments/card_bins|card_info|card_eligibility/{bin} (the seed's card BINs), GET payments/supported_banks,
 * POST payments/capture (a Razorpay payment id pay_… for the payment marks it made, CheckoutApi.confirm),
 * POST users/{id}/autopay/register, GET users/{id}/autopay/amount (an autopay registration: a payment of the
 * outstanding, at least one rupee), POST users/{id}/autopay/registration_response (the gateway's result the
 * registration page posts: a charged registration pays it and saves the card as the autopay method),
 * GET / DELETE users/{id}/autopay, POST users/{id}/autopay/cards, DELETE users/{id}/cards/{reference},
 * GET users/{id}/invoice (the outstanding and the user's payments), GET users/{id}/upfront_offers and
 * POST users/{id}/upfront_payments (a prepaid-rent payment). The user is the caller's session, whatever id the path
 * names. Models of these screens answer without the {"success", "data"} envelope except where the app's model
 * reads it (capture, card_info, supported_banks, orders/current).
 */
final class OlderPayApi implements Api {

    /** The monthly rent the upfront offers are priced on. */
    private static final long MONTHLY_RENT = 1499;
    private static final int[][] UPFRONT_OFFERS = {{1, 0}, {3, 5}, {6, 10}, {12, 15}};

    private final Store store;
    private final CheckoutApi checkout;
    private final CartApi carts;
    /** owner -> the autopay method (a card) */
    private final Map<String, Map<String, Object>> mandates = new HashMap<>();
    /** owner -> references of saved cards deleted */
    private final Map<String, Set<String>> deletedCards = new HashMap<>();

    OlderPayApi(Store store, CheckoutApi checkout, CartApi carts) {
        this.store = store;
        this.checkout = checkout;
        this.carts = carts;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if (call.match("GET", "orders/current") != null) return order(call);
        if (call.match("GET", "orders/cart_summary") != null) return cartSummary(call);
        if (call.match("POST", "vouchers/apply") != null) return applyVoucher(call);
        if (call.match("GET", "vouchers/validation") != null) return vouchers(call, null, false, "");
        if (call.match("GET", "payments/preferred") != null) return preferred(call);
        if (call.match("GET", "panem/saved_cards") != null) return call.user == null ? Http.noSession() : Http.json(200, savedCards(call));
        if (call.match("GET", "payments/dortarix_order") != null) return dortarixOrder(call);
        if (call.match("GET", "payments/supported_banks") != null) return supportedBanks();
        if (call.match("POST", "payments/capture") != null) return capture(call);
        if ((p = call.match("GET", "payments/card_bins/*")) != null) return cardBin(p[0]);
        if ((p = call.match("GET", "payments/card_info/*")) != null) return cardInfo(p[0]);
        if ((p = call.match("GET", "payments/card_eligibility/*")) != null) return cardEligibility(p[0]);
        if ((p = call.match("GET", "payments/*/methods")) != null) return banks();
        if ((p = call.match("GET", "payments/*/autopay")) != null) return autopayAvailability(call, p[0]);
        if (call.match("POST", "users/*/autopay/register") != null) return register(call, Http.text(bodyOf(call).get("payment_identifier")));
        if (call.match("GET", "users/*/autopay/amount") != null) return register(call, null);
        if (call.match("POST", "users/*/autopay/registration_response") != null) return registrationResponse(call);
        if (call.match("POST", "users/*/autopay/cards") != null) return call.user == null ? Http.noSession() : Http.json(200, Http.obj("success", true));
        if (call.match("GET", "users/*/autopay") != null) return autopay(call);
        if (call.match("DELETE", "users/*/autopay") != null) return cancelAutopay(call);
        if ((p = call.match("DELETE", "users/*/cards/*")) != null) return deleteCard(call, p[1]);
        if (call.match("GET", "users/*/invoice") != null) return invoice(call);
        if (call.match("GET", "users/*/upfront_offers") != null) return upfrontOffers(call);
        if (call.match("POST", "users/*/upfront_payments") != null) return upfrontPayment(call);
        return null;
    }

    private static Map<String, Object> bodyOf(Call call) {
        Map<String, Object> body = call.body();
        return body == null ? new HashMap<>() : body;
    }

    private Map<String, Object> seed() {
        return Http.map(store.seed.get("payments"));
    }

    /** The caller's payment of that id or shortlink (pl_<id>), or null. */
    private Store.Payment payment(Call call, String idOrShortlink) {
        if (idOrShortlink == null || call.owner == null) return null;
        Long id = Http.number(idOrShortlink.startsWith("pl_") ? idOrShortlink.substring(3) : idOrShortlink);
        Store.Payment payment = id == null ? null : store.payments.get(id);
        return payment == null || !payment.owner.equals(call.owner) ? null : payment;
    }

    /** A payment of no cart (rent, dues, autopay registration) of the caller. */
    private Store.Payment newPayment(Call call, long amount, String actionType) {
        // an empty cart, as CartDto: confirming the payment places no order
        Map<String, Object> noCart = Http.obj("rentCart", Http.obj("rentalCartItems", new ArrayList<>()),
                "buyCart", Http.obj("buyCartItems", new ArrayList<>()));
        Store.Payment payment = new Store.Payment(store.nextId("payment"), call.owner, -1, noCart, amount, new HashSet<>());
        payment.actionType = actionType;
        store.payments.put(payment.id, payment);
        return payment;
    }

    private static Map<String, Object> offerValidation(boolean error, String message, List<Object> vouchers, Object applied) {
        Map<String, Object> validation = new LinkedHashMap<>();
        validation.put("error", error);
        validation.put("message", message);
        validation.put("vouchers", vouchers);
        validation.put("appliedVoucher", applied);
        return validation;
    }

    // ---- checkout of the cart

    /** The pending payment of the caller's cart (made now if the cart changed since), in the app's envelope. */
    private MockResponse order(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to place your order");
        Store.Cart cart = store.cart(call.owner);
        if (cart.items.isEmpty()) return Http.error(400, "EMPTY_CART", "Your cart is empty");
        Set<Long> itemIds = new HashSet<>();
        for (Store.Cart.Item item : cart.items) itemIds.add(item.id);
        Store.Payment payment = null;
        for (Store.Payment each : store.payments.values()) {
            if (each.owner.equals(call.owner) && each.cartId == cart.id && each.status.equals("PENDING") && each.itemIds.equals(itemIds)) payment = each;
        }
        if (payment == null) {
            Map<String, Object> view = carts.view(call.owner, cart, call.pincode(), true);
            payment = new Store.Payment(store.nextId("payment"), call.owner, cart.id, view, carts.payable(cart)[0], itemIds);
            store.payments.put(payment.id, payment);
        }
        Map<String, Object> order = Http.obj("amount", String.valueOf(payment.amount), "payment_shortlink", "pl_" + payment.id,
                "payment_id", payment.id);
        return Http.ok(Http.obj("order", order, "offerError", offerValidation(false, "", new ArrayList<>(), null)));
    }

    private MockResponse cartSummary(Call call) {
        if (call.owner == null) return Http.noSession();
        Store.Cart cart = store.cart(call.owner);
        long[] sums = carts.payable(cart);
        List<Object> items = new ArrayList<>();
        long count = 0;
        for (Store.Cart.Item item : cart.items) {
            Map<String, Object> product = store.products.get(item.productId);
            Long unit = product == null ? null : Catalogue.price(product, item.tenure);
            items.add(Http.obj("sell_price", String.valueOf(unit == null ? 0 : unit), "list_price", "0", "quantity", item.quantity));
            count += item.quantity;
        }
        String coupon = cart.coupons.isEmpty() ? null : cart.coupons.values().iterator().next();
        return Http.json(200, Http.obj("cart_id", cart.id, "count", count, "package_count", cart.items.size(), "total", sums[0],
                "items", items, "coupon_type", coupon == null ? null : "Coupon", "voucher", coupon == null ? null : Http.obj("code", coupon)));
    }

    private List<Object> couponCodes() {
        List<Object> codes = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("offers"))) {
            Map<String, Object> offer = Http.map(entry);
            Object code = offer.get("code");
            if (code != null) codes.add(Http.obj("code", code, "description", offer.get("title")));
        }
        return codes;
    }

    /** Body {"code"}: a code of the seed's offers applies to the cart; any other is refused with the codes there are. */
    private MockResponse applyVoucher(Call call) {
        if (call.owner == null) return Http.noSession();
        String code = Http.text(bodyOf(call).get("code"));
        for (Object entry : couponCodes()) {
            if (Http.map(entry).get("code").equals(code)) {
                store.cart(call.owner).coupons.put("RENT", code);
                return vouchers(call, "Offer applied", false, code);
            }
        }
        return vouchers(call, "This code is not valid", true, code);
    }

    private MockResponse vouchers(Call call, String message, boolean error, String applied) {
        if (call.owner == null) return Http.noSession();
        String code = applied;
        if (code == null || code.isEmpty()) {
            Store.Cart cart = store.cart(call.owner);
            code = cart.coupons.isEmpty() ? "" : cart.coupons.values().iterator().next();
        }
        return Http.json(200, offerValidation(error, message == null ? "" : message, couponCodes(), Http.obj("code", code)));
    }

    // ---- saved methods, banks and cards

    /** The seed's saved cards of the caller as the older SavedCard (the number shows its first and last four digits). */
    private List<Object> savedCards(Call call) {
        List<Object> cards = new ArrayList<>();
        if (call.user == null) return cards;
        Set<String> deleted = deletedCards.getOrDefault(call.owner, new HashSet<>());
        for (Object entry : Http.list(Http.map(seed().get("savedCards")).get(String.valueOf(call.user.get("id"))))) {
            Map<String, Object> card = Http.map(entry);
            String token = Http.text(card.get("token"));
            if (deleted.contains(token)) continue;
            String masked = Http.text(card.get("maskedCardNumber")).replace(" ", "");
            String brand = Http.text(card.get("brand"));
            String first = bin(brand, card.get("issuer"));
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("card_reference", token);
            saved.put("card_token", token);
            saved.put("card_number", first.substring(0, 4) + "XXXXXXXX" + masked.substring(masked.length() - 4));
            saved.put("card_isin", first);
            saved.put("name_on_card", card.get("nameOnCard"));
            saved.put("card_exp_month", String.format("%02d", Http.number(card.get("expiryMonth"))));
            saved.put("card_exp_year", String.valueOf(Http.number(card.get("expiryYear"))));
            saved.put("card_brand", brand);
            saved.put("card_type", card.get("type"));
            saved.put("card_issuer", card.get("issuer"));
            saved.put("nickname", card.get("title"));
            saved.put("eligible_for_auto_pay", "credit".equals(card.get("type")));
            cards.add(saved);
        }
        return cards;
    }

    /** The seed BIN of the card's brand and bank (the first of the brand when the bank has none). */
    private String bin(String brand, Object issuer) {
        String found = null;
        for (Object entry : Http.list(seed().get("cardBins"))) {
            Map<String, Object> bin = Http.map(entry);
            if (!String.valueOf(bin.get("brand")).equalsIgnoreCase(brand)) continue;
            if (found == null || String.valueOf(bin.get("bank_code")).equalsIgnoreCase(String.valueOf(issuer))) found = Http.text(bin.get("bin"));
        }
        return found == null ? "400000" : found;
    }

    private MockResponse preferred(Call call) {
        if (call.user == null) return Http.noSession();
        List<Object> vpas = new ArrayList<>();
        for (Object vpa : Http.list(Http.map(seed().get("savedVpas")).get(String.valueOf(call.user.get("id"))))) {
            vpas.add(Http.obj("vpa", vpa, "name", call.user.get("first_name")));
        }
        return Http.json(200, Http.obj("cards", savedCards(call), "vpas", vpas));
    }

    private MockResponse banks() {
        List<Object> banks = new ArrayList<>();
        for (Object entry : Http.list(seed().get("banks"))) {
            Map<String, Object> bank = Http.map(entry);
            banks.add(Http.obj("description", bank.get("name"), "payment_method", "NB_" + bank.get("code"), "payment_method_type", "NB"));
        }
        return Http.json(200, banks);
    }

    private MockResponse supportedBanks() {
        List<Object> banks = new ArrayList<>();
        for (Object entry : Http.list(seed().get("cardBins"))) {
            Map<String, Object> bin = Http.map(entry);
            if ("credit".equals(bin.get("type"))) banks.add(Http.obj("bank", bin.get("bank"), "image", null));
        }
        return Http.ok(Http.obj("supportedBanks", banks));
    }

    private Map<String, Object> binOf(String number) {
        for (Object entry : Http.list(seed().get("cardBins"))) {
            Map<String, Object> bin = Http.map(entry);
            if (number.startsWith(String.valueOf(bin.get("bin")))) return bin;
        }
        return null;
    }

    /** Autopay takes credit cards only. */
    private MockResponse cardBin(String number) {
        Map<String, Object> bin = binOf(number);
        if (bin == null) return Http.json(200, Http.obj("bin", number, "auto_pay_eligible", false));
        return Http.json(200, Http.obj("bin", bin.get("bin"), "brand", bin.get("brand"), "bank", bin.get("bank"),
                "auto_pay_eligible", "credit".equals(bin.get("type"))));
    }

    private MockResponse cardInfo(String number) {
        Map<String, Object> bin = binOf(number);
        if (bin != null && "credit".equals(bin.get("type"))) return Http.ok(Http.obj("isSupported", true, "bank", bin.get("bank")));
        return Http.json(200, Http.obj("success", false, "error", Http.obj("code", "CARD_NOT_SUPPORTED",
                "message", bin == null ? "This card is not supported for Auto Pay" : "Auto Pay needs a credit card of a supported bank")));
    }

    private MockResponse cardEligibility(String number) {
        Map<String, Object> bin = binOf(number);
        boolean eligible = bin != null && "credit".equals(bin.get("type"));
        return Http.json(200, Http.obj("eligible", eligible, "message", eligible ? null : "Auto Pay needs a credit card"));
    }

    private MockResponse deleteCard(Call call, String reference) {
        if (call.user == null) return Http.noSession();
        deletedCards.computeIfAbsent(call.owner, k -> new HashSet<>()).add(reference);
        return Http.json(200, Http.obj("success", true));
    }

    // ---- paying a payment

    private MockResponse dortarixOrder(Call call) {
        Store.Payment payment = payment(call, call.query("shortlink"));
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment not found");
        return Http.json(200, Http.obj("order_id", "dtx_" + payment.id, "amount", String.valueOf(payment.amount),
                "return_url", "https://pay.shop.example/return/" + payment.id));
    }

    /** A rent or dues payment (not a cart checkout) may be paid with autopay. */
    private MockResponse autopayAvailability(Call call, String shortlink) {
        Store.Payment payment = payment(call, shortlink);
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment not found");
        return Http.json(200, Http.obj("autopay_enabled", !payment.actionType.equals("CART_CHECKOUT")));
    }

    /** Body {razorpay_payment_id, payment_id}: a Razorpay payment id (pay_…) of the caller's pending payment makes it. */
    private MockResponse capture(Call call) {
        Map<String, Object> body = bodyOf(call);
        Store.Payment payment = payment(call, Http.text(body.get("payment_id")));
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment not found");
        String razorpayId = Http.text(body.get("razorpay_payment_id"));
        if (razorpayId == null || !razorpayId.startsWith("pay_")) {
            return Http.json(200, Http.obj("success", false, "data", Http.obj("captured", false, "payment_id", payment.id)));
        }
        checkout.confirm(payment.id);
        payment.meta.put("mode", "UPI");
        return Http.ok(Http.obj("captured", true, "payment_id", payment.id));
    }

    // ---- autopay

    private long outstanding(Call call) {
        long due = 0;
        for (Store.Payment payment : store.payments.values()) {
            if (payment.owner.equals(call.owner) && payment.status.equals("PENDING") && payment.actionType.equals("UPFRONT_RENT")) due += payment.amount;
        }
        return due;
    }

    /**
     * An autopay registration: the payment of the shortlink, or (none) a new payment of the outstanding, at least
     * one rupee. Answers the PaymentRequest the registration charges.
     */
    private MockResponse register(Call call, String shortlink) {
        if (call.user == null) return Http.noSession();
        Store.Payment payment = payment(call, shortlink);
        if (payment == null) payment = newPayment(call, Math.max(1, outstanding(call)), "AUTOPAY_REGISTRATION");
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("amount", (double) payment.amount);
        request.put("customer_id", "cust_" + call.user.get("id"));
        request.put("email", call.user.get("email_id"));
        request.put("contact", call.user.get("contact_no"));
        request.put("payment_id", String.valueOf(payment.id));
        request.put("callback_url", "https://payments.example/auto-debit/callback");
        request.put("return_url", "https://payments.example/auto-debit/callback");
        return Http.json(200, request);
    }

    /**
     * Body {payment_id, razorpay_payment_id, card_number (the card charged)}: what the registration page posts once the
     * gateway charged. A pay_… id makes the payment and saves the card as the autopay method; answers the status
     * the page redirects with (CHARGED or FAILED).
     */
    private MockResponse registrationResponse(Call call) {
        if (call.user == null) return Http.noSession();
        Map<String, Object> body = bodyOf(call);
        Store.Payment payment = payment(call, Http.text(body.get("payment_id")));
        if (payment == null) return Http.error(404, "PAYMENT_NOT_FOUND", "Payment not found");
        String razorpayId = Http.text(body.get("razorpay_payment_id"));
        String number = Http.text(body.get("card_number"));
        if (razorpayId == null || !razorpayId.startsWith("pay_") || number == null || number.length() < 12) {
            return Http.json(200, Http.obj("status", "FAILED"));
        }
        checkout.confirm(payment.id);
        payment.meta.put("mode", "Autopay card");
        Map<String, Object> bin = binOf(number);
        Map<String, Object> card = Http.obj("last_four_digits", number.substring(number.length() - 4),
                "expiry_month", Http.text(body.get("expiry_month")), "expiry_year", Http.text(body.get("expiry_year")),
                "card_brand", bin == null ? "CARD" : bin.get("brand"), "bank_code", bin == null ? null : bin.get("bank_code"));
        mandates.put(call.owner, Http.obj("instrument_type", "CARD", "instrument_id", "mandate_" + payment.id,
                "failed_attempt_count", 0, "payment_method", Http.obj("card", card)));
        return Http.json(200, Http.obj("status", "CHARGED"));
    }

    private MockResponse autopay(Call call) {
        if (call.user == null) return Http.noSession();
        Map<String, Object> mandate = mandates.get(call.owner);
        Store.Payment last = null;
        for (Store.Payment payment : store.payments.values()) {
            if (payment.owner.equals(call.owner) && payment.status.equals("COMPLETED")) last = payment;
        }
        LocalDate due = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("last_payment_amount", last == null ? null : (double) last.amount);
        summary.put("last_payment_date", last == null ? null : last.created.toString());
        summary.put("upcoming_payment_amount", (double) MONTHLY_RENT);
        summary.put("upcoming_payment_date", due.toString());
        summary.put("days_until_due", (double) (due.toEpochDay() - LocalDate.now().toEpochDay()));
        return Http.json(200, Http.obj("enabled", mandate != null, "instrument", mandate, "summary", summary));
    }

    private MockResponse cancelAutopay(Call call) {
        if (call.user == null) return Http.noSession();
        if (mandates.remove(call.owner) == null) return Http.error(404, "NO_AUTOPAY", "Auto Pay is not on");
        return Http.json(200, Http.obj("success", true));
    }

    // ---- invoice and upfront rent

    /** The outstanding (pending rent payments; the latest one settles it) and every payment of the caller, newest first. */
    private MockResponse invoice(Call call) {
        if (call.user == null) return Http.noSession();
        List<Object> payments = new ArrayList<>();
        Store.Payment settle = null;
        for (Store.Payment payment : store.payments.values()) {
            if (!payment.owner.equals(call.owner)) continue;
            if (payment.status.equals("PENDING") && payment.actionType.equals("UPFRONT_RENT")) settle = payment;
            Object mode = payment.meta.get("mode");
            payments.add(0, Http.obj("id", String.valueOf(payment.id), "amount", (double) payment.amount, "date", payment.created.toString(),
                    "mode", mode == null ? "" : mode, "status", payment.status.equals("COMPLETED") ? "Paid" : "Pending",
                    "description", payment.actionType));
        }
        long due = outstanding(call);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("outstanding_amount", (double) due);
        summary.put("total_outstanding", (double) due);
        summary.put("due_date", LocalDate.now().plusDays(5).toEpochDay() * 86400000L);
        summary.put("payment_shortlink", settle == null ? null : "pl_" + settle.id);
        summary.put("payment_id", settle == null ? null : settle.id);
        return Http.json(200, Http.obj("summary", summary,
                "breakdown", Http.obj("previous_outstanding", 0.0, "current_charges", (double) due, "credits", 0.0, "amount", (double) due),
                "payments", payments));
    }

    private List<Map<String, Object>> offers() {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (int[] plan : UPFRONT_OFFERS) {
            int months = plan[0];
            long full = MONTHLY_RENT * months;
            long savings = full * plan[1] / 100;
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("duration", months);
            offer.put("offerId", months);
            offer.put("savings", (double) savings);
            offer.put("paymentAmount", (double) (full - savings));
            offer.put("offerAmount", (double) (full - savings) / months); // a month's share, as the upfront rows read it
            offer.put("savingsText", plan[1] + "% off");
            offer.put("mostPopular", months == 6);
            offer.put("selected", months == 1);
            offer.put("message", months + (months == 1 ? " month" : " months"));
            offer.put("saveText", "₹" + savings);
            offer.put("roundedSavings", savings);
            offer.put("roundedPaymentAmount", full - savings);
            offer.put("actualRentForDuration", (double) full);
            offers.add(offer);
        }
        return offers;
    }

    private MockResponse upfrontOffers(Call call) {
        if (call.user == null) return Http.noSession();
        Map<String, Object> billing = new LinkedHashMap<>();
        billing.put("subscriptionValue", (double) MONTHLY_RENT);
        billing.put("currentOutstanding", 0.0);
        billing.put("outstanding", (double) outstanding(call));
        billing.put("previousOutstanding", 0.0);
        billing.put("currentMonthDiscounts", 0.0);
        billing.put("dueDate", LocalDate.now().plusDays(5).toEpochDay() * 86400000L);
        return Http.json(200, Http.obj("offers", offers(), "billingInfo", billing, "customerIdentifier", call.user.get("identifier"),
                "subscriptionValue", (double) MONTHLY_RENT, "subscriptionId", call.user.get("id")));
    }

    /** Body {"offer_id"}: a pending payment of the offer's amount. */
    private MockResponse upfrontPayment(Call call) {
        if (call.user == null) return Http.noSession();
        Long offerId = Http.number(bodyOf(call).get("offer_id"));
        for (Map<String, Object> offer : offers()) {
            if (Http.number(offer.get("offerId")).equals(offerId)) {
                Store.Payment payment = newPayment(call, Http.number(offer.get("roundedPaymentAmount")), "UPFRONT_RENT");
                return Http.json(200, Http.obj("payment_shortlink", "pl_" + payment.id, "payment_id", payment.id,
                        "amount", String.valueOf(payment.amount)));
            }
        }
        return Http.error(404, "OFFER_NOT_FOUND", "Offer " + offerId + " not found");
    }
}
