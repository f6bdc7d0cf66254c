package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The wishlist (network/wishlist/WishListService.kt): GET / POST v1/wishlists, DELETE
 * v1/wishlists/{productId}. Answers WishListData: {"wishlist": the entry added or null,
 * "products": [PlpProductsDto…]}.
 */
final class WishlistApi implements Api {

    private final Store store;
    private final Catalogue catalogue;

    WishlistApi(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] remove = call.match("DELETE", "v1/wishlists/*");
        boolean list = call.match("GET", "v1/wishlists") != null;
        boolean add = call.match("POST", "v1/wishlists") != null;
        if (remove == null && !list && !add) return null;
        if (call.owner == null) return Http.noSession();
        if (list) return Http.ok(data(call.owner, null));
        if (add) return add(call.owner, call.body());
        return remove(call.owner, remove[0]);
    }

    /** Body {"catalogId": productId}; adding a product already there answers its entry again. */
    private MockResponse add(String owner, Map<String, Object> body) {
        Map<String, Object> product = body == null ? null : store.products.get(Http.number(body.get("catalogId")));
        if (product == null) return Http.error(404, "PRODUCT_NOT_FOUND", "Product not found");
        long entryId = add(owner, Http.number(product.get("id")));
        return Http.ok(data(owner, Http.obj("id", entryId, "product", catalogue.listingView(product))));
    }

    /** Adds the product to the owner's wishlist (once) and answers its entry id. */
    long add(String owner, long productId) {
        LinkedHashMap<Long, Long> wishlist = store.wishlists.computeIfAbsent(owner, o -> new LinkedHashMap<>());
        Long entryId = wishlist.get(productId);
        if (entryId == null) {
            entryId = store.nextId("wishlist");
            wishlist.put(productId, entryId);
        }
        return entryId;
    }

    private MockResponse remove(String owner, String productId) {
        LinkedHashMap<Long, Long> wishlist = store.wishlists.get(owner);
        Long id = Http.number(productId);
        if (wishlist == null || id == null || wishlist.remove(id) == null) {
            return Http.error(404, "NOT_IN_WISHLIST", "This product is not in your wishlist");
        }
        return Http.ok(data(owner, null));
    }

    Map<String, Object> data(String owner, Map<String, Object> entry) {
        List<Object> items = new ArrayList<>();
        LinkedHashMap<Long, Long> wishlist = store.wishlists.get(owner);
        if (wishlist != null) {
            for (Long productId : wishlist.keySet()) items.add(catalogue.listingView(store.products.get(productId)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wishlist", entry);
        data.put("products", items);
        return data;
    }
}
