package com.brabevex.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older subscription screens' endpoints (network/SubscriptionService, AccountApiClient.AuthApi and
 * ApiClient loyalty calls, all under v1/legacy/), answered raw (no envelope) as the older Retrofit
 * stack reads them. They work on the same orders as OrdersApi: the caller's subscription is the
 * rented items of its completed payments that are not cancelled (active from the delivery day,
 * pending before it), so both versions of the subscription screens agree.
 *
 * Requests (pause 1, swap 2, terminate 3) are recorded with the reason the form built; a
 * termination is recorded with its dues: the monthly rent of every subscribed item (the month the
 * pickup falls in), which the termination summary then shows, less what was paid towards them.
 * A bank account (IFSC checked) may be saved for a refund.
 *
 * Loyalty: every rented item earns its month's rent (times its quantity) in fCash; the rewards are
 * unlocked for a customer with an order and held while termination dues are unpaid. The store
 * offers each rentable product as a package (3 months free, for its 3-month rent in fCash) and
 * the DISCOUNT_PACKS; redeeming checks the points and the balance, and the package joins the
 * subscription as a loyalty package. The passbook lists what was earned and spent.
 *
 * Order tracking: each order side (rent, buy) of a completed payment is a delivery activity,
 * scheduled until its delivery day (order date plus the products' delivery days), then delivered;
 * a scheduled one offers three time slots on its day until one is confirmed. A terminated
 * subscription adds a pickup.
 */
final class OlderSubsApi implements Api {

    /** id, cash (rupees off the rent), points (fCash), title */
    private static final Object[][] DISCOUNT_PACKS = {
            {1L, 100L, 100L, "₹100 off your rent"},
            {2L, 250L, 240L, "₹250 off your rent"},
            {3L, 500L, 450L, "₹500 off your rent"},
    };
    private static final String[] REQUEST_TYPES = {null, "pause", "swap", "terminate"};
    private static final String[][] SLOTS = {{"09:00", "12:00"}, {"12:00", "15:00"}, {"15:00", "18:00"}};
    private static final Pattern REQUESTED_DATE = Pattern.compile("Requested Date : (\\d{1,2})/(\\d{1,2})/(\\d{4})");

    private final Store store;
    /** owner -> requests filed, oldest first ({id, request_type, type, reason, created, dues, pickup_date}) */
    private final Map<String, List<Map<String, Object>>> requests = new HashMap<>();
    /** owner -> saved bank account */
    private final Map<String, Map<String, Object>> bankAccounts = new HashMap<>();
    /** owner -> fCash spent ({description, amount < 0, date}), oldest first */
    private final Map<String, List<Map<String, Object>>> spent = new HashMap<>();
    /** owner -> loyalty packages redeemed ({id, product, points, tenure, created, opted}) */
    private final Map<String, List<Map<String, Object>>> redeemed = new HashMap<>();
    /** owner -> rupees of rent taken off by discount packs */
    private final Map<String, Long> discounts = new HashMap<>();
    /** logistic activity id -> confirmed slot id, or 0 for a reschedule asked for */
    private final Map<Long, Long> slotChoices = new HashMap<>();

    OlderSubsApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (!call.path.startsWith("v1/legacy/")) return null;
        if (call.user == null) return raw(401, "Please log in");
        String[] p;
        if (call.match("GET", "v1/legacy/subscription") != null) return subscription(call);
        if (call.match("GET", "v1/legacy/subscription/details") != null) return details(call);
        if (call.match("POST", "v1/legacy/subscription/requests") != null) return request(call);
        if (call.match("POST", "v1/legacy/subscription/bank-accounts") != null) return bankAccount(call);
        if (call.match("POST", "v1/legacy/subscription/termination/payments") != null) return duesPayment(call);
        if (call.match("GET", "v1/legacy/invoices") != null) return invoice(call);
        if (call.match("GET", "v1/legacy/loyalty/account") != null) return Http.json(200, account(call));
        if (call.match("GET", "v1/legacy/loyalty/packages") != null) return loyaltyStore(call);
        if (call.match("POST", "v1/legacy/loyalty/redeem") != null) return redeem(call);
        if (call.match("POST", "v1/legacy/loyalty/discount-packs/apply") != null) return applyPacks(call);
        if (call.match("GET", "v1/legacy/loyalty/passbook") != null) return passbook(call);
        if ((p = call.match("POST", "v1/legacy/loyalty/fcash-offers/*/*")) != null) return fcashOffer(call, p[0], p[1]);
        if (call.match("GET", "v1/legacy/order-tracking/activities") != null) return Http.json(200, activities(call));
        if ((p = call.match("PUT", "v1/legacy/order-tracking/activities/*")) != null) return updateActivity(call, p[0]);
        return null;
    }

    private static MockResponse raw(int status, String message) {
        return Http.json(status, Http.obj("message", message));
    }

    // region the caller's rented items

    /** A rented item of a completed payment: the payment, the cart item, its product. */
    private static final class Rented {
        Store.Payment payment;
        Map<String, Object> item;
        Map<String, Object> product;

        long rent() {
            return ((Number) Http.map(item.get("monthlyRentalPrice")).get("value")).longValue() * Http.number(item.get("quantity"));
        }

        LocalDate deliveryDay() {
            Object days = product == null ? null : product.get("deliveryDays");
            return payment.created.plusDays(days == null ? 0 : Http.number(days));
        }

        boolean active() {
            return !LocalDate.now().isBefore(deliveryDay());
        }
    }

    private List<Store.Payment> completed(Call call) {
        List<Store.Payment> mine = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (payment.owner.equals(call.owner) && payment.status.equals("COMPLETED")) mine.add(payment);
        }
        return mine;
    }

    private static List<Map<String, Object>> items(Store.Payment payment, String side) {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> cart = side.equals("RENT") ? Http.map(payment.cart.get("rentCart")) : Http.map(payment.cart.get("buyCart"));
        if (cart == null) return items;
        for (Object raw : Http.list(cart.get(side.equals("RENT") ? "rentalCartItems" : "buyCartItems"))) {
            Map<String, Object> item = Http.map(raw);
            if (!payment.cancelledItemIds.contains(Http.number(item.get("id")))) items.add(item);
        }
        return items;
    }

    /** The caller's subscribed (rented, not cancelled) items, oldest order first. */
    private List<Rented> rented(Call call) {
        List<Rented> found = new ArrayList<>();
        for (Store.Payment payment : completed(call)) {
            for (Map<String, Object> item : items(payment, "RENT")) {
                Rented r = new Rented();
                r.payment = payment;
                r.item = item;
                r.product = store.products.get(Http.number(Http.map(item.get("product")).get("id")));
                found.add(r);
            }
        }
        return found;
    }

    // endregion

    // region subscription and requests

    /** Subscription {id, user_id, status, start_date, packages [SubscriptionPackage]}. */
    private MockResponse subscription(Call call) {
        List<Object> packages = new ArrayList<>();
        String start = null;
        for (Rented r : rented(call)) {
            Map<String, Object> shown = Http.map(r.item.get("product"));
            String day = r.deliveryDay().toString();
            if (start == null) start = r.payment.created.toString();
            Map<String, Object> pack = new LinkedHashMap<>();
            pack.put("id", Http.number(r.item.get("id")));
            pack.put("package_id", Http.number(shown.get("id")));
            pack.put("package_name", shown.get("name"));
            pack.put("price", String.valueOf(r.rent()));
            pack.put("status", r.active() ? "active" : "pending");
            pack.put("delivery_status", r.active() ? "delivered" : "scheduled");
            pack.put("displayStatus", r.active() ? "active" : "delivery_scheduled");
            pack.put("displayDate", day);
            pack.put("created_at", r.payment.created.toString());
            pack.put("is_loyalty_package", false);
            pack.put("loyalty_billing_enabled", false);
            pack.put("includedItems", List.of(Http.obj("id", Http.number(r.item.get("id")), "item_id", Http.number(shown.get("id")),
                    "item_name", shown.get("name"), "price", String.valueOf(r.rent()), "status", r.active() ? "active" : "pending",
                    "delivery_status", r.active() ? "delivered" : "scheduled", "delivery_date", day,
                    "images", List.of(Http.obj("url", shown.get("image"))))));
            packages.add(pack);
        }
        for (Map<String, Object> free : redeemed.getOrDefault(call.owner, List.of())) packages.add(loyaltyPackage(free));
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("id", Http.number(call.user.get("id")));
        subscription.put("user_id", Http.number(call.user.get("id")));
        subscription.put("status", termination(call) != null ? "terminating" : "active");
        subscription.put("start_date", start);
        subscription.put("packages", packages);
        return Http.json(200, subscription);
    }

    /** A package redeemed with fCash, as SubscriptionPackage with its loyalty attributes and fCash offer. */
    private Map<String, Object> loyaltyPackage(Map<String, Object> free) {
        Map<String, Object> product = store.products.get(Http.number(free.get("product")));
        LocalDate created = (LocalDate) free.get("created");
        LocalDate end = created.plusMonths(Http.number(free.get("tenure")));
        long points = Http.number(free.get("points"));
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("id", Http.number(free.get("id")));
        pack.put("package_id", Http.number(product.get("id")));
        pack.put("package_name", product.get("title"));
        pack.put("price", String.valueOf(monthlyRent(product)));
        pack.put("status", "active");
        pack.put("displayStatus", "active");
        pack.put("displayDate", created.toString());
        pack.put("is_loyalty_package", true);
        pack.put("loyalty_billing_enabled", true);
        pack.put("includedItems", List.of(Http.obj("id", Http.number(free.get("id")), "item_name", product.get("title"),
                "images", List.of(Http.obj("url", product.get("image"))))));
        pack.put("loyaltyAttributes", Http.obj("id", Http.number(free.get("id")), "tenure", Http.number(free.get("tenure")),
                "points", points, "tenure_start_date", created.toString(), "tenure_end_date", end.toString(),
                "tenure_end_action", free.get("opted")));
        pack.put("fcash_offer", Http.obj("id", Http.number(free.get("id")), "duration", Http.number(free.get("tenure")),
                "fcash_amount", (double) points, "end_date", end.toString()));
        return pack;
    }

    /** The open termination request of the caller, or null. */
    private Map<String, Object> termination(Call call) {
        for (Map<String, Object> request : requests.getOrDefault(call.owner, List.of())) {
            if ("terminate".equals(request.get("type"))) return request;
        }
        return null;
    }

    /** Body {request_type, reason}: the request is filed; a termination with its dues. Answers {id, message}. */
    private MockResponse request(Call call) {
        Map<String, Object> body = call.body();
        Long type = body == null ? null : Http.number(body.get("request_type"));
        String reason = body == null ? null : Http.text(body.get("reason"));
        if (type == null || type < 1 || type > 3) return raw(400, "Unknown request type");
        if (reason == null || reason.trim().isEmpty()) return raw(422, "Please give a reason");
        List<Rented> subscribed = rented(call);
        if (subscribed.isEmpty()) return raw(409, "You have no active subscription");
        if (type == 3 && termination(call) != null) return raw(409, "Your termination request is already placed");
        List<Map<String, Object>> mine = requests.computeIfAbsent(call.owner, o -> new ArrayList<>());
        long id = store.nextId("legacy-request");
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", id);
        request.put("request_type", type);
        request.put("type", REQUEST_TYPES[type.intValue()]);
        request.put("reason", reason);
        request.put("created", LocalDate.now());
        String message;
        if (type == 3) {
            long dues = 0;
            for (Rented r : subscribed) dues += r.rent();
            request.put("dues", dues);
            request.put("paid", 0L);
            request.put("pickup_date", requestedDate(reason));
            message = String.format("Your termination request #%d is placed. Dues to clear: %s", id, Http.rupees(dues));
        } else {
            message = String.format("Your %s request #%d is placed. Our team will call you shortly.", REQUEST_TYPES[type.intValue()], id);
        }
        mine.add(request);
        return Http.json(200, Http.obj("id", id, "message", message));
    }

    /** The date of "Requested Date : d/m/yyyy" in the reason, else 14 days from now. */
    private static LocalDate requestedDate(String reason) {
        Matcher m = REQUESTED_DATE.matcher(reason);
        if (m.find()) {
            try {
                return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
            } catch (RuntimeException ignored) {
                // not a date: the default below
            }
        }
        return LocalDate.now().plusDays(14);
    }

    private long duesLeft(Map<String, Object> termination) {
        return termination == null ? 0 : Http.number(termination.get("dues")) - Http.number(termination.get("paid"));
    }

    /** SubscriptionDetails {termination {summary, breakup, pickup_date, stopped_date}, bank_details_count, bank_details}. */
    private MockResponse details(Call call) {
        Map<String, Object> details = new LinkedHashMap<>();
        Map<String, Object> termination = termination(call);
        if (termination != null) {
            long dues = Http.number(termination.get("dues"));
            long left = duesLeft(termination);
            LocalDate pickup = (LocalDate) termination.get("pickup_date");
            details.put("termination", Http.obj(
                    "summary", Http.obj("is_refund", false, "refund_amount", 0.0, "outstanding_amount", (double) left),
                    "breakup", Http.obj("outstanding_amount", (double) dues, "credit_wallet_amount", (double) (dues - left),
                            "total_outstanding", (double) left, "total_refund", 0.0),
                    "pickup_date", pickup.toString(), "stopped_date", pickup.toString()));
        }
        Map<String, Object> bank = bankAccounts.get(call.owner);
        details.put("bank_details_count", bank == null ? 0 : 1);
        if (bank != null) {
            details.put("bank_details", Http.obj("bank_name", bank.get("bank_name"), "account_number", bank.get("account_number"),
                    "bank_address", bank.get("branch_address")));
        }
        return Http.json(200, details);
    }

    /** Body BankAccountRequest: saved (the IFSC and account number checked). */
    private MockResponse bankAccount(Call call) {
        Map<String, Object> body = call.body();
        String ifsc = body == null ? null : Http.text(body.get("ifsc_code"));
        String number = body == null ? null : Http.text(body.get("account_number"));
        if (ifsc == null || !ifsc.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) return raw(422, "Enter a valid IFSC code");
        if (number == null || !number.matches("[0-9]+")) return raw(422, "Enter a valid account number");
        bankAccounts.put(call.owner, new LinkedHashMap<>(body));
        return Http.json(200, Http.obj("message", "Bank account saved"));
    }

    /** A payment (Payment {id, shortlink, amount}) of the dues left; the payment screen collects it. */
    private MockResponse duesPayment(Call call) {
        long left = duesLeft(termination(call));
        if (left <= 0) return raw(409, "You have no dues to clear");
        long id = store.nextId("legacy-payment");
        return Http.json(200, Http.obj("id", id, "shortlink", "dues-" + id, "amount", String.valueOf(left), "currency", "INR"));
    }

    /** InvoiceData {summary {outstanding_amount, due_date (epoch ms)}}: the termination dues left less the discount packs applied. */
    private MockResponse invoice(Call call) {
        long outstanding = Math.max(0, duesLeft(termination(call)) - discounts.getOrDefault(call.owner, 0L));
        long due = LocalDate.now().withDayOfMonth(1).plusMonths(1).toEpochDay() * 86_400_000L;
        return Http.json(200, Http.obj("summary", Http.obj("outstanding_amount", (double) outstanding, "due_date", due)));
    }

    // endregion

    // region loyalty

    private long earned(Call call) {
        long fcash = 0;
        for (Rented r : rented(call)) fcash += r.rent();
        return fcash;
    }

    private long spentTotal(Call call) {
        long total = 0;
        for (Map<String, Object> entry : spent.getOrDefault(call.owner, List.of())) total -= Http.number(entry.get("amount"));
        return total;
    }

    private long balance(Call call) {
        return earned(call) - spentTotal(call);
    }

    /** LoyaltyAccount. */
    private Map<String, Object> account(Call call) {
        boolean customer = !completed(call).isEmpty();
        boolean defaulter = duesLeft(termination(call)) - discounts.getOrDefault(call.owner, 0L) > 0;
        LocalDate unlock = customer ? LocalDate.now() : LocalDate.now().plusDays(30);
        return Http.obj("fcash", (double) balance(call), "available_cash", (double) balance(call),
                "is_unlocked", customer, "days_to_unlock", customer ? 0 : 30, "unlock_date", unlock.toString(),
                "is_defaulter", defaulter,
                "defaulter_message", defaulter ? "Please clear your dues to redeem your rewards" : null,
                "status", customer ? "active" : "inactive");
    }

    private static long monthlyRent(Map<String, Object> product) {
        long best = Long.MAX_VALUE;
        for (Object plan : Http.list(product.get("plans"))) {
            Map<String, Object> p = Http.map(plan);
            if (Http.number(p.get("tenure")) == 3) return Http.number(p.get("monthlyRental"));
            best = Math.min(best, Http.number(p.get("monthlyRental")));
        }
        return best == Long.MAX_VALUE ? 0 : best;
    }

    private static boolean rentable(Map<String, Object> product) {
        return "RENT".equals(product.get("lineOfProduct")) && !Http.list(product.get("plans")).isEmpty()
                && Catalogue.isAvailable(product);
    }

    /** A rentable product as a loyalty package (CIPackage): 3 months free for its 3-month rent in fCash. */
    private static Map<String, Object> packageView(Map<String, Object> product) {
        long id = Http.number(product.get("id"));
        List<Object> images = List.of(Http.obj("active", true, "sources", List.of(Http.obj("url", product.get("image"), "width", 480))));
        return Http.obj("id", id, "name", product.get("title"), "monthly_rental", monthlyRent(product), "total_items", 1,
                "thumbnails", images, "hero_images", images,
                "loyalty_configs", List.of(Http.obj("id", id, "package_id", id, "tenure_in_months", 3, "loyalty_points", monthlyRent(product))));
    }

    /** LoyaltyPackageGroup {packages, discount_packs}: with fcash=true, only what the balance buys. */
    private MockResponse loyaltyStore(Call call) {
        boolean affordable = "true".equals(call.query("fcash"));
        long balance = balance(call);
        List<Object> packages = new ArrayList<>();
        for (Map<String, Object> product : store.products.values()) {
            if (!rentable(product)) continue;
            if (affordable && monthlyRent(product) > balance) continue;
            packages.add(packageView(product));
        }
        List<Object> packs = new ArrayList<>();
        for (Object[] pack : DISCOUNT_PACKS) {
            if (affordable && (Long) pack[2] > balance) continue;
            packs.add(Http.obj("id", pack[0], "cash", pack[1], "points", pack[2], "title", pack[3], "description", pack[3]));
        }
        return Http.json(200, Http.obj("packages", packages, "discount_packs", packs));
    }

    private Map<String, Object> spend(Call call, String description, long points) {
        Map<String, Object> entry = Http.obj("description", description, "amount", -points, "date", LocalDate.now().toString());
        spent.computeIfAbsent(call.owner, o -> new ArrayList<>()).add(entry);
        return entry;
    }

    /** Refused unless the rewards are unlocked and no dues are pending. */
    private MockResponse locked(Call call) {
        Map<String, Object> account = account(call);
        if (!Boolean.TRUE.equals(account.get("is_unlocked"))) return raw(403, "Your rewards are still locked");
        if (Boolean.TRUE.equals(account.get("is_defaulter"))) return raw(403, "Please clear your dues to redeem your rewards");
        return null;
    }

    /** Body {city_id, order_source, packages [{package_id, points, tenure}]}: each package ordered for its fCash. */
    private MockResponse redeem(Call call) {
        MockResponse refused = locked(call);
        if (refused != null) return refused;
        Map<String, Object> body = call.body();
        List<Object> wanted = body == null ? List.of() : Http.list(body.get("packages"));
        if (wanted.isEmpty()) return raw(422, "Choose a package");
        long total = 0;
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object raw : wanted) {
            Map<String, Object> line = Http.map(raw);
            Map<String, Object> product = store.products.get(Http.number(line.get("package_id")));
            if (product == null || !rentable(product)) return raw(404, "No such package");
            Long points = Http.number(line.get("points"));
            if (points == null || points != monthlyRent(product)) return raw(409, "The package's fCash price has changed");
            total += points;
            products.add(product);
        }
        if (total > balance(call)) return raw(402, "Not enough fCash");
        for (Map<String, Object> product : products) {
            long points = monthlyRent(product);
            spend(call, "Redeemed " + product.get("title"), points);
            redeemed.computeIfAbsent(call.owner, o -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of(
                    "id", store.nextId("legacy-loyalty-package"), "product", Http.number(product.get("id")),
                    "points", points, "tenure", 3L, "created", LocalDate.now())));
        }
        return Http.json(200, Http.obj("message", "Redeemed", "fcash", (double) balance(call)));
    }

    /** Body {packs [id]}: each discount pack bought with fCash; its cash comes off the rent due. */
    private MockResponse applyPacks(Call call) {
        MockResponse refused = locked(call);
        if (refused != null) return refused;
        Map<String, Object> body = call.body();
        List<Object> ids = body == null ? List.of() : Http.list(body.get("packs"));
        long points = 0;
        long cash = 0;
        for (Object id : ids) {
            Object[] pack = null;
            for (Object[] candidate : DISCOUNT_PACKS) if (candidate[0].equals(Http.number(id))) pack = candidate;
            if (pack == null) return raw(404, "No such discount pack");
            points += (Long) pack[2];
            cash += (Long) pack[1];
        }
        if (ids.isEmpty()) return raw(422, "Choose a discount pack");
        if (points > balance(call)) return raw(402, "Not enough fCash");
        spend(call, "Rental discount of " + Http.rupees(cash), points);
        discounts.merge(call.owner, cash, Long::sum);
        return Http.json(200, Http.obj("message", "Discount applied", "fcash", (double) balance(call)));
    }

    /** LoyaltyPassBookResponse {summary, entries}, newest first. */
    private MockResponse passbook(Call call) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Rented r : rented(call)) {
            entries.add(Http.obj("description", "Earned on " + Http.map(r.item.get("product")).get("name"),
                    "amount", r.rent(), "date", r.payment.created.toString()));
        }
        entries.addAll(spent.getOrDefault(call.owner, List.of()));
        List<Object> newestFirst = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) newestFirst.add(entries.get(i));
        List<Store.Payment> orders = completed(call);
        long days = orders.isEmpty() ? 0 : java.time.temporal.ChronoUnit.DAYS.between(orders.get(0).created, LocalDate.now()) + 1;
        return Http.json(200, Http.obj("summary", Http.obj("fcash_amount", balance(call), "active_days", days,
                "active_months", Math.max(1, days / 30), "earned_fcash", earned(call), "redeemed_fcash", spentTotal(call)),
                "entries", newestFirst));
    }

    /** A redeemed package's offer: renew (another term for its fCash), return or add to subscription at its end. */
    private MockResponse fcashOffer(Call call, String offerId, String action) {
        Map<String, Object> free = null;
        for (Map<String, Object> candidate : redeemed.getOrDefault(call.owner, List.of())) {
            if (String.valueOf(candidate.get("id")).equals(offerId)) free = candidate;
        }
        if (free == null) return raw(404, "No such package");
        switch (action) {
            case "renew":
                long points = Http.number(free.get("points"));
                if (points > balance(call)) return raw(402, "Not enough fCash");
                spend(call, "Renewed " + store.products.get(Http.number(free.get("product"))).get("title"), points);
                free.put("tenure", Http.number(free.get("tenure")) + 3);
                break;
            case "return":
                free.put("opted", "return");
                break;
            case "add-to-subscription":
                free.put("opted", "add_to_subscription");
                break;
            default:
                return raw(404, "Unknown action");
        }
        return Http.json(200, Http.obj("message", "Done"));
    }

    // endregion

    // region order tracking

    /** [Activity]: a delivery per order side of each completed payment, and the pickup of a termination. */
    private List<Object> activities(Call call) {
        List<Object> found = new ArrayList<>();
        for (Store.Payment payment : completed(call)) {
            for (String side : new String[]{"RENT", "BUY"}) {
                List<Map<String, Object>> items = items(payment, side);
                if (items.isEmpty()) continue;
                long days = 0;
                List<Object> packages = new ArrayList<>();
                for (Map<String, Object> item : items) {
                    Map<String, Object> shown = Http.map(item.get("product"));
                    Map<String, Object> product = store.products.get(Http.number(shown.get("id")));
                    if (product != null && product.get("deliveryDays") != null) days = Math.max(days, Http.number(product.get("deliveryDays")));
                    packages.add(Http.obj("package_name", shown.get("name"), "image_url", shown.get("image"),
                            "subscription_package_id", Http.number(item.get("id")), "pending_items", 1,
                            "items", List.of(Http.obj("item_id", Http.number(shown.get("id")), "item_name", shown.get("name"),
                                    "subscription_item_id", Http.number(item.get("id")), "image_url", shown.get("image")))));
                }
                long id = payment.id * 10 + (side.equals("RENT") ? 1 : 2);
                found.add(activity(id, "delivery", packages, payment.created.plusDays(days)));
            }
        }
        Map<String, Object> termination = termination(call);
        if (termination != null) {
            List<Object> packages = new ArrayList<>();
            for (Rented r : rented(call)) {
                packages.add(Http.obj("package_name", Http.map(r.item.get("product")).get("name"),
                        "subscription_package_id", Http.number(r.item.get("id"))));
            }
            long id = Http.number(termination.get("id")) * 10 + 3;
            found.add(activity(id, "pickup", packages, (LocalDate) termination.get("pickup_date")));
        }
        return found;
    }

    private Map<String, Object> activity(long id, String type, List<Object> packages, LocalDate day) {
        boolean done = !LocalDate.now().isBefore(day);
        Long choice = slotChoices.get(id);
        List<Object> slots = new ArrayList<>();
        Object selected = null;
        for (int i = 0; i < SLOTS.length; i++) {
            Map<String, Object> slot = Http.obj("id", (long) i + 1, "start_time", SLOTS[i][0], "end_time", SLOTS[i][1],
                    "capacity", 5, "status", "available");
            slots.add(slot);
            if (choice != null && choice == i + 1) selected = slot;
        }
        String status;
        if (done) status = type.equals("pickup") ? "Picked Up" : "Delivered";
        else if (choice != null && choice == 0) status = "Reschedule Requested";
        else if (selected != null) status = "Confirmed";
        else status = "Scheduled";
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("logistic_activity_id", id);
        activity.put("type", type);
        activity.put(type.equals("pickup") ? "pickup_packages" : "delivery_packages", packages);
        activity.put("available_time_slots", done ? List.of() : slots);
        activity.put("selected_time_slot", selected);
        activity.put("display_status", status);
        activity.put("activity_date", day.toString());
        activity.put("days_to_go", String.valueOf(Math.max(0, day.toEpochDay() - LocalDate.now().toEpochDay())));
        activity.put("is_confirmation_expired", done);
        return activity;
    }

    /** Body {confirmed, time_slot_id}: confirms a slot of a scheduled activity, or asks for a reschedule. */
    private MockResponse updateActivity(Call call, String activityId) {
        Long id = Http.number(activityId);
        Map<String, Object> activity = null;
        for (Object candidate : activities(call)) {
            if (id != null && id.equals(Http.number(Http.map(candidate).get("logistic_activity_id")))) activity = Http.map(candidate);
        }
        if (activity == null) return raw(404, "No such activity");
        if (Boolean.TRUE.equals(activity.get("is_confirmation_expired"))) return raw(409, "This activity is already done");
        Map<String, Object> body = call.body();
        boolean confirmed = body != null && Boolean.TRUE.equals(body.get("confirmed"));
        if (!confirmed) {
            slotChoices.put(id, 0L);
            return Http.json(200, Http.obj("message", "Reschedule requested"));
        }
        Long slot = Http.number(body.get("time_slot_id"));
        if (slot == null || slot < 1 || slot > SLOTS.length) return raw(422, "Please Select a time slot");
        slotChoices.put(id, slot);
        return Http.json(200, Http.obj("message", "Slot confirmed"));
    }

    // endregion
}
