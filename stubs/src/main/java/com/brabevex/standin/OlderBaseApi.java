package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older screens' endpoints of part "base" (the older stack's answers come bare, without the
 * {"success", "data"} envelope):
 * GET v1/wishlist/packages: the caller's wishlist as packages (the same wishlist the current
 * screens keep); POST / DELETE v1/wishlist/packages/{id}: adds or removes one, answering the ids
 * then wishlisted; GET v1/packages/{permalink}: one package. A package is a catalogue product:
 * {"id", "name", "url", "monthly_rental" (the rent at its default tenure), "packageGroupName"}.
 */
final class OlderBaseApi implements Api {

    private final Store store;

    OlderBaseApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] pkg = call.match("GET", "v1/packages/*");
        if (pkg != null) return onePackage(pkg[0]);
        boolean list = call.match("GET", "v1/wishlist/packages") != null;
        String[] add = call.match("POST", "v1/wishlist/packages/*");
        String[] remove = call.match("DELETE", "v1/wishlist/packages/*");
        if (!list && add == null && remove == null) return null;
        if (call.owner == null) return Http.noSession();
        if (list) return Http.json(200, packages(call.owner));
        Long id = Http.number(add != null ? add[0] : remove[0]);
        if (id == null || !store.products.containsKey(id)) return Http.notFound("Package not found");
        LinkedHashMap<Long, Long> wishlist = store.wishlists.computeIfAbsent(call.owner, o -> new LinkedHashMap<>());
        if (add != null) {
            if (!wishlist.containsKey(id)) wishlist.put(id, store.nextId("wishlist"));
        } else if (wishlist.remove(id) == null) {
            return Http.error(404, "NOT_IN_WISHLIST", "This package is not in your wishlist");
        }
        return Http.json(200, new ArrayList<>(wishlist.keySet()));
    }

    private MockResponse onePackage(String permalink) {
        Map<String, Object> product = store.productsByPermalink.get(permalink);
        return product == null ? Http.notFound("Package not found") : Http.json(200, packageView(product));
    }

    private List<Object> packages(String owner) {
        List<Object> found = new ArrayList<>();
        LinkedHashMap<Long, Long> wishlist = store.wishlists.get(owner);
        if (wishlist != null) {
            for (Long id : wishlist.keySet()) found.add(packageView(store.products.get(id)));
        }
        return found;
    }

    private static Map<String, Object> packageView(Map<String, Object> product) {
        Object rent = null;
        for (Object entry : Http.list(product.get("plans"))) {
            Map<String, Object> plan = Http.map(entry);
            if (rent == null || String.valueOf(plan.get("tenure")).equals(String.valueOf(product.get("tenure")))) {
                rent = plan.get("monthlyRental");
            }
        }
        return Http.obj("id", product.get("id"), "name", product.get("title"),
                "url", "/package_groups/" + product.get("permalink"), "monthly_rental", rent,
                "packageGroupName", product.get("collection"));
    }
}
