package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The subscription module (zenith/network/home/ZenithHomeService.kt): POST v1/unlmtd/meta,
 * GET v1/unlmtd/reviews/faqs, GET v1/unlmtd/catalogue, PUT v1/unlmtd/user; the catalogue's
 * (zenith/network/catalogue/CatalogueService.kt): GET v1/unlmtd/product/{id},
 * GET v1/unlmtd/search/products, GET v1/unlmtd/carts, POST v1/unlmtd/carts/add,
 * DELETE v1/unlmtd/carts/remove; the checkout's (zenith/network/checkout/CheckoutService.kt):
 * GET v1/unlmtd/city-plans/{id}/service-packs, service packs through carts/add and carts/remove,
 * POST v1/unlmtd/carts/create-payment, GET v1/unlmtd/carts/payments/{id}/summary; the subscription
 * hub's (zenith/network/subscription/SubscriptionService.kt): GET v1/unlmtd/subscriptions,
 * GET v1/unlmtd/orders, POST v1/unlmtd/{orders|returns|replacements|swaps}/{id}/cancel,
 * GET v1/enrichments?eventName=PLAN_CANCELLED|PLAN_CANCELLATION_REQUESTED (the plan cancellation
 * questions), POST v1/unlmtd/plans/{id}/cancel, GET v1/unlmtd/visits, GET v1/unlmtd/visits/{id}/slots,
 * POST v1/unlmtd/visits/{id}/reschedule, GET v1/unlmtd/city-plans/renewal (the plans of the
 * subscription's city, for a renewal), POST v1/unlmtd/orders/{id}/products/cancel; a subscriber's
 * swap / return / add (DIY): POST v1/unlmtd/carts/bulk-add-pickup, the carts calls with a
 * subscriptionPlanId, POST v1/unlmtd/subscriptions/{id}/modify. Cities, plans per city, FAQs, categories (with their
 * filter facets) and products come from the seed's "unlmtd"; each caller's plan choice (the "unlmtd" state of
 * ZenithUserDto) and cart are kept in memory, keyed by the caller; a cart whose payment is made is emptied.
 */
final class ZenithApi implements Api {

    private final Store store;
    private final Map<String, Object> seed;
    /** caller ("user:7" / "ghost:…") -> UnlmtdStateDto */
    private final Map<String, Map<String, Object>> states = new HashMap<>();
    /** caller -> cart: id, cityPlanId, items (id, productId, quantity) */
    private final Map<String, Map<String, Object>> carts = new HashMap<>();
    private long nextCartId = 1;
    private long nextCartItemId = 1;
    /** subscription plan ids whose owner asked to cancel them -> the reasons given */
    private final Map<Long, Object> cancelledPlans = new HashMap<>();
    /** subscription plan id -> the products of it that its owner cancelled */
    private final Map<Long, java.util.Set<Long>> cancelledProducts = new HashMap<>();
    /** visit id -> the date it was moved to */
    private final Map<Long, String> rescheduled = new HashMap<>();
    /** ids of the seed's subscription orders that their owner cancelled */
    private final java.util.Set<Long> cancelledOrders = new java.util.HashSet<>();
    /** payment id -> the payment a cart made: id, owner, cityPlanId, amount (its status is the store's payment's) */
    private final Map<Long, Map<String, Object>> payments = new HashMap<>();
    /** caller -> the DIY cart of its subscription: as a cart, plus subscriptionPlanId; items carry action PICKUP / DELIVERY */
    private final Map<String, Map<String, Object>> diyCarts = new HashMap<>();
    /** subscription plan id -> the products it holds now (the seed's, changed by its DIY requests) */
    private final Map<Long, List<Object>> heldProducts = new HashMap<>();
    /** subscription plan id -> the order requests its DIY requests placed (as the seed's orders) */
    private final Map<Long, List<Object>> placedRequests = new HashMap<>();
    private long nextRequestId = 9001;

    ZenithApi(Store store) {
        this.store = store;
        this.seed = Http.map(store.seed.get("unlmtd"));
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/enrichments") != null && String.valueOf(call.query("eventName")).startsWith("PLAN_CANCEL")) {
            return Http.ok(Http.obj("questions", seed.get("cancellationQuestions")));
        }
        if (!call.path.startsWith("v1/unlmtd/")) return null;
        if (call.owner != null) emptyPaidCart(call.owner);
        if (call.match("POST", "v1/unlmtd/meta") != null) return meta(call);
        if (call.match("GET", "v1/unlmtd/reviews/faqs") != null) return Http.ok(seed.get("faqs"));
        if (call.match("GET", "v1/unlmtd/catalogue") != null) return catalogue(call);
        if (call.match("PUT", "v1/unlmtd/user") != null) return putUser(call);
        String[] product = call.match("GET", "v1/unlmtd/product/*");
        if (product != null) return product(call, product[0]);
        if (call.match("GET", "v1/unlmtd/search/products") != null) return search(call);
        if (call.match("GET", "v1/unlmtd/carts") != null) return getCart(call);
        if (call.match("POST", "v1/unlmtd/carts/add") != null) return addToCart(call);
        if (call.match("DELETE", "v1/unlmtd/carts/remove") != null) return removeFromCart(call);
        if (call.match("POST", "v1/unlmtd/carts/bulk-add-pickup") != null) return bulkAddPickup(call);
        String[] modify = call.match("POST", "v1/unlmtd/subscriptions/*/modify");
        if (modify != null) return modify(call, Http.number(modify[0]));
        String[] packs = call.match("GET", "v1/unlmtd/city-plans/*/service-packs");
        if (packs != null) return servicePacks(Http.number(packs[0]));
        if (call.match("POST", "v1/unlmtd/carts/create-payment") != null) return createPayment(call);
        String[] summary = call.match("GET", "v1/unlmtd/carts/payments/*/summary");
        if (summary != null) return paymentSummary(call, Http.number(summary[0]));
        if (call.match("GET", "v1/unlmtd/subscriptions") != null) return subscriptions(call);
        if (call.match("GET", "v1/unlmtd/orders") != null) return orders(call);
        if (call.match("GET", "v1/unlmtd/visits") != null) return visits(call);
        String[] cancelProducts = call.match("POST", "v1/unlmtd/orders/*/products/cancel");
        if (cancelProducts != null) return cancelProducts(call, Http.number(cancelProducts[0]));
        if (call.match("GET", "v1/unlmtd/city-plans/renewal") != null) return renewalPlans(call);
        String[] slots = call.match("GET", "v1/unlmtd/visits/*/slots");
        if (slots != null) return slots(call, Http.number(slots[0]));
        String[] reschedule = call.match("POST", "v1/unlmtd/visits/*/reschedule");
        if (reschedule != null) return reschedule(call, Http.number(reschedule[0]));
        String[] cancelPlan = call.match("POST", "v1/unlmtd/plans/*/cancel");
        if (cancelPlan != null) return cancelPlan(call, Http.number(cancelPlan[0]));
        for (String kind : new String[] {"orders", "returns", "replacements", "swaps"}) {
            String[] cancel = call.match("POST", "v1/unlmtd/" + kind + "/*/cancel");
            if (cancel != null) return cancelOrder(call, Http.number(cancel[0]));
        }
        return null;
    }

    /** OrdersRequestsResponse: the order requests of the caller's subscription (planId: its plan or subscription plan id). */
    private MockResponse orders(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to see your orders");
        Map<String, Object> subscription = subscription(call);
        Long planId = Http.number(call.query("planId"));
        List<Object> pending = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        if (subscription != null && planId != null && (planId.equals(Http.number(subscription.get("subscriptionPlanId")))
                || planId.equals(Http.number(plan(Http.number(subscription.get("cityPlanId"))).get("planId"))))) {
            for (Object entry : ordersOf(subscription)) {
                Map<String, Object> order = Http.map(entry);
                boolean cancelled = cancelledOrders.contains(Http.number(order.get("id")));
                List<Object> delivery = new ArrayList<>();
                for (Object id : Http.list(order.get("products"))) {
                    delivery.add(Http.obj("subscription_product_id", id, "product_type", "DELIVERY"));
                }
                Map<String, Object> view = Http.obj("id", order.get("id"), "subscriptionPlanId", subscription.get("subscriptionPlanId"),
                        "title", order.get("title"), "displayPlaceOnDate", order.get("placedOn"), "userActionType", order.get("type"),
                        "status", cancelled ? "CANCELLED" : order.get("status"),
                        "displayStatus", cancelled ? "Cancelled" : order.get("displayStatus"),
                        "cancellable", !cancelled, "delivery", delivery, "pickup", new ArrayList<>());
                (cancelled ? past : pending).add(view);
            }
        }
        return Http.ok(Http.obj("pendingOrders", pending, "pastOrders", past));
    }

    /** Cancels products of one order of the caller's subscription (body products [{id, type}]). */
    private MockResponse cancelProducts(Call call, Long orderId) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to cancel");
        Map<String, Object> subscription = subscription(call);
        Map<String, Object> order = null;
        if (subscription != null) {
            for (Object entry : Http.list(subscription.get("orders"))) {
                if (Http.number(Http.map(entry).get("id")).equals(orderId)) order = Http.map(entry);
            }
        }
        if (order == null || cancelledOrders.contains(orderId)) return Http.notFound("No open order " + orderId);
        Map<String, Object> body = call.body();
        List<Object> products = body == null ? List.of() : Http.list(body.get("products"));
        java.util.Set<Long> cancelled = cancelledProducts(subscription);
        if (products.isEmpty()) return Http.error(400, "NO_PRODUCTS", "Please choose the products to cancel");
        for (Object entry : products) {
            Long id = Http.number(Http.map(entry).get("id"));
            boolean inOrder = false;
            for (Object product : Http.list(order.get("products"))) inOrder |= Http.number(product).equals(id);
            if (!inOrder || cancelled.contains(id)) return Http.error(400, "NOT_CANCELLABLE", "This product cannot be cancelled");
        }
        for (Object entry : products) cancelled.add(Http.number(Http.map(entry).get("id")));
        return Http.ok(Http.obj("message", "Products cancelled"));
    }

    /** List of RenewalPlansDto: each plan of the subscription's city, for the tenure it runs. */
    private MockResponse renewalPlans(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to renew");
        Map<String, Object> subscription = subscription(call);
        if (subscription == null || !Http.number(subscription.get("subscriptionPlanId")).equals(Http.number(call.query("subscriptionPlanId")))) {
            return Http.notFound("No subscription plan " + call.query("subscriptionPlanId"));
        }
        Map<String, Object> current = plan(Http.number(subscription.get("cityPlanId")));
        List<Object> options = new ArrayList<>();
        for (Object entry : Http.list(Http.map(seed.get("plans")).get(String.valueOf(current.get("cityId"))))) {
            Map<String, Object> plan = Http.map(entry);
            options.add(Http.obj("id", plan.get("cityPlanId"), "renewalCityPlanId", plan.get("cityPlanId"),
                    "cityPlanId", current.get("cityPlanId"), "active", true,
                    "renewalCityPlan", Http.obj("id", plan.get("cityPlanId"), "cityId", plan.get("cityId"), "planId", plan.get("planId"),
                            "tenureInMonths", plan.get("tenureInMonths"), "active", true,
                            "cityPlanPriceCode", Http.obj("salePrice", Http.number(Http.map(plan.get("salePrice")).get("value")),
                                    "grossPrice", Http.number(Http.map(plan.get("actualPrice")).get("value")))),
                    "config", Http.obj("lineItems", List.of(plan.get("label") + " plan", "Up to " + plan.get("totalCap") + " products"))));
        }
        return Http.ok(options);
    }

    /** VisitsResponse: the visits of the caller's subscription, with their current dates. */
    private MockResponse visits(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to see your shipments");
        List<Object> views = new ArrayList<>();
        Map<String, Object> subscription = subscription(call);
        if (subscription != null) {
            for (Object entry : Http.list(subscription.get("visits"))) {
                Map<String, Object> visit = Http.map(entry);
                Long id = Http.number(visit.get("id"));
                views.add(Http.obj("id", id, "userId", call.user.get("id"), "name", visit.get("name"),
                        "scheduledDate", rescheduled.getOrDefault(id, Http.text(visit.get("scheduledDate"))),
                        "isReschedulable", !Http.list(visit.get("slots")).isEmpty(),
                        "orders", Http.obj("displayId", visit.get("orderDisplayId"), "totalProductCount", held(subscription).size())));
            }
        }
        return Http.ok(Http.obj("visits", views));
    }

    /** SlotsResponse: the dates the caller's visit may move to. */
    private MockResponse slots(Call call, Long visitId) {
        Map<String, Object> visit = visit(call, visitId);
        if (visit == null) return Http.notFound("No visit " + visitId);
        List<Object> available = new ArrayList<>();
        for (Object entry : Http.list(visit.get("slots"))) {
            Map<String, Object> slot = Http.map(entry);
            available.add(Http.obj("date", slot.get("date"), "day", slot.get("day"), "value", slot.get("value"),
                    "selected", slot.get("value").equals(rescheduled.get(visitId))));
        }
        return Http.ok(Http.obj("availableSlots", available));
    }

    /** Moves the caller's visit to one of its slots; answers RescheduleRequestResponse. */
    private MockResponse reschedule(Call call, Long visitId) {
        Map<String, Object> visit = visit(call, visitId);
        if (visit == null) return Http.notFound("No visit " + visitId);
        Map<String, Object> body = call.body();
        String date = body == null ? null : Http.text(body.get("selectedDate"));
        for (Object entry : Http.list(visit.get("slots"))) {
            if (Http.map(entry).get("value").equals(date)) {
                rescheduled.put(visitId, date);
                return Http.ok(Http.obj("message", "We will see you then", "rescheduledDate", date));
            }
        }
        return Http.error(400, "SLOT_UNAVAILABLE", "This slot is not available");
    }

    private Map<String, Object> visit(Call call, Long visitId) {
        Map<String, Object> subscription = call.user == null ? null : subscription(call);
        if (subscription == null) return null;
        for (Object entry : Http.list(subscription.get("visits"))) {
            if (Http.number(Http.map(entry).get("id")).equals(visitId)) return Http.map(entry);
        }
        return null;
    }

    /** Cancels the caller's subscription plan, with at least one reason. */
    private MockResponse cancelPlan(Call call, Long subscriptionPlanId) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to cancel");
        Map<String, Object> subscription = subscription(call);
        if (subscription == null || !Http.number(subscription.get("subscriptionPlanId")).equals(subscriptionPlanId)) {
            return Http.notFound("No subscription plan " + subscriptionPlanId);
        }
        Map<String, Object> body = call.body();
        List<Object> reasons = body == null ? List.of() : Http.list(body.get("enrichments"));
        if (reasons.isEmpty()) return Http.error(400, "REASON_REQUIRED", "Please tell us why you are cancelling");
        if (cancelledPlans.containsKey(subscriptionPlanId)) return Http.error(400, "ALREADY_CANCELLED", "This plan is already being cancelled");
        cancelledPlans.put(subscriptionPlanId, reasons);
        return Http.ok(Http.obj("message", "Your cancellation request has been placed"));
    }

    /** Cancels a pending order request of the caller's subscription. */
    private MockResponse cancelOrder(Call call, Long orderId) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to cancel");
        Map<String, Object> subscription = subscription(call);
        if (subscription != null) {
            for (Object entry : ordersOf(subscription)) {
                if (Http.number(Http.map(entry).get("id")).equals(orderId)) {
                    if (!cancelledOrders.add(orderId)) return Http.error(400, "NOT_CANCELLABLE", "This order request is already cancelled");
                    return Http.ok(Http.obj("id", orderId, "status", "CANCELLED"));
                }
            }
        }
        return Http.notFound("No order request " + orderId);
    }

    /** SubscriptionResponse: the caller's active subscription plan with its products and KYC state. */
    private MockResponse subscriptions(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to see your subscription");
        Map<String, Object> subscription = subscription(call);
        List<Object> plans = new ArrayList<>();
        if (subscription != null) {
            Map<String, Object> plan = plan(Http.number(subscription.get("cityPlanId")));
            // Products of no order are in the seed's logistic state (e.g. delivered); the others are ordered.
            Map<String, List<Object>> byLogistic = new LinkedHashMap<>();
            int productCount = 0;
            for (Object id : held(subscription)) {
                Map<String, Object> product = product(Http.number(id));
                if (cancelledProducts(subscription).contains(Http.number(id))) continue;
                Long orderId = null;
                for (Object entry : ordersOf(subscription)) {
                    if (Http.list(Http.map(entry).get("products")).contains(id)) orderId = Http.number(Http.map(entry).get("id"));
                }
                boolean open = orderId != null && !cancelledOrders.contains(orderId);
                String logistic = orderId == null && subscription.get("logisticStatus") != null
                        ? Http.text(subscription.get("logisticStatus")) : "ORDER_PLACED";
                byLogistic.computeIfAbsent(logistic, k -> new ArrayList<>()).add(Http.obj("id", product.get("id"), "name", product.get("name"),
                        "plutusProductId", product.get("plutusProductId"), "order_id", orderId, "type", "DELIVERY", "logisticStatus", logistic,
                        "status", open ? "ORDER_PLACED" : "CANCELLED", "cancelable", open));
                productCount++;
            }
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<String, List<Object>> group : byLogistic.entrySet()) {
                groups.add(Http.obj("logisticStatus", group.getKey(),
                        "logisticStatusDisplay", group.getKey().equals("ORDER_PLACED") ? "Order placed" : "Delivered", "products", group.getValue()));
            }
            Map<String, Object> swaps = Http.map(subscription.get("swapDetails"));
            Map<String, Object> swapDetails = null;
            boolean swappable = false;
            if (swaps != null) {
                long left = Http.number(swaps.get("allowedSwapRequestCount")) - swapsMade(subscription);
                swapDetails = Http.obj("allowedSwapRequestCount", Math.max(left, 0), "allowedSwapProductCount", swaps.get("allowedSwapProductCount"),
                        "swapError", left > 0 ? null : "You have used your swaps");
                swappable = left > 0;
            }
            Map<String, Object> planView = new LinkedHashMap<>(plan);
            planView.put("salePrice", Http.money(Http.number(Http.map(plan.get("salePrice")).get("value"))));
            planView.put("actualPrice", Http.money(Http.number(Http.map(plan.get("actualPrice")).get("value"))));
            boolean cancelled = cancelledPlans.containsKey(Http.number(subscription.get("subscriptionPlanId")));
            plans.add(Http.obj("subscriptionPlanId", subscription.get("subscriptionPlanId"),
                    "subscriptionPlanState", cancelled ? "CANCELLATION_REQUESTED" : subscription.get("status"),
                    "totalPaidAmount", Http.money(Http.number(Http.map(plan.get("salePrice")).get("value"))),
                    "plan", planView, "status", Http.obj("value", subscription.get("stage"), "displayValue", subscription.get("stageDisplay")),
                    "deliveryAddressId", subscription.get("deliveryAddressId"), "totalSubscriptionProducts", productCount,
                    "subscriptionProducts", groups,
                    "renewalPlanCard", subscription.get("renewalMessage") == null ? null : Http.obj("message", subscription.get("renewalMessage")),
                    "swappable", swappable, "swapDetails", swapDetails, "isPreDeliveryPlanCancellable", !cancelled && Boolean.TRUE.equals(subscription.get("preDeliveryCancellable")),
                    "isPostDeliveryPlanCancellable", false));
        }
        return Http.ok(Http.obj("subscriptionPlans", plans));
    }

    /** CheckoutResponseDto: the service packs (VAS) offered with a city plan. */
    private MockResponse servicePacks(Long cityPlanId) {
        if (cityPlanId == null || plan(cityPlanId) == null) return Http.error(400, "INVALID_CITY_PLAN", "Please select a valid plan");
        List<Object> offered = new ArrayList<>();
        for (Object entry : Http.list(seed.get("servicePacks"))) {
            if (inPlan(Http.map(entry), cityPlanId)) offered.add(entry);
        }
        return Http.ok(Http.obj("servicePacks", offered));
    }

    /** Makes the payment of the caller's cart to the chosen delivery address (unpaid until the payment module pays it). */
    private MockResponse createPayment(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to pay");
        Map<String, Object> body = call.body();
        Map<String, Object> cart = carts.get(call.owner);
        if (cart == null || items(cart).isEmpty()) return Http.error(400, "CART_EMPTY", "Your cart is empty");
        if (body == null || Http.number(body.get("deliveryAddressId")) == null) {
            return Http.error(400, "ADDRESS_REQUIRED", "Please choose a delivery address");
        }
        // The payment module's side knows it too (PaymentApi): it is paid there, as any cart's payment.
        long id = store.nextId("payment");
        store.payments.put(id, new Store.Payment(id, call.owner, Http.number(cart.get("id")),
                Http.obj("cityPlanId", cart.get("cityPlanId"), "rentCart", Http.obj("rentalCartItems", new ArrayList<>()),
                        "buyCart", Http.obj("buyCartItems", new ArrayList<>())),
                amountDue(cart), new java.util.HashSet<>()));
        payments.put(id, Http.obj("id", id, "owner", call.owner, "cityPlanId", cart.get("cityPlanId"),
                "deliveryAddressId", Http.number(body.get("deliveryAddressId")), "amount", amountDue(cart)));
        cart.put("paymentId", id);
        return Http.ok(Http.obj("payment", Http.obj("id", id)));
    }

    /** PaymentSummaryResponse of the caller's own payment: a month's charge, charged till a month after its day. */
    private MockResponse paymentSummary(Call call, Long paymentId) {
        Map<String, Object> payment = paymentId == null ? null : payments.get(paymentId);
        if (payment == null || !payment.get("owner").equals(call.owner)) return Http.notFound("No payment " + paymentId);
        Map<String, Object> plan = plan(Http.number(payment.get("cityPlanId")));
        return Http.ok(Http.obj("summary", Http.obj("paymentId", paymentId, "paymentStatus", store.payments.get(paymentId).status,
                "tenureInMonths", plan == null ? null : plan.get("tenureInMonths"), "isKycRequired", true,
                "chargedTillDate", store.payments.get(paymentId).created.plusMonths(1).toString(),
                "servicePacks", new ArrayList<>())));
    }

    /** Plan price plus the service packs in the cart, a month. */
    private long amountDue(Map<String, Object> cart) {
        Map<String, Object> plan = cart.get("cityPlanId") == null ? null : plan(Http.number(cart.get("cityPlanId")));
        long total = plan == null ? 0 : Http.number(Http.map(plan.get("salePrice")).get("value"));
        for (Map<String, Object> line : services(cart)) {
            total += Http.number(servicePack(Http.number(line.get("servicePackId"))).get("salePrice"));
        }
        return total;
    }

    /** PdpResponse: the product, eligible when it is in the caller's chosen plan. */
    private MockResponse product(Call call, String id) {
        Map<String, Object> product = product(Http.number(id));
        if (product == null) return Http.notFound("No product " + id);
        Map<String, Object> view = new LinkedHashMap<>(product);
        view.remove("category");
        view.put("isEligible", inPlan(product, chosenPlanId(call)));
        view.put("specifications", product.getOrDefault("specifications", new ArrayList<>()));
        return Http.ok(view);
    }

    /** Map of id -> ProductDto: the city's products whose name or description holds q. */
    private MockResponse search(Call call) {
        String q = call.query("q");
        Long cityId = Http.number(call.query("cityId"));
        if (q == null || q.trim().length() < 3) return Http.error(400, "INVALID_QUERY", "Type at least three letters");
        Long chosen = chosenPlanId(call);
        Map<String, Object> found = new LinkedHashMap<>();
        for (Object entry : Http.list(seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            String text = (Http.text(product.get("name")) + " " + Http.text(product.get("description"))).toLowerCase();
            if (!text.contains(q.trim().toLowerCase()) || !inCity(product, cityId)) continue;
            Map<String, Object> view = new LinkedHashMap<>(product);
            view.remove("category");
            view.put("isEligible", inPlan(product, chosen));
            found.put(String.valueOf(product.get("id")), view);
        }
        return Http.ok(found);
    }

    /** CartResponse of the caller's cart (made on first use, for the plan asked for). */
    private MockResponse getCart(Call call) {
        if (call.owner == null) return Http.noSession();
        // The catalogue asks for its plain cart with subscriptionPlanId=-1 (its "no plan").
        Long subscriptionPlanId = Http.number(call.query("subscriptionPlanId"));
        if (subscriptionPlanId != null && subscriptionPlanId > 0) {
            Map<String, Object> diy = diyCart(call, subscriptionPlanId);
            return diy == null ? Http.notFound("No subscription plan " + subscriptionPlanId) : Http.ok(diyCartView(call, diy));
        }
        Map<String, Object> cart = cart(call.owner, Http.number(call.query("cityPlanId")));
        // Until the caller adds or removes a pack, a checkout asking for them gets the plan's default packs.
        if ("true".equals(call.query("includeDefaultServicePacks")) && !Boolean.TRUE.equals(cart.get("servicesChosen"))
                && services(cart).isEmpty()) {
            for (Object entry : Http.list(seed.get("servicePacks"))) {
                Map<String, Object> pack = Http.map(entry);
                if (Boolean.TRUE.equals(pack.get("isDefault")) && inPlan(pack, Http.number(cart.get("cityPlanId")))) {
                    services(cart).add(Http.obj("id", nextCartItemId++, "servicePackId", pack.get("id"), "quantity", 1));
                }
            }
        }
        return Http.ok(cartView(cart, !"true".equals(call.query("excludeVas"))));
    }

    /** Adds one of a product of the cart's plan, up to the plan's cap; answers the CartResponse. */
    private MockResponse addToCart(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to add products");
        Map<String, Object> body = call.body();
        if (body == null) return Http.error(400, "INVALID_REQUEST", "No body");
        if (body.get("subscriptionPlanId") != null) return addToDiyCart(call, Http.number(body.get("subscriptionPlanId")), body);
        Map<String, Object> cart = cart(call.owner, Http.number(body.get("cityPlanId")));
        Map<String, Object> plan = cart.get("cityPlanId") == null ? null : plan(Http.number(cart.get("cityPlanId")));
        if (plan == null) return Http.error(400, "INVALID_CITY_PLAN", "Please select a plan first");
        if ("SERVICE".equals(body.get("type"))) return addService(call, cart, Http.number(body.get("servicePackId")));
        Map<String, Object> product = product(Http.number(body.get("productId")));
        if (product == null || !inPlan(product, Http.number(plan.get("cityPlanId")))) {
            return Http.error(400, "PRODUCT_NOT_IN_PLAN", "This product is not part of your plan");
        }
        if (Boolean.TRUE.equals(product.get("isOutOfStock"))) return Http.error(400, "OUT_OF_STOCK", "This product is out of stock");
        if (itemCount(cart) >= Http.number(plan.get("totalCap"))) {
            return Http.error(400, "CART_LIMIT_REACHED", "You have reached the limit of your plan");
        }
        Map<String, Object> item = null;
        for (Map<String, Object> line : items(cart)) {
            if (product.get("id").equals(line.get("productId"))) item = line;
        }
        if (item == null) {
            item = Http.obj("id", nextCartItemId++, "productId", product.get("id"), "quantity", 0L);
            items(cart).add(item);
        }
        item.put("quantity", Http.number(item.get("quantity")) + 1);
        state(call.owner).put("cartItemsCount", itemCount(cart));
        return Http.ok(cartView(cart, false));
    }

    /** Takes quantity (1 unless given) of a cart line away; answers DeleteCartResponse. */
    private MockResponse removeFromCart(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to change the cart");
        Map<String, Object> body = call.body();
        Long subscriptionPlanId = body == null ? null : Http.number(body.get("subscriptionPlanId"));
        Map<String, Object> cart = subscriptionPlanId != null ? diyCart(call, subscriptionPlanId) : carts.get(call.owner);
        Long itemId = body == null ? null : Http.number(body.get("cartItemId"));
        Map<String, Object> item = null;
        if (cart != null) {
            for (Map<String, Object> line : items(cart)) {
                if (line.get("id").equals(itemId)) item = line;
            }
            for (Map<String, Object> line : services(cart)) {
                if (line.get("id").equals(itemId)) {
                    services(cart).remove(line);
                    cart.put("servicesChosen", true);
                    return Http.ok(Http.obj("id", itemId, "quantity", 0, "deletionType", "SERVICE", "totalCartItems", itemCount(cart)));
                }
            }
        }
        if (item == null) return Http.notFound("No cart item " + itemId);
        Long quantity = Http.number(body.get("quantity"));
        long left = Http.number(item.get("quantity")) - (quantity == null || quantity < 1 ? 1 : quantity);
        if (left <= 0) items(cart).remove(item);
        else item.put("quantity", left);
        long total = itemCount(cart);
        if (subscriptionPlanId == null) state(call.owner).put("cartItemsCount", total);
        Map<String, Object> plan = plan(Http.number(cart.get("cityPlanId")));
        return Http.ok(Http.obj("id", item.get("id"), "quantity", Math.max(left, 0), "deletionType", left <= 0 ? "ITEM" : "QUANTITY",
                "totalCartItems", total, "maximumAllowedItems", plan == null ? null : plan.get("totalCap")));
    }

    /** A service pack of the cart's plan into the cart (once). */
    private MockResponse addService(Call call, Map<String, Object> cart, Long servicePackId) {
        Map<String, Object> pack = servicePack(servicePackId);
        if (pack == null || !inPlan(pack, Http.number(cart.get("cityPlanId")))) {
            return Http.error(400, "INVALID_SERVICE_PACK", "This service is not offered with your plan");
        }
        cart.put("servicesChosen", true);
        for (Map<String, Object> line : services(cart)) {
            if (line.get("servicePackId").equals(pack.get("id"))) return Http.ok(cartView(cart, true));
        }
        services(cart).add(Http.obj("id", nextCartItemId++, "servicePackId", pack.get("id"), "quantity", 1));
        return Http.ok(cartView(cart, true));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> services(Map<String, Object> cart) {
        return (List<Map<String, Object>>) cart.get("services");
    }

    private Map<String, Object> servicePack(Long id) {
        for (Object entry : Http.list(seed.get("servicePacks"))) {
            Map<String, Object> pack = Http.map(entry);
            if (id != null && id.equals(Http.number(pack.get("id")))) return pack;
        }
        return null;
    }

    /** Once the payment of the caller's cart is made, the cart is emptied (its order is placed). */
    private void emptyPaidCart(String owner) {
        Map<String, Object> cart = carts.get(owner);
        Long paymentId = cart == null ? null : Http.number(cart.get("paymentId"));
        Store.Payment payment = paymentId == null ? null : store.payments.get(paymentId);
        if (payment == null || !"COMPLETED".equals(payment.status)) return;
        items(cart).clear();
        services(cart).clear();
        cart.put("servicesChosen", false);
        cart.put("paymentId", null);
        state(owner).put("cartItemsCount", 0);
    }

    private Map<String, Object> category(String name) {
        for (Object entry : Http.list(seed.get("categories"))) {
            if (Http.map(entry).get("name").equals(name)) return Http.map(entry);
        }
        return Map.of();
    }

    /** The products the subscription holds now. */
    private List<Object> held(Map<String, Object> subscription) {
        return heldProducts.computeIfAbsent(Http.number(subscription.get("subscriptionPlanId")),
                k -> new ArrayList<>(Http.list(subscription.get("products"))));
    }

    /** The products of the subscription its owner cancelled. */
    private java.util.Set<Long> cancelledProducts(Map<String, Object> subscription) {
        return cancelledProducts.computeIfAbsent(Http.number(subscription.get("subscriptionPlanId")), k -> new java.util.HashSet<>());
    }

    /** The subscription's order requests: the seed's, then those its DIY requests placed. */
    private List<Object> ordersOf(Map<String, Object> subscription) {
        List<Object> orders = new ArrayList<>(Http.list(subscription.get("orders")));
        orders.addAll(placedRequests.getOrDefault(Http.number(subscription.get("subscriptionPlanId")), List.of()));
        return orders;
    }

    private long swapsMade(Map<String, Object> subscription) {
        long made = 0;
        for (Object order : placedRequests.getOrDefault(Http.number(subscription.get("subscriptionPlanId")), List.of())) {
            if ("SWAP".equals(Http.map(order).get("type"))) made++;
        }
        return made;
    }

    /** The caller's DIY cart of its subscription plan subscriptionPlanId (made on first use), or null when it is not the caller's. */
    private Map<String, Object> diyCart(Call call, Long subscriptionPlanId) {
        Map<String, Object> subscription = call.user == null ? null : subscription(call);
        if (subscription == null || !Http.number(subscription.get("subscriptionPlanId")).equals(subscriptionPlanId)) return null;
        return diyCarts.computeIfAbsent(call.owner, k -> Http.obj("id", nextCartId++, "cityPlanId", Http.number(subscription.get("cityPlanId")),
                "subscriptionPlanId", subscriptionPlanId, "items", new ArrayList<>(), "services", new ArrayList<>(),
                "servicesChosen", false, "paymentId", null));
    }

    private static long count(Map<String, Object> cart, String action) {
        long count = 0;
        for (Map<String, Object> line : items(cart)) if (action.equals(line.get("action"))) count += Http.number(line.get("quantity"));
        return count;
    }

    /** How many products the subscription may take in: its plan's cap less what it keeps. */
    private long diyRoom(Call call, Map<String, Object> cart) {
        Map<String, Object> subscription = subscription(call);
        return Http.number(plan(Http.number(cart.get("cityPlanId"))).get("totalCap")) - held(subscription).size() + count(cart, "PICKUP");
    }

    /** CartResponse of a DIY cart: its lines (pickups and deliveries), deliveries counted against the room left. */
    private Map<String, Object> diyCartView(Call call, Map<String, Object> cart) {
        Map<String, Object> view = cartView(cart, false);
        view.put("totalCartItems", count(cart, "DELIVERY"));
        view.put("totalPickupCartItems", count(cart, "PICKUP"));
        view.put("maximumAllowedItems", diyRoom(call, cart));
        view.put("subscriptionPlanId", cart.get("subscriptionPlanId"));
        return view;
    }

    /** The products of the caller's subscription it gives back (body subscriptionProducts [{id, type}]) become the DIY cart's pickups. */
    private MockResponse bulkAddPickup(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to change your subscription");
        Map<String, Object> body = call.body();
        Map<String, Object> cart = body == null ? null : diyCart(call, Http.number(body.get("subscriptionPlanId")));
        if (cart == null) return Http.notFound("No subscription plan " + (body == null ? null : body.get("subscriptionPlanId")));
        List<Object> chosen = Http.list(body.get("subscriptionProducts"));
        if (chosen.isEmpty()) return Http.error(400, "NO_PRODUCTS", "Please choose the products");
        List<Object> held = held(subscription(call));
        for (Object entry : chosen) {
            if (!held.contains(Http.number(Http.map(entry).get("id")))) return Http.error(400, "NOT_IN_SUBSCRIPTION", "This product is not in your subscription");
        }
        items(cart).removeIf(line -> "PICKUP".equals(line.get("action")));
        for (Object entry : chosen) {
            Long id = Http.number(Http.map(entry).get("id"));
            items(cart).add(Http.obj("id", nextCartItemId++, "productId", id, "quantity", 1L, "action", "PICKUP", "subscriptionProductId", id));
        }
        return Http.ok(diyCartView(call, cart));
    }

    /** One of a product of the subscription's plan into its DIY cart, while there is room. */
    private MockResponse addToDiyCart(Call call, Long subscriptionPlanId, Map<String, Object> body) {
        Map<String, Object> cart = diyCart(call, subscriptionPlanId);
        if (cart == null) return Http.notFound("No subscription plan " + subscriptionPlanId);
        Map<String, Object> product = product(Http.number(body.get("productId")));
        if (product == null || !inPlan(product, Http.number(cart.get("cityPlanId")))) {
            return Http.error(400, "PRODUCT_NOT_IN_PLAN", "This product is not part of your plan");
        }
        if (Boolean.TRUE.equals(product.get("isOutOfStock"))) return Http.error(400, "OUT_OF_STOCK", "This product is out of stock");
        if (count(cart, "DELIVERY") >= diyRoom(call, cart)) return Http.error(400, "CART_LIMIT_REACHED", "You have reached the limit of your plan");
        Map<String, Object> item = null;
        for (Map<String, Object> line : items(cart)) {
            if ("DELIVERY".equals(line.get("action")) && product.get("id").equals(line.get("productId"))) item = line;
        }
        if (item == null) {
            item = Http.obj("id", nextCartItemId++, "productId", product.get("id"), "quantity", 0L, "action", "DELIVERY");
            items(cart).add(item);
        }
        item.put("quantity", Http.number(item.get("quantity")) + 1);
        return Http.ok(diyCartView(call, cart));
    }

    /**
     * Places the DIY cart as an order request of the subscription (SWAP with pickups and deliveries, RETURN with
     * pickups only, ADD with deliveries only) to the delivery address given: the pickups leave it, the deliveries join
     * it, and the DIY cart is emptied.
     */
    private MockResponse modify(Call call, Long subscriptionPlanId) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to change your subscription");
        Map<String, Object> cart = diyCart(call, subscriptionPlanId);
        if (cart == null) return Http.notFound("No subscription plan " + subscriptionPlanId);
        Map<String, Object> body = call.body();
        if (body == null || Http.number(body.get("deliveryAddressId")) == null) {
            return Http.error(400, "ADDRESS_REQUIRED", "Please choose a delivery address");
        }
        long pickups = count(cart, "PICKUP");
        long deliveries = count(cart, "DELIVERY");
        if (pickups + deliveries == 0) return Http.error(400, "CART_EMPTY", "Your cart is empty");
        String type = pickups > 0 && deliveries > 0 ? "SWAP" : pickups > 0 ? "RETURN" : "ADD";
        List<Object> held = held(subscription(call));
        List<Object> ordered = new ArrayList<>();
        for (Map<String, Object> line : items(cart)) {
            Long productId = Http.number(line.get("productId"));
            if ("PICKUP".equals(line.get("action"))) {
                held.remove(productId);
            } else {
                for (long i = 0; i < Http.number(line.get("quantity")); i++) {
                    held.add(productId);
                    ordered.add(productId);
                }
            }
        }
        long id = nextRequestId++;
        String title = type.equals("SWAP") ? "Swap request" : type.equals("RETURN") ? "Return request" : "New products order";
        placedRequests.computeIfAbsent(subscriptionPlanId, k -> new ArrayList<>()).add(Http.obj("id", id, "type", type, "title", title,
                "status", "PLACED", "displayStatus", "Request placed", "placedOn", "Placed today", "products", ordered,
                "deliveryAddressId", Http.number(body.get("deliveryAddressId"))));
        items(cart).clear();
        return Http.ok(Http.obj("id", id, "type", type, "message", "Your request is placed"));
    }

    /** The caller's cart; a valid plan asked for becomes its plan. */
    private Map<String, Object> cart(String owner, Long cityPlanId) {
        Map<String, Object> cart = carts.computeIfAbsent(owner, k -> Http.obj("id", nextCartId++, "cityPlanId", null,
                "items", new ArrayList<>(), "services", new ArrayList<>(), "servicesChosen", false, "paymentId", null));
        if (cityPlanId != null && plan(cityPlanId) != null) cart.put("cityPlanId", cityPlanId);
        return cart;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> cart) {
        return (List<Map<String, Object>>) cart.get("items");
    }

    private static long itemCount(Map<String, Object> cart) {
        long count = 0;
        for (Map<String, Object> line : items(cart)) count += Http.number(line.get("quantity"));
        return count;
    }

    private Map<String, Object> cartView(Map<String, Object> cart, boolean withServices) {
        Map<String, Object> plan = cart.get("cityPlanId") == null ? null : plan(Http.number(cart.get("cityPlanId")));
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> line : items(cart)) {
            Map<String, Object> product = product(Http.number(line.get("productId")));
            Map<String, Object> category = null;
            for (Object entry : Http.list(seed.get("categories"))) {
                if (Http.map(entry).get("name").equals(product.get("category"))) category = Http.map(entry);
            }
            List<Object> images = Http.list(product.get("images"));
            String thumbnail = images.isEmpty() ? null : Http.text(Http.map(images.get(0)).get("url"));
            lines.add(Http.obj("id", line.get("id"), "quantity", line.get("quantity"), "action", line.getOrDefault("action", "DELIVERY"),
                    "isOutOfStock", product.get("isOutOfStock"), "catalogueCategory", category,
                    "product", Http.obj("id", product.get("id"), "productId", product.get("id"), "plutusProductId", product.get("plutusProductId"),
                            "name", product.get("name"), "thumbnail", thumbnail, "cityPlanId", cart.get("cityPlanId"))));
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", cart.get("id"));
        view.put("cityPlan", plan == null ? null : cityPlanView(plan));
        view.put("cartItems", lines);
        view.put("totalCartItems", itemCount(cart));
        view.put("maximumAllowedItems", plan == null ? null : plan.get("totalCap"));
        List<Object> serviceLines = new ArrayList<>();
        List<Object> lineItems = new ArrayList<>();
        if (plan != null) {
            lineItems.add(Http.obj("lineItemType", "PLAN", "chargeType", "MONTHLY", "description", plan.get("name") + " plan",
                    "chargeAmount", Http.money(Http.number(Http.map(plan.get("salePrice")).get("value")))));
        }
        if (withServices) {
            for (Map<String, Object> line : services(cart)) {
                Map<String, Object> pack = servicePack(Http.number(line.get("servicePackId")));
                serviceLines.add(Http.obj("id", line.get("id"), "quantity", line.get("quantity"), "servicePackId", pack.get("id"), "servicePack", pack));
                lineItems.add(Http.obj("lineItemType", "SERVICE", "chargeType", "MONTHLY", "description", pack.get("label"),
                        "chargeAmount", Http.money(Http.number(pack.get("salePrice")))));
            }
        }
        view.put("serviceCartItems", serviceLines);
        view.put("paymentId", cart.get("paymentId"));
        view.put("paymentParticulars", Http.obj("lineItems", lineItems, "totalAmountDue", Http.money(withServices ? amountDue(cart) : amountDue(cart) - servicesTotal(cart))));
        return view;
    }

    private long servicesTotal(Map<String, Object> cart) {
        long total = 0;
        for (Map<String, Object> line : services(cart)) total += Http.number(servicePack(Http.number(line.get("servicePackId"))).get("salePrice"));
        return total;
    }

    /** CityPlan: the plan, its cap (fupPolicy) and its monthly pricing. */
    private static Map<String, Object> cityPlanView(Map<String, Object> plan) {
        long price = Http.number(Http.map(plan.get("salePrice")).get("value"));
        long strike = Http.number(Http.map(plan.get("actualPrice")).get("value"));
        return Http.obj("id", plan.get("cityPlanId"), "cityId", plan.get("cityId"), "planId", plan.get("planId"),
                "tenureInMonths", plan.get("tenureInMonths"), "active", true,
                "plan", Http.obj("id", plan.get("planId"), "name", plan.get("name"), "label", plan.get("label"), "active", true),
                "fupPolicy", Http.obj("totalCap", plan.get("totalCap")),
                "pricing", Http.obj("basePrice", price + ".00", "strikePrice", strike + ".00", "preTax", price + ".00"));
    }

    /** The plan the caller chose last, else its cart's plan, else null. */
    private Long chosenPlanId(Call call) {
        if (call.owner == null) return null;
        Long chosen = Http.number(state(call.owner).get("lastSelectedPlanId"));
        Map<String, Object> cart = carts.get(call.owner);
        return chosen != null ? chosen : cart == null ? null : Http.number(cart.get("cityPlanId"));
    }

    private static boolean inPlan(Map<String, Object> product, Long cityPlanId) {
        for (Object id : Http.list(product.get("cityPlanIds"))) {
            if (cityPlanId != null && cityPlanId.equals(Http.number(id))) return true;
        }
        return false;
    }

    private boolean inCity(Map<String, Object> product, Long cityId) {
        for (Object id : Http.list(product.get("cityPlanIds"))) {
            Map<String, Object> plan = plan(Http.number(id));
            if (plan != null && (cityId == null || cityId.equals(Http.number(plan.get("cityId"))))) return true;
        }
        return false;
    }

    private Map<String, Object> product(Long id) {
        for (Object entry : Http.list(seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            if (id != null && id.equals(Http.number(product.get("id")))) return product;
        }
        return null;
    }

    /** ZenithMeta: the configurations, and the caller as ZenithUserDto with its plan state. */
    private MockResponse meta(Call call) {
        if (call.owner == null) return Http.noSession();
        Map<String, Object> configurations = new LinkedHashMap<>();
        configurations.put("cities", seed.get("cities"));
        configurations.put("subscriptionPlans", seed.get("plans"));
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("configurations", configurations);
        meta.put("user", userView(call));
        meta.put("userState", subscription(call) != null ? "customer" : "lead");
        return Http.ok(meta);
    }

    /**
     * CatalogueDto: the products of the city plan asked for (a subscriber's DIY: its subscription's plan), grouped by
     * category, with each category's filters (its facets, with the values its products have); filters[facet]=value
     * keeps, of a category with that facet, the products having one of the values.
     */
    private MockResponse catalogue(Call call) {
        Long cityPlanId = Http.number(call.query("cityPlanId"));
        Long subscriptionPlanId = Http.number(call.query("subscriptionPlanId"));
        if (subscriptionPlanId != null) {
            Map<String, Object> subscription = subscription(call);
            cityPlanId = subscription != null && subscriptionPlanId.equals(Http.number(subscription.get("subscriptionPlanId")))
                    ? Http.number(subscription.get("cityPlanId")) : null;
        }
        Map<String, List<String>> chosen = call.bracketed("filters");
        if (cityPlanId == null || plan(cityPlanId) == null) {
            return Http.error(400, "INVALID_CITY_PLAN", "Please select a valid plan");
        }
        Map<String, Object> products = new LinkedHashMap<>();
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        /* category -> facet -> the values its products of the plan have */
        Map<String, Map<String, List<String>>> filters = new LinkedHashMap<>();
        for (Object entry : Http.list(seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            boolean inPlan = false;
            for (Object id : Http.list(product.get("cityPlanIds"))) {
                if (cityPlanId.equals(Http.number(id))) inPlan = true;
            }
            if (!inPlan) continue;
            Map<String, Object> facets = Http.map(product.get("facets"));
            Map<String, Object> category = category(Http.text(product.get("category")));
            for (Object facetEntry : Http.list(category.get("facets"))) {
                String facet = Http.text(Http.map(facetEntry).get("name"));
                Object value = facets == null ? null : facets.get(facet);
                if (value != null) {
                    filters.computeIfAbsent(Http.text(category.get("name")), k -> new LinkedHashMap<>())
                            .computeIfAbsent(facet, k -> new ArrayList<>()).add(Http.text(value));
                }
                if (chosen.containsKey(facet) && !chosen.get(facet).contains(value == null ? null : Http.text(value))) inPlan = false;
            }
            if (!inPlan) continue;
            Map<String, Object> view = new LinkedHashMap<>(product);
            view.remove("category");
            view.remove("facets");
            view.put("isEligible", true);
            products.put(String.valueOf(product.get("id")), view);
            byCategory.computeIfAbsent(Http.text(product.get("category")), k -> new ArrayList<>()).add(product.get("id"));
        }
        List<Object> categories = new ArrayList<>();
        Map<String, Object> applicableFilters = new LinkedHashMap<>();
        for (Object entry : Http.list(seed.get("categories"))) {
            Map<String, Object> category = new LinkedHashMap<>(Http.map(entry));
            String name = Http.text(category.get("name"));
            List<Object> facets = new ArrayList<>();
            for (Object facet : Http.list(category.remove("facets"))) {
                List<String> values = filters.getOrDefault(name, Map.of()).get(Http.text(Http.map(facet).get("name")));
                if (values == null) continue;
                facets.add(Http.obj("name", Http.map(facet).get("name"), "label", Http.map(facet).get("label"),
                        "values", new ArrayList<>(new java.util.LinkedHashSet<>(values)), "isShowPlp", true, "rank", facets.size() + 1));
            }
            if (!facets.isEmpty()) applicableFilters.put(name, Http.obj("name", name, "label", category.get("label"), "facets", facets));
            List<Object> ids = byCategory.get(name);
            if (ids == null) continue;
            category.put("products", ids);
            categories.add(category);
        }
        return Http.ok(Http.obj("products", products, "categories", categories, "applicableFilters", applicableFilters));
    }

    /** UserResponse: records the plan chosen (a plan of the caller's city) as the last selected one. */
    private MockResponse putUser(Call call) {
        if (call.owner == null) return Http.noSession();
        Map<String, Object> body = call.body();
        Long cityPlanId = body == null ? null : Http.number(body.get("cityPlanId"));
        Map<String, Object> plan = cityPlanId == null ? null : plan(cityPlanId);
        Long cityId = Http.number(call.header("x-city-id"));
        if (plan == null || cityId == null || !cityId.equals(Http.number(plan.get("cityId")))) {
            return Http.error(400, "INVALID_CITY_PLAN", "This plan is not available in your city");
        }
        Map<String, Object> state = state(call.owner);
        state.put("lastSelectedPlanId", cityPlanId);
        state.put("lastSelectedCityId", cityId);
        state.put("pincode", Http.number(call.header("x-pincode")));
        return Http.ok(Http.obj("message", "Plan updated", "user", userView(call)));
    }

    /** Test hook: the caller's unlmtd state (lastSelectedPlanId, …), or null before any choice. */
    Map<String, Object> stateOf(String owner) {
        return states.get(owner);
    }

    private Map<String, Object> userView(Call call) {
        Map<String, Object> view = call.user != null
                ? store.userView(call.user, call.token)
                : Http.obj("identifier", call.ghost);
        boolean subscribed = subscription(call) != null;
        view.put("has_unlmtd_subscription", subscribed);
        view.put("has_active_unlmtd_subscription", subscribed);
        view.put("unlmtd", new LinkedHashMap<>(state(call.owner)));
        return view;
    }

    /** The caller's active subscription of the seed, or null (ghosts have none). */
    private Map<String, Object> subscription(Call call) {
        if (call.user == null) return null;
        for (Object entry : Http.list(seed.get("subscriptions"))) {
            Map<String, Object> subscription = Http.map(entry);
            if (Http.number(call.user.get("id")).equals(Http.number(subscription.get("userId")))
                    && "ACTIVE".equals(subscription.get("status"))) {
                return subscription;
            }
        }
        return null;
    }

    private Map<String, Object> state(String owner) {
        return states.computeIfAbsent(owner, k -> {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("cartItemsCount", 0);
            state.put("lastSelectedPlanId", null);
            state.put("lastSelectedCityId", null);
            state.put("pincode", null);
            return state;
        });
    }

    private Map<String, Object> plan(long cityPlanId) {
        for (Object plans : Http.map(seed.get("plans")).values()) {
            for (Object entry : Http.list(plans)) {
                Map<String, Object> plan = Http.map(entry);
                if (Long.valueOf(cityPlanId).equals(Http.number(plan.get("cityPlanId")))) return plan;
            }
        }
        return null;
    }
}
