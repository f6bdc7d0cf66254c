/*
 * Serves the cart routes for whoever `call.owner` names: `handle` returns null for paths outside
 * v1/carts and for the payment paths, and answers 404 when a path names a cart id other than the
 * caller's. Each change edits the `Store.Cart` kept in `store` (items, coupons, chosen services,
 * addresses), then `answer` rebuilds the whole view. That view comes from two `Side` objects, RENT
 * and BUY, which re-price every item from the seed on each call instead of keeping stored totals.
 * `payable` uses the same `Side` sums, so checkout and the cart view agree.
 */
package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The cart (network/cart/CartService.kt, and AddressService.updateCart): GET v1/carts, items
 * (add, quantity / tenure, remove, move to wishlist, replace, out-of-stock bulk calls), PUT
 * v1/carts/{cartId} (address, autopay), coupons, value added services. Every answer is the whole
 * cart (CartDataDto), priced from the seed as it is now; with context=SUMMARY it also carries the
 * order summary.
 */
final class CartApi implements Api {

    private final Store store;
    private final Catalogue catalogue;
    private final WishlistApi wishlist;

    CartApi(Store store, Catalogue catalogue, WishlistApi wishlist) {
        this.store = store;
        this.catalogue = catalogue;
        this.wishlist = wishlist;
    }

    @Override
    public MockResponse handle(Call call) {
        if (!call.path.equals("v1/carts") && !call.path.startsWith("v1/carts/")) return null;
        if (call.path.startsWith("v1/carts/payments/") || call.path.endsWith("/createPayment")) return null;
        if (call.owner == null) return Http.noSession();
        Store.Cart cart = store.cart(call.owner);
        if (call.match("GET", "v1/carts") != null) return answer(call, cart);
        if (call.match("DELETE", "v1/carts/cartItems/remove/bulk") != null) return removeOutOfStock(call, cart);
        if (call.match("POST", "v1/carts/cartItems/move-to-wishlist/bulk") != null) return moveOutOfStock(call, cart);
        String[] p;
        if ((p = call.match("PUT", "v1/carts/cartItems/*")) != null) return replace(call, cart, p[0]);
        // The rest name the cart: it must be the caller's.
        String[] cartPath = call.path.split("/");
        if (cartPath.length >= 3 && !cartPath[2].equals(String.valueOf(cart.id))) {
            return Http.error(404, "CART_NOT_FOUND", "Cart " + cartPath[2] + " not found");
        }
        if (call.match("PUT", "v1/carts/*") != null) return update(call, cart);
        if (call.match("POST", "v1/carts/*/cartItems") != null) return add(call, cart);
        if ((p = call.match("PUT", "v1/carts/*/cartItems/*")) != null) return changeItem(call, cart, p[1]);
        if ((p = call.match("DELETE", "v1/carts/*/cartItems/*")) != null) return removeItem(call, cart, p[1], false);
        if ((p = call.match("PUT", "v1/carts/*/cartItems/*/move-to-wishlist")) != null) return removeItem(call, cart, p[1], true);
        if (call.match("POST", "v1/carts/*/applyCoupon") != null) return applyCoupon(call, cart);
        if (call.match("DELETE", "v1/carts/*/removeCoupon") != null) return removeCoupon(call, cart);
        if (call.match("POST", "v1/carts/*/applyVas") != null) return applyVas(call, cart);
        return null;
    }

    private MockResponse answer(Call call, Store.Cart cart) {
        return Http.ok(Http.obj("cart", view(call.owner, cart, call.pincode(), "SUMMARY".equalsIgnoreCase(call.query("context")))));
    }

    // region items

    /** Body {"id": productId[, "tenure"]}: one more of the product at that tenure (rent: default tenure). */
    private MockResponse add(Call call, Store.Cart cart) {
        Map<String, Object> body = call.body();
        Map<String, Object> product = body == null ? null : store.products.get(Http.number(body.get("id")));
        if (product == null) return Http.error(404, "PRODUCT_NOT_FOUND", "Product not found");
        if (!Catalogue.isAvailable(product)) return Http.error(400, "OUT_OF_STOCK", product.get("title") + " is out of stock");
        Long tenure = null;
        if (Catalogue.isRent(product)) {
            tenure = body.get("tenure") != null ? Http.number(body.get("tenure")) : Catalogue.defaultTenure(product);
            if (Catalogue.plan(product, tenure) == null) return badTenure(product, tenure);
        }
        Store.Cart.Item item = cart.find(Http.number(product.get("id")), tenure);
        long quantity = (item == null ? 0 : item.quantity) + 1;
        if (quantity > Http.number(product.get("availableQuantity"))) return onlyLeft(product);
        if (item == null) {
            cart.items.add(new Store.Cart.Item(store.nextId("cartItem"), Http.number(product.get("id")), 1, tenure));
        } else {
            item.quantity = quantity;
        }
        return answer(call, cart);
    }

    /** Body {"quantity", "tenure"} (tenure 0: unchanged; buy items have none). */
    private MockResponse changeItem(Call call, Store.Cart cart, String itemId) {
        Store.Cart.Item item = cart.item(itemId);
        if (item == null) return Http.error(404, "CART_ITEM_NOT_FOUND", "Cart item " + itemId + " not found");
        Map<String, Object> product = store.products.get(item.productId);
        MockResponse wrongSide = checkSide(call, product);
        if (wrongSide != null) return wrongSide;
        Map<String, Object> body = call.body();
        Long quantity = body == null ? null : Http.number(body.get("quantity"));
        if (quantity == null || quantity < 1) return Http.error(400, "INVALID_QUANTITY", "Quantity must be at least 1");
        Long tenure = item.tenure;
        Long asked = body.get("tenure") == null ? null : Http.number(body.get("tenure"));
        if (Catalogue.isRent(product) && asked != null && asked != 0) {
            if (Catalogue.plan(product, asked) == null) return badTenure(product, asked);
            tenure = asked;
        }
        Store.Cart.Item same = cart.find(item.productId, tenure);
        long total = quantity + (same != null && same != item ? same.quantity : 0);
        if (total > Http.number(product.get("availableQuantity"))) return onlyLeft(product);
        if (same != null && same != item) {
            same.quantity = total;
            same.vas.addAll(item.vas);
            cart.items.remove(item);
        } else {
            item.quantity = quantity;
            item.tenure = tenure;
        }
        return answer(call, cart);
    }

    /** Removes the item (toWishlist: and adds its product to the owner's wishlist). */
    private MockResponse removeItem(Call call, Store.Cart cart, String itemId, boolean toWishlist) {
        Store.Cart.Item item = cart.item(itemId);
        if (item == null) return Http.error(404, "CART_ITEM_NOT_FOUND", "Cart item " + itemId + " not found");
        MockResponse wrongSide = checkSide(call, store.products.get(item.productId));
        if (wrongSide != null) return wrongSide;
        cart.items.remove(item);
        if (toWishlist) wishlist.add(call.owner, item.productId);
        dropEmptySides(cart);
        return answer(call, cart);
    }

    /** PUT v1/carts/cartItems/{itemId}, body {"id": productId[, "tenure"]}: the item becomes that product. */
    private MockResponse replace(Call call, Store.Cart cart, String itemId) {
        Store.Cart.Item item = cart.item(itemId);
        if (item == null) return Http.error(404, "CART_ITEM_NOT_FOUND", "Cart item " + itemId + " not found");
        Map<String, Object> body = call.body();
        Map<String, Object> product = body == null ? null : store.products.get(Http.number(body.get("id")));
        if (product == null) return Http.error(404, "PRODUCT_NOT_FOUND", "Product not found");
        if (!Catalogue.isAvailable(product)) return Http.error(400, "OUT_OF_STOCK", product.get("title") + " is out of stock");
        Long tenure = null;
        if (Catalogue.isRent(product)) {
            tenure = body.get("tenure") != null ? Http.number(body.get("tenure"))
                    : (item.tenure != null && Catalogue.plan(product, item.tenure) != null ? item.tenure : Catalogue.defaultTenure(product));
            if (Catalogue.plan(product, tenure) == null) return badTenure(product, tenure);
        }
        long quantity = Math.min(item.quantity, Http.number(product.get("availableQuantity")));
        int at = cart.items.indexOf(item);
        cart.items.remove(item);
        Store.Cart.Item same = cart.find(Http.number(product.get("id")), tenure);
        if (same != null) {
            same.quantity = Math.min(same.quantity + quantity, Http.number(product.get("availableQuantity")));
        } else {
            cart.items.add(at, new Store.Cart.Item(store.nextId("cartItem"), Http.number(product.get("id")), quantity, tenure));
        }
        return answer(call, cart);
    }

    /** Body {"shouldRemoveAllOOSItems": true}: removes every out-of-stock item. */
    private MockResponse removeOutOfStock(Call call, Store.Cart cart) {
        Map<String, Object> body = call.body();
        if (body == null || !Boolean.TRUE.equals(body.get("shouldRemoveAllOOSItems"))) {
            return Http.error(400, "NOTHING_TO_REMOVE", "shouldRemoveAllOOSItems must be true");
        }
        cart.items.removeIf(this::outOfStock);
        dropEmptySides(cart);
        return answer(call, cart);
    }

    /** Body {"shouldRemoveAllOOSItems": true}: moves every out-of-stock item to the wishlist; answers WishListData. */
    private MockResponse moveOutOfStock(Call call, Store.Cart cart) {
        Map<String, Object> body = call.body();
        if (body == null || !Boolean.TRUE.equals(body.get("shouldRemoveAllOOSItems"))) {
            return Http.error(400, "NOTHING_TO_MOVE", "shouldRemoveAllOOSItems must be true");
        }
        for (Store.Cart.Item item : new ArrayList<>(cart.items)) {
            if (!outOfStock(item)) continue;
            cart.items.remove(item);
            wishlist.add(call.owner, item.productId);
        }
        dropEmptySides(cart);
        return Http.ok(wishlist.data(call.owner, null));
    }

    /** PUT v1/carts/{cartId}: any of billingAddressId, shippingAddressId, activeCart, isAutopaySelected. */
    private MockResponse update(Call call, Store.Cart cart) {
        Map<String, Object> body = call.body();
        if (body == null || body.isEmpty()) return Http.error(400, "NOTHING_TO_UPDATE", "Empty body");
        for (String key : new String[]{"billingAddressId", "shippingAddressId"}) {
            if (!body.containsKey(key)) continue;
            Long id = Http.number(body.get(key));
            if (id == null || id <= 0) return Http.error(400, "INVALID_ADDRESS", key + " must be an address id");
            if (key.equals("billingAddressId")) cart.billingAddressId = id;
            else cart.shippingAddressId = id;
        }
        if (body.containsKey("activeCart")) cart.activeCart = Http.text(body.get("activeCart"));
        if (body.containsKey("isAutopaySelected")) {
            if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to set up autopay");
            cart.autopaySelected = Boolean.TRUE.equals(body.get("isAutopaySelected"));
        }
        return answer(call, cart);
    }

    // endregion
    // region coupons and value added services

    /** Body {"appliedCouponCode"[, "appliedCouponId"]}; a coupon that does not apply answers 400. */
    private MockResponse applyCoupon(Call call, Store.Cart cart) {
        Map<String, Object> body = call.body();
        String code = body == null ? null : Http.text(body.get("appliedCouponCode"));
        if (code == null || code.isBlank()) return Http.error(400, "COUPON_REQUIRED", "Please enter a coupon code");
        Map<String, Object> offer = store.offer(code.trim());
        if (offer == null || !"COUPON".equals(offer.get("type"))) {
            return Http.error(400, "INVALID_COUPON", "Coupon code " + code + " is not valid");
        }
        String side = side(call.query("cartType"));
        if (side == null) side = Offers.covers(offer, "RENT") ? "RENT" : "BUY";
        Side totals = new Side(side, cart);
        if (totals.items.isEmpty()) return Http.error(400, "EMPTY_CART", "Your " + side.toLowerCase() + " cart is empty");
        boolean covers = false;
        for (String line : totals.lines()) covers |= Offers.covers(offer, line);
        if (!covers) return Http.error(400, "COUPON_NOT_APPLICABLE", "Coupon " + code + " does not apply to this cart");
        String shortfall = Offers.shortfall(offer, totals.subtotal);
        if (shortfall != null) return Http.error(400, "COUPON_NOT_APPLICABLE", shortfall);
        cart.coupons.put(side, (String) offer.get("code"));
        return answer(call, cart);
    }

    private MockResponse removeCoupon(Call call, Store.Cart cart) {
        String side = side(call.query("cartType"));
        if (side == null) return Http.error(400, "CART_TYPE_REQUIRED", "cartType is required");
        if (cart.coupons.remove(side) == null) return Http.error(400, "NO_COUPON_APPLIED", "No coupon is applied");
        return answer(call, cart);
    }

    /**
     * Body {"updatedCartItems": [{"cartItemId", "valueAddedServices": [key or id, …]}]}: the
     * services chosen for each item from those it offers (an empty list removes them all).
     */
    private MockResponse applyVas(Call call, Store.Cart cart) {
        Map<String, Object> body = call.body();
        if (body == null || !(body.get("updatedCartItems") instanceof List)) {
            return Http.error(400, "VAS_REQUIRED", "updatedCartItems is required");
        }
        String side = side(call.query("cartType"));
        Map<Store.Cart.Item, List<String>> chosen = new LinkedHashMap<>();
        for (Object entry : Http.list(body.get("updatedCartItems"))) {
            Map<String, Object> update = Http.map(entry);
            Store.Cart.Item item = update == null ? null : cart.item(String.valueOf(Http.number(update.get("cartItemId"))));
            if (item == null) {
                return Http.error(404, "CART_ITEM_NOT_FOUND", "Cart item " + (update == null ? null : update.get("cartItemId")) + " not found");
            }
            Map<String, Object> product = store.products.get(item.productId);
            if (side != null && !side.equals(Catalogue.isRent(product) ? "RENT" : "BUY")) {
                return Http.error(400, "WRONG_CART_TYPE", "Cart item " + item.id + " is not in the " + side.toLowerCase() + " cart");
            }
            List<String> keys = new ArrayList<>();
            for (Object wanted : Http.list(update.get("valueAddedServices"))) {
                String key = vasKey(product, String.valueOf(wanted));
                if (key == null) return Http.error(400, "VAS_NOT_OFFERED", wanted + " is not offered for " + product.get("title"));
                keys.add(key);
            }
            chosen.put(item, keys);
        }
        chosen.forEach((item, keys) -> {
            item.vas.clear();
            item.vas.addAll(keys);
        });
        return answer(call, cart);
    }

    /** The key of the service the product offers named by key or id, or null. */
    private String vasKey(Map<String, Object> product, String wanted) {
        for (String key : vasOffered(product)) {
            Map<String, Object> service = vas(key);
            if (key.equals(wanted) || String.valueOf(service.get("id")).equals(wanted)) return key;
        }
        return null;
    }

    /** The seed services of the product that apply to its line of product. */
    private List<String> vasOffered(Map<String, Object> product) {
        List<String> keys = new ArrayList<>();
        for (Object key : Http.list(product.get("vas"))) {
            Map<String, Object> service = vas(String.valueOf(key));
            if (service != null && (service.get("lines") == null || Offers.covers(service, (String) product.get("lineOfProduct")))) {
                keys.add(String.valueOf(key));
            }
        }
        return keys;
    }

    private Map<String, Object> vas(String key) {
        return Http.map(Http.map(store.seed.get("vas")).get(key));
    }

    /** The service's price for the item: its percent of the item's price, per unit. */
    private long vasPrice(String key, Store.Cart.Item item) {
        Map<String, Object> product = store.products.get(item.productId);
        long percent = Http.number(vas(key).get("percent"));
        return Math.round(Catalogue.price(product, item.tenure) * percent / 100.0) * item.quantity;
    }

    // endregion
    // region checks

    /** "RENTAL" / "RENT" -> "RENT", "BUY" -> "BUY", anything else null. */
    static String side(String cartType) {
        if (cartType == null) return null;
        switch (cartType.toUpperCase()) {
            case "RENT":
            case "RENTAL":
                return "RENT";
            case "BUY":
                return "BUY";
            default:
                return null;
        }
    }

    private static MockResponse checkSide(Call call, Map<String, Object> product) {
        String side = side(call.query("cartType"));
        if (side != null && !side.equals(Catalogue.isRent(product) ? "RENT" : "BUY")) {
            return Http.error(400, "WRONG_CART_TYPE", product.get("title") + " is not in the " + side.toLowerCase() + " cart");
        }
        return null;
    }

    private static MockResponse badTenure(Map<String, Object> product, Long tenure) {
        return Http.error(400, "INVALID_TENURE", product.get("title") + " cannot be rented for " + tenure + " months");
    }

    private static MockResponse onlyLeft(Map<String, Object> product) {
        return Http.error(400, "QUANTITY_NOT_AVAILABLE", "Only " + product.get("availableQuantity") + " of " + product.get("title") + " available");
    }

    private boolean outOfStock(Store.Cart.Item item) {
        Map<String, Object> product = store.products.get(item.productId);
        return !Catalogue.isAvailable(product) || item.quantity > Http.number(product.get("availableQuantity"));
    }

    /** A side with no items keeps no coupon. */
    private void dropEmptySides(Store.Cart cart) {
        for (String side : new String[]{"RENT", "BUY"}) {
            if (new Side(side, cart).items.isEmpty()) cart.coupons.remove(side);
        }
    }

    // endregion
    // region the answer

    /** One side of the cart (RENT or BUY) and its sums. */
    private final class Side {
        final String name;
        final List<Store.Cart.Item> items = new ArrayList<>();
        long count;
        long subtotal;
        long catalogDiscount;
        long vasTotal;
        final Map<String, Object> coupon;
        final long couponDiscount;
        final long liquidationDiscount;

        Side(String name, Store.Cart cart) {
            this.name = name;
            for (Store.Cart.Item item : cart.items) {
                Map<String, Object> product = store.products.get(item.productId);
                if (Catalogue.isRent(product) != name.equals("RENT")) continue;
                items.add(item);
                long price = Catalogue.price(product, item.tenure);
                Long strike = Catalogue.strikePrice(product, item.tenure);
                count += item.quantity;
                subtotal += price * item.quantity;
                if (strike != null && strike > price) catalogDiscount += (strike - price) * item.quantity;
                for (String key : item.vas) vasTotal += vasPrice(key, item);
            }
            String code = cart.coupons.get(name);
            coupon = code == null ? null : store.offer(code);
            couponDiscount = coupon == null ? 0 : Offers.discount(coupon, subtotal);
            liquidationDiscount = Liquidation.discount(store, name, items);
        }

        long total() {
            return subtotal + vasTotal - couponDiscount - liquidationDiscount;
        }

        /** The lines of product of its items (of the side, when it has none). */
        List<String> lines() {
            List<String> lines = new ArrayList<>();
            for (Store.Cart.Item item : items) {
                String line = (String) store.products.get(item.productId).get("lineOfProduct");
                if (!lines.contains(line)) lines.add(line);
            }
            if (lines.isEmpty()) lines.addAll(name.equals("RENT") ? List.of("RENT") : List.of("BUY_NEW", "BUY_REFURBISHED"));
            return lines;
        }
    }

    /** The cart as CartDto. */
    Map<String, Object> view(String owner, Store.Cart cart, String pincode, boolean summary) {
        Side rent = new Side("RENT", cart);
        Side buy = new Side("BUY", cart);
        Map<String, Object> rules = Http.map(store.seed.get("cartRules"));

        boolean inStock = true;
        String unservedLine = null;
        for (Store.Cart.Item item : cart.items) {
            inStock &= !outOfStock(item);
            String line = (String) store.products.get(item.productId).get("lineOfProduct");
            if (unservedLine == null && pincode != null && !store.serves(pincode, line)) unservedLine = line;
        }
        long minRent = Http.number(rules.get("minRentOrderValue"));
        boolean passedMov = rent.items.isEmpty() || rent.subtotal >= minRent;
        long minTenure = Http.number(rules.get("minTenure"));
        long shortTenure = 0;
        for (Store.Cart.Item item : rent.items) {
            if (item.tenure != null && item.tenure < minTenure) shortTenure++;
        }

        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", cart.id);
        if (owner.startsWith("user:")) {
            view.put("userId", Http.number(owner.substring("user:".length())));
        } else {
            view.put("ghostUserId", store.ghostIds.get(owner.substring("ghost:".length())));
        }
        view.put("rentCart", sideView(rent, true));
        view.put("buyCart", sideView(buy, false));
        view.put("total", Http.money(rent.total() + buy.total()));
        view.put("totalSavings", Http.money(rent.catalogDiscount + rent.couponDiscount + buy.catalogDiscount + buy.couponDiscount));
        view.put("totalCartItemsCount", rent.count + buy.count);
        String error = null;
        if (!inStock) error = "Some items in your cart are out of stock";
        else if (unservedLine != null) error = "We do not deliver " + unservedLine.replace('_', ' ').toLowerCase() + " orders to " + pincode + " yet";
        view.put("canCheckout", !cart.items.isEmpty() && error == null);
        view.put("errorMessage", error);
        view.put("serviceability", Http.obj("serviceable", unservedLine == null, "errorMessage", unservedLine == null ? null : error));
        view.put("hasPassedMov", passedMov);
        Map<String, Object> mov = passedMov ? null : Http.obj("failureCtx", Http.obj(
                "title", rules.get("movTitle"),
                "cta", Http.obj("description", "Add " + Http.rupees(minRent - rent.subtotal) + " more. " + rules.get("movDescription"),
                        "cartIcon", rules.get("movCartIcon"), "ctaIcon", rules.get("movCtaIcon"), "ctaLink", rules.get("movDeeplink"))));
        view.put("movCheck", mov);
        Map<String, Object> ui = new LinkedHashMap<>();
        ui.put("hasPassedMov", passedMov);
        ui.put("movCheck", mov);
        ui.put("shouldShowMinTenurePopup", shortTenure > 0);
        ui.put("minTenure", Http.obj("productCount", shortTenure, "info", Http.obj(
                "title", "Minimum tenure is " + minTenure + " months",
                "description", "Rent each product for at least " + minTenure + " months.")));
        ui.put("autopay", autopay(rent));
        view.put("uiConfigurations", ui);
        Map<String, Object> emi = Offers.of(store, "NC_EMI", buy.lines()).stream().findFirst().orElse(null);
        boolean emiOk = emi != null && !buy.items.isEmpty() && Offers.shortfall(emi, buy.total()) == null;
        view.put("emiEligibility", Http.obj("isEligible", emiOk,
                "message", emi == null ? null : emiOk ? emi.get("header") : Offers.shortfall(emi, buy.total())));
        view.put("isEligibleForAutopay", owner.startsWith("user:") && !rent.items.isEmpty());
        view.put("isAutopaySelected", cart.autopaySelected);
        if (cart.shippingAddressId != null) {
            Map<String, Object> user = owner.startsWith("user:") ? store.users.get(Http.number(owner.substring(5))) : null;
            view.put("shippingAddressDetails", Http.obj("id", cart.shippingAddressId,
                    "name", user == null ? null : user.get("first_name"), "contact_no", user == null ? null : user.get("contact_no")));
        }
        if (summary) {
            Map<String, Object> totals = new LinkedHashMap<>();
            List<Object> lines = new ArrayList<>();
            if (!rent.items.isEmpty()) lines.add(line("First month's rent", rent.total(), null, null));
            if (!buy.items.isEmpty()) lines.add(line("Buy total", buy.total(), null, null));
            lines.add(line("Payable now", rent.total() + buy.total(), null, "bold"));
            totals.put("rentalSummary", rent.items.isEmpty() ? new ArrayList<>() : lineItems(rent));
            totals.put("buySummary", buy.items.isEmpty() ? new ArrayList<>() : lineItems(buy));
            totals.put("totals", List.of(lines));
            view.put("summary", totals);
        }
        return view;
    }

    private Map<String, Object> sideView(Side side, boolean rent) {
        List<Object> items = new ArrayList<>();
        for (Store.Cart.Item item : side.items) items.add(itemView(item));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put(rent ? "rentalCartItems" : "buyCartItems", items);
        view.put(rent ? "rentalCartItemsCount" : "buyCartItemsCount", side.count);
        view.put("total", Http.money(side.total()));
        view.put("totalSavings", Http.money(side.catalogDiscount + side.couponDiscount + side.liquidationDiscount));
        view.put("progressBar", Liquidation.progressBar(store, side.name, side.items));
        if (side.coupon != null) {
            String error = Offers.shortfall(side.coupon, side.subtotal);
            view.put("appliedCoupon", Http.obj(
                    "appliedCouponId", side.coupon.get("id"),
                    "appliedCouponCode", side.coupon.get("code"),
                    "appliedCouponCodeError", error,
                    "appliedCouponSavings", Http.money(side.couponDiscount),
                    "isOfferMutated", false,
                    "canRemoveCouponCode", true));
        }
        List<Object> applicable = new ArrayList<>();
        List<Object> notApplicable = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "COUPON", side.lines())) {
            String reason = Offers.shortfall(offer, side.subtotal);
            if (reason == null) applicable.add(Offers.view(offer, Offers.discount(offer, side.subtotal), null));
            else notApplicable.add(Offers.view(offer, null, reason));
        }
        List<Object> bank = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "BANK", side.lines())) {
            bank.add(Offers.view(offer, Offers.discount(offer, side.total()), Offers.shortfall(offer, side.total())));
        }
        List<Object> emi = new ArrayList<>();
        if (!rent) {
            for (Map<String, Object> offer : Offers.of(store, "NC_EMI", side.lines())) {
                emi.add(Offers.view(offer, null, Offers.shortfall(offer, side.total())));
            }
        }
        view.put("offers", Http.obj("applicableOffers", applicable, "nonApplicableOffers", notApplicable,
                "bankOffers", bank, "ncEmiOffers", emi));
        view.put("valueAddedServices", vasSummary(side));
        view.put("summary", Http.obj("lineItems", lineItems(side),
                "totals", List.of(List.of(line(rent ? "Monthly rent" : "Total", side.total(), null, "bold"))),
                "breakupExplanation", breakupExplanation(side, rent)));
        return view;
    }

    /** AutopayDto: the selection widget, its know-more sheet and the consent sheet, for the rent side's monthly charge. */
    private static Map<String, Object> autopay(Side rent) {
        long months = 0;
        for (Store.Cart.Item item : rent.items) months = Math.max(months, item.tenure == null ? 0 : item.tenure);
        String charge = "Your monthly rent of " + Http.rupees(rent.total()) + " is paid automatically";
        return Http.obj(
                "autopaySelectionWidget", Http.obj("selectionWidget", Http.obj("title", "Enable autopay", "subtitle", charge)),
                "knowMoreWidget", Http.obj("title", "How autopay works", "ctaText", "OK, UNDERSTOOD",
                        "detailsWidget", List.of(
                                Http.obj("text", charge + " on the same date each month"),
                                Http.obj("text", "It runs for " + months + " months and you can switch to manual payment anytime"))),
                "autopayConsentWidget", Http.obj("title", "Pay your monthly rent of " + Http.rupees(rent.total()) + " automatically?",
                        "benefitsWidget", Http.obj("benefits", List.of(
                                Http.obj("heading", "No missed payments", "description", "Rent goes out on the same date each month"),
                                Http.obj("heading", "Switch anytime", "description", "Move to manual payment whenever you like"))),
                        "primaryCtaText", "START AUTOPAY", "secondaryCtaText", "NOT NOW"));
    }

    /** BreakupExplanationDto: how the side's total is made up of its items and adjustments. */
    private Map<String, Object> breakupExplanation(Side side, boolean rent) {
        StringBuilder description = new StringBuilder();
        for (Store.Cart.Item item : side.items) {
            Map<String, Object> product = store.products.get(item.productId);
            description.append(product.get("title")).append(" x ").append(item.quantity)
                    .append(rent ? " for " + item.tenure + " months" : "").append(": ")
                    .append(Http.rupees(Catalogue.price(product, item.tenure) * item.quantity)).append("<br>");
        }
        if (side.vasTotal > 0) description.append("Value added services: ").append(Http.rupees(side.vasTotal)).append("<br>");
        if (side.couponDiscount > 0) description.append("Coupon: -").append(Http.rupees(side.couponDiscount)).append("<br>");
        String what = rent ? "Monthly rent" : "Total";
        return Http.obj("linkText", rent ? "How is the rent calculated?" : "How is the total calculated?",
                "context", Http.obj("header", "How is your " + what.toLowerCase() + " calculated?",
                        "subText", what + " of " + Http.rupees(side.total()) + " for " + side.count + (side.count == 1 ? " item" : " items"),
                        "description", description.toString()));
    }

    /** ValueAddedServicesItem of each service offered on the side's items. */
    private List<Object> vasSummary(Side side) {
        Map<String, long[]> offered = new LinkedHashMap<>();
        for (Store.Cart.Item item : side.items) {
            Map<String, Object> product = store.products.get(item.productId);
            for (String key : vasOffered(product)) {
                long[] counts = offered.computeIfAbsent(key, k -> new long[3]);
                counts[1]++;
                if (item.vas.contains(key)) {
                    counts[0]++;
                    counts[2] += vasPrice(key, item);
                }
            }
        }
        List<Object> services = new ArrayList<>();
        offered.forEach((key, counts) -> {
            Map<String, Object> service = vas(key);
            services.add(Http.obj("type", service.get("type"), "title", service.get("title"),
                    "description", service.get("description"), "subtitle", service.get("subtitle"), "cta", service.get("cta"),
                    "selectedText", "Added to " + counts[0] + " of " + counts[1] + (counts[1] == 1 ? " item" : " items"),
                    "total", Http.money(counts[2])));
        });
        return services;
    }

    /** The side's breakup (LineItemDto groups). */
    private static List<Object> lineItems(Side side) {
        List<Object> group = new ArrayList<>();
        group.add(line(side.name.equals("RENT") ? "Monthly rent" : "Price of items", side.subtotal + side.catalogDiscount, null, null));
        if (side.catalogDiscount > 0) group.add(line("Product discount", side.catalogDiscount, "debit", null));
        if (side.vasTotal > 0) group.add(line("Value added services", side.vasTotal, null, null));
        if (side.couponDiscount > 0) group.add(line("Coupon " + side.coupon.get("code"), side.couponDiscount, "debit", null));
        group.add(line("Delivery", 0, null, null));
        return List.of(group);
    }

    private static Map<String, Object> line(String description, long amount, String chargeType, String type) {
        return Http.obj("description", description, "chargeAmount", Http.money(amount), "chargeType", chargeType,
                "type", type, "lineItemType", null);
    }

    /** RentalCartItemDto / BuyCartItemDto. */
    private Map<String, Object> itemView(Store.Cart.Item item) {
        Map<String, Object> product = store.products.get(item.productId);
        boolean rent = Catalogue.isRent(product);
        long price = Catalogue.price(product, item.tenure);
        Long strike = Catalogue.strikePrice(product, item.tenure);
        long available = Http.number(product.get("availableQuantity"));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", item.id);
        view.put("product", Http.obj("id", String.valueOf(product.get("id")), "name", product.get("title"),
                "image", product.get("image"), "configuration", product.get("configuration"),
                "permalink", product.get("permalink"), "type", product.get("lineOfProduct")));
        view.put("quantity", item.quantity);
        view.put("lineOfProduct", product.get("lineOfProduct"));
        view.put("vertical", product.get("vertical"));
        boolean oos = outOfStock(item);
        view.put("isOutOfStock", oos);
        if (oos) {
            view.put("outOfStockErrMessage", Catalogue.isAvailable(product) ? "Only " + available + " available" : "Out of stock");
        }
        view.put("availableQuantity", available);
        view.put(rent ? "monthlyRentalPrice" : "sellingPrice", Http.money(price));
        view.put("basePrice", Http.money(price));
        if (strike != null && strike > price) {
            view.put("strikePrice", Http.money(strike));
            view.put("discountPercentage", Http.percent(Catalogue.discountPercent(price, strike)));
        }
        view.put("promisedDate", Catalogue.deliveryText(product));
        if (rent) {
            view.put("tenure", item.tenure);
            view.put("upfrontOffer", CatalogueApi.upfront(product, item.tenure));
        }
        Map<String, Object> services = new LinkedHashMap<>();
        for (String key : vasOffered(product)) {
            Map<String, Object> service = vas(key);
            services.put(key, Http.obj("id", service.get("id"), "price", Http.money(vasPrice(key, item)),
                    "additionalInfo", service.get("additionalInfo"), "policies", service.get("policies"),
                    "selected", item.vas.contains(key)));
        }
        view.put("valueAddedServices", services);
        view.put("children", new ArrayList<>());
        view.put("labels", new ArrayList<>());
        view.put("quantitySelector", Http.obj("enabled", available > 1, "reason", available > 1 ? null : "Only one available"));
        return view;
    }

    // endregion

    /** The sums checkout needs: payable now, and the discounts in it. */
    long[] payable(Store.Cart cart) {
        Side rent = new Side("RENT", cart);
        Side buy = new Side("BUY", cart);
        return new long[]{rent.total() + buy.total(), rent.couponDiscount + buy.couponDiscount, rent.catalogDiscount + buy.catalogDiscount};
    }
}
