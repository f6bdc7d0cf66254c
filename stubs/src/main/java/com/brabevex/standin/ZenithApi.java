package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The subscription module (zenith/network/home/ZenithHomeService.kt): POST v1/unlmtd/meta,
 * GET v1/unlmtd/reviews/faqs, GET v1/unlmtd/catalogue, PUT v1/unlmtd/user. Cities, plans per city,
 * FAQs, categories and products come from the seed's "unlmtd"; each caller's plan choice (the
 * "unlmtd" state of ZenithUserDto) is kept in memory, keyed by the caller.
 */
final class ZenithApi implements Api {

    private final Store store;
    private final Map<String, Object> seed;
    /** caller ("user:7" / "ghost:…") -> UnlmtdStateDto */
    private final Map<String, Map<String, Object>> states = new HashMap<>();

    ZenithApi(Store store) {
        this.store = store;
        this.seed = Http.map(store.seed.get("unlmtd"));
    }

    @Override
    public MockResponse handle(Call call) {
        if (!call.path.startsWith("v1/unlmtd/")) return null;
        if (call.match("POST", "v1/unlmtd/meta") != null) return meta(call);
        if (call.match("GET", "v1/unlmtd/reviews/faqs") != null) return Http.ok(seed.get("faqs"));
        if (call.match("GET", "v1/unlmtd/catalogue") != null) return catalogue(call);
        if (call.match("PUT", "v1/unlmtd/user") != null) return putUser(call);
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

    /** CatalogueDto: the products of the city plan asked for, grouped by category. */
    private MockResponse catalogue(Call call) {
        Long cityPlanId = Http.number(call.query("cityPlanId"));
        if (cityPlanId == null || plan(cityPlanId) == null) {
            return Http.error(400, "INVALID_CITY_PLAN", "Please select a valid plan");
        }
        Map<String, Object> products = new LinkedHashMap<>();
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        for (Object entry : Http.list(seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            boolean inPlan = false;
            for (Object id : Http.list(product.get("cityPlanIds"))) {
                if (cityPlanId.equals(Http.number(id))) inPlan = true;
            }
            if (!inPlan) continue;
            Map<String, Object> view = new LinkedHashMap<>(product);
            view.remove("category");
            view.put("isEligible", true);
            products.put(String.valueOf(product.get("id")), view);
            byCategory.computeIfAbsent(Http.text(product.get("category")), k -> new ArrayList<>()).add(product.get("id"));
        }
        List<Object> categories = new ArrayList<>();
        for (Object entry : Http.list(seed.get("categories"))) {
            Map<String, Object> category = new LinkedHashMap<>(Http.map(entry));
            List<Object> ids = byCategory.get(Http.text(category.get("name")));
            if (ids == null) continue;
            category.put("products", ids);
            categories.add(category);
        }
        return Http.ok(Http.obj("products", products, "categories", categories, "applicableFilters", new LinkedHashMap<>()));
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
