/*
 * Answers GET v1/package_groups/{permalink} from the Store's products: it finds the product by
 * permalink (404 if none), then gathers that product and every product sharing its non-null
 * variantGroupId into packages, marking only the asked one visible_on_plp. Each package takes the
 * rent of the plan matching the product's tenure, otherwise the first plan's, and reports stock 0
 * when the product is marked unavailable.
 */
package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older screens' endpoints of part "pdp" (bare answers, like the older stack's):
 * GET v1/package_groups/{permalink}: the package group of that product, i.e. it and its variants
 * (the products sharing its variantGroupId): {"id", "packageGroupName", "packageGroupPackages":
 * [package]}. A package: {"id", "name", "variant", "tagline", "monthly_rental" (at its default
 * tenure), "package_group_permalink", "total_items", "stock_count", "delivery_estimate",
 * "visible_on_plp" (the one asked for), "hero_images"/"thumbnails" [{"sources": [{"url"}]}],
 * "all_rooms" [{"id", "name", "items"}] (one room: its sub-category, holding the product as its item),
 * "theme_variants"}.
 */
final class OlderPdpApi implements Api {

    private final Store store;

    OlderPdpApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] group = call.match("GET", "v1/package_groups/*");
        if (group == null) return null;
        Map<String, Object> asked = store.productsByPermalink.get(group[0]);
        if (asked == null) return Http.notFound("Package group not found");
        List<Object> packages = new ArrayList<>();
        for (Map<String, Object> product : store.products.values()) {
            boolean sameGroup = asked.get("variantGroupId") != null
                    && String.valueOf(asked.get("variantGroupId")).equals(String.valueOf(product.get("variantGroupId")));
            if (product == asked || sameGroup) packages.add(packageView(product, product == asked, (String) asked.get("title")));
        }
        return Http.json(200, Http.obj("id", asked.get("variantGroupId") != null ? asked.get("variantGroupId") : asked.get("id"),
                "packageGroupName", asked.get("title"), "packageGroupPackages", packages));
    }

    private static Map<String, Object> packageView(Map<String, Object> product, boolean asked, String groupName) {
        Object rent = null;
        for (Object entry : Http.list(product.get("plans"))) {
            Map<String, Object> plan = Http.map(entry);
            if (rent == null || String.valueOf(plan.get("tenure")).equals(String.valueOf(product.get("tenure")))) {
                rent = plan.get("monthlyRental");
            }
        }
        List<Object> images = new ArrayList<>();
        for (Object url : Http.list(product.get("images"))) {
            images.add(Http.obj("active", true, "sources", List.of(Http.obj("url", url))));
        }
        Map<String, Object> variant = Http.map(product.get("variant"));
        String variantName = variant == null || variant.isEmpty() ? (String) product.get("title")
                : String.join(", ", variant.values().stream().map(String::valueOf).toArray(String[]::new));
        Map<String, Object> item = Http.obj("id", product.get("id"), "name", product.get("title"),
                "description", product.get("description"), "quantity", 1, "images", images);
        String room = product.get("subCategory") != null ? (String) product.get("subCategory") : (String) product.get("collection");
        boolean available = !Boolean.FALSE.equals(product.get("available"));
        Number stock = (Number) product.get("availableQuantity");
        return Http.obj("id", product.get("id"), "name", product.get("title"), "variant", variantName,
                "tagline", product.get("description"), "monthly_rental", rent, "packageGroupName", groupName,
                "package_group_permalink", product.get("permalink"), "total_items", 1,
                "stock_count", available ? (stock == null ? 1 : stock.intValue()) : 0,
                "delivery_estimate", "Delivery in " + product.get("deliveryDays") + " days",
                "visible_on_plp", asked, "hero_images", images,
                "thumbnails", images.isEmpty() ? images : images.subList(0, 1),
                "all_rooms", List.of(Http.obj("id", room, "name", room, "items", List.of(item))),
                "items", List.of(item), "theme_variants", new ArrayList<>());
    }
}
