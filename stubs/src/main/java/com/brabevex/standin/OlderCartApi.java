package com.brabevex.standin;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older cart endpoints the older cart screens call (cart/CartService.kt):
 * - POST v1/carts/addons {"addon_id", "quantity"}: puts that many of an add-on (products 400-499)
 *   into the user's cart, at the add-on's own tenure, as the cart's add does for one product; the
 *   answer is {"success": true, "cart_id", "cart_count"} (items in the cart after the add).
 */
final class OlderCartApi implements Api {

    private final Store store;

    OlderCartApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("POST", "v1/carts/addons") != null) return addAddOn(call);
        return null;
    }

    private MockResponse addAddOn(Call call) {
        if (call.owner == null) return Http.noSession();
        Map<String, Object> body = call.body();
        Long id = body == null || body.get("addon_id") == null ? null : Http.number(body.get("addon_id"));
        if (id == null || id < 400 || id >= 500) return Http.error(404, "ADDON_NOT_FOUND", "Add-on not found");
        Map<String, Object> product = store.products.get(id);
        if (product == null) return Http.error(404, "ADDON_NOT_FOUND", "Add-on not found");
        long quantity = body.get("quantity") == null ? 1 : Http.number(body.get("quantity"));
        if (quantity < 1) return Http.error(400, "INVALID_QUANTITY", "Quantity must be at least 1");
        if (!Catalogue.isAvailable(product)) return Http.error(400, "OUT_OF_STOCK", product.get("title") + " is out of stock");
        Long tenure = Catalogue.isRent(product) ? Catalogue.defaultTenure(product) : null;
        Store.Cart cart = store.cart(call.owner);
        Store.Cart.Item item = cart.find(id, tenure);
        long total = (item == null ? 0 : item.quantity) + quantity;
        if (total > Http.number(product.get("availableQuantity"))) {
            return Http.error(400, "QUANTITY_NOT_AVAILABLE", "Only " + product.get("availableQuantity") + " of " + product.get("title") + " available");
        }
        if (item == null) {
            cart.items.add(new Store.Cart.Item(store.nextId("cartItem"), id, quantity, tenure));
        } else {
            item.quantity = total;
        }
        long count = 0;
        for (Store.Cart.Item each : cart.items) count += each.quantity;
        return Http.json(200, Http.obj("success", true, "cart_id", cart.id, "cart_count", count));
    }
}
