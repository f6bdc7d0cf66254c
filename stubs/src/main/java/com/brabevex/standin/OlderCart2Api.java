package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older cart summary the legacy cart screen reads and edits (cart/CartService.kt):
 * - GET v1/carts/summary: the user's cart as the older CartSummary (lines with id, name, type,
 *   quantity and monthly rent as text; total_payable and package_count);
 * - PUT v1/carts/items/{id} {"quantity"}: sets a line's quantity (at least 1, at most what is in
 *   stock), answering the new summary;
 * - DELETE v1/carts/items/{id}: takes the line out, answering the new summary.
 */
final class OlderCart2Api implements Api {

    private final Store store;
    private final CartApi carts;

    OlderCart2Api(Store store, CartApi carts) {
        this.store = store;
        this.carts = carts;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if (call.match("GET", "v1/carts/summary") != null) return summary(call);
        if ((p = call.match("PUT", "v1/carts/items/*")) != null) return change(call, p[0]);
        if ((p = call.match("DELETE", "v1/carts/items/*")) != null) return remove(call, p[0]);
        return null;
    }

    private MockResponse change(Call call, String itemId) {
        if (call.owner == null) return Http.noSession();
        Store.Cart.Item item = store.cart(call.owner).item(itemId);
        if (item == null) return Http.error(404, "CART_ITEM_NOT_FOUND", "Cart item " + itemId + " not found");
        Map<String, Object> body = call.body();
        Long quantity = body == null ? null : Http.number(body.get("quantity"));
        if (quantity == null || quantity < 1) return Http.error(400, "INVALID_QUANTITY", "Quantity must be at least 1");
        Map<String, Object> product = store.products.get(item.productId);
        Long inStock = product == null ? null : Http.number(product.get("availableQuantity"));
        if (inStock != null && quantity > inStock) return Http.error(400, "OUT_OF_STOCK", "Only " + inStock + " left");
        item.quantity = quantity;
        return summary(call);
    }

    private MockResponse remove(Call call, String itemId) {
        if (call.owner == null) return Http.noSession();
        Store.Cart cart = store.cart(call.owner);
        Store.Cart.Item item = cart.item(itemId);
        if (item == null) return Http.error(404, "CART_ITEM_NOT_FOUND", "Cart item " + itemId + " not found");
        cart.items.remove(item);
        return summary(call);
    }

    private MockResponse summary(Call call) {
        if (call.owner == null) return Http.noSession();
        Store.Cart cart = store.cart(call.owner);
        List<Object> items = new ArrayList<>();
        long count = 0;
        for (Store.Cart.Item item : cart.items) {
            Map<String, Object> product = store.products.get(item.productId);
            Long unit = product == null ? null : Catalogue.price(product, item.tenure);
            String rent = String.valueOf(unit == null ? 0 : unit);
            items.add(Http.obj("id", item.id, "name", product == null ? "" : product.get("title"), "package_type", "Package",
                    "quantity", item.quantity, "rent", rent, "base_rent", unit == null ? 0 : unit, "sell_price", rent, "list_price", "0"));
            count += item.quantity;
        }
        return Http.json(200, Http.obj("cart_id", cart.id, "count", count, "package_count", cart.items.size(),
                "total", carts.payable(cart)[0], "total_payable", carts.payable(cart)[0], "items", items));
    }
}
