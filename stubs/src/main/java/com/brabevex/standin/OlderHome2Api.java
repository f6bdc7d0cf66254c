package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older package-group endpoint of the package-group tabs
 * (network/PackageApiService.getPackageGroups):
 * - GET v1/package_groups?city_id[&area_id]: {"packageGroup": [{"id", "name", "rank", "packages"}]},
 *   the rentable products grouped by their collection (e.g. "BEDROOM"), each package with its id,
 *   name, variant, rent, image URL, link and tags. The add-ons (products 400-499) are not packages.
 */
final class OlderHome2Api implements Api {

    private final Store store;

    OlderHome2Api(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/package_groups") == null) return null;
        if (call.query("city_id") == null) return Http.error(422, "CITY_REQUIRED", "Please choose a city");
        return Http.json(200, Http.obj("packageGroup", groups(store)));
    }

    /** The package groups, as v1/package_groups lists them (OlderPlp2Api's listing too). */
    static List<Object> groups(Store store) {
        Map<String, List<Object>> byCollection = new LinkedHashMap<>();
        for (Object entry : Http.list(store.seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            long id = Http.number(product.get("id"));
            if (!"RENT".equals(product.get("lineOfProduct")) || (id >= 400 && id < 500)) continue;
            String collection = String.valueOf(product.get("collection"));
            byCollection.computeIfAbsent(collection, c -> new ArrayList<>()).add(asPackage(product, collection));
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> group : byCollection.entrySet()) {
            groups.add(Http.obj("id", (long) groups.size() + 1, "name", group.getKey().toUpperCase(Locale.ENGLISH),
                    "rank", (long) groups.size() + 1, "packages", group.getValue()));
        }
        return groups;
    }

    private static Map<String, Object> asPackage(Map<String, Object> product, String collection) {
        Map<String, Object> pkg = Http.obj(
                "id", Http.number(product.get("id")),
                "name", product.get("title"),
                "visible_on_plp", true,
                "variant", product.get("configuration"),
                "thumbnails", product.get("image"),
                "url", "/package_groups/" + product.get("permalink"),
                "tags", List.of(collection));
        List<Object> plans = Http.list(product.get("plans"));
        if (plans != null && !plans.isEmpty()) {
            Map<String, Object> plan = Http.map(plans.get(0));
            for (Object entry : plans) {
                Map<String, Object> each = Http.map(entry);
                if (Http.number(each.get("tenure")).equals(Http.number(product.get("tenure")))) plan = each;
            }
            pkg.put("monthly_rental", Http.number(plan.get("monthlyRental")));
            pkg.put("max_monthly_rental", Http.number(plan.get("strikePrice")));
        }
        return pkg;
    }
}
