package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older search's endpoint of part "search" (bare answer, like the older stack's):
 * GET v1/search?q=&user_id=: the packages (the rentable products, add-ons 400-499 aside) whose name
 * holds the query, case aside, as {"results": [{"data": package}]}; a package is
 * {"id", "name", "packageGroupName", "url", "monthly_rental", "variant_count"}.
 */
final class OlderSearchApi implements Api {

    private final Store store;

    OlderSearchApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/search") == null) return null;
        String query = call.query("q");
        if (query == null) return Http.error(422, "QUERY_REQUIRED", "What are you looking for?");
        String wanted = query.trim().toLowerCase(Locale.ENGLISH);
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> product : store.products.values()) {
            long id = Http.number(product.get("id"));
            if (!"RENT".equals(product.get("lineOfProduct")) || (id >= 400 && id < 500)) continue;
            String name = String.valueOf(product.get("title"));
            if (!name.toLowerCase(Locale.ENGLISH).contains(wanted)) continue;
            results.add(Http.obj("data", Http.obj("id", id, "name", name, "packageGroupName", name,
                    "url", "/package_groups/" + product.get("permalink"), "monthly_rental", rent(product), "variant_count", 1)));
        }
        return Http.json(200, Http.obj("results", results));
    }

    /** The rent at the product's own tenure, else at its first plan. */
    private static Object rent(Map<String, Object> product) {
        Object rent = null;
        for (Object entry : Http.list(product.get("plans"))) {
            Map<String, Object> plan = Http.map(entry);
            if (rent == null || String.valueOf(plan.get("tenure")).equals(String.valueOf(product.get("tenure")))) {
                rent = plan.get("monthlyRental");
            }
        }
        return rent;
    }
}
