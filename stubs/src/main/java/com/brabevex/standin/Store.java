package com.brabevex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state: the seed (standin/data.json) and what the calls change, for the server's
 * life. Handlers run one at a time (the dispatcher and the test hooks lock this object).
 */
final class Store {

    final Map<String, Object> seed;
    /** user id -> user (seeded ones, then the ones registered here) */
    final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    /** session token -> user id */
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> productsByPermalink = new HashMap<>();
    final Map<String, Map<String, Object>> collections = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> cities = new LinkedHashMap<>();
    /** ghost identifier -> ghost user id, for the sessions this server issued */
    final Map<String, Long> ghostIds = new HashMap<>();
    /** owner ("user:7", "ghost:<identifier>") -> cart */
    final Map<String, Cart> carts = new HashMap<>();
    /** owner -> product id -> wishlist entry id, in the order added */
    final Map<String, LinkedHashMap<Long, Long>> wishlists = new HashMap<>();
    /** account (phone or email) -> the last OTP issued for it and not yet used */
    final Map<String, String> otps = new HashMap<>();
    /** the last OTP issued per account, kept after use (for tests) */
    final Map<String, String> lastOtps = new HashMap<>();
    /** accounts whose OTP was verified but which have no user yet (may register) */
    final Set<String> verifiedAccounts = new HashSet<>();
    /** payment id -> payment: checkouts (createPayment), renewals, buy-outs and dues payments */
    final Map<Long, Payment> payments = new LinkedHashMap<>();
    /** user id -> that user's addresses in saving order (AddressApi; DeliveryAddressItemDto fields) */
    final Map<Long, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    Store(Map<String, Object> seed) {
        this.seed = seed;
        for (Object entry : Http.list(seed.get("users"))) {
            Map<String, Object> user = Http.map(entry);
            users.put(Http.number(user.get("id")), user);
            Map<String, Object> session = Http.map(user.get("session_token"));
            if (session != null) tokens.put((String) session.get("token"), Http.number(user.get("id")));
        }
        for (Object entry : Http.list(seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            products.put(Http.number(product.get("id")), product);
            productsByPermalink.put((String) product.get("permalink"), product);
        }
        for (Object entry : Http.list(seed.get("collections"))) {
            Map<String, Object> collection = Http.map(entry);
            collections.put((String) collection.get("name"), collection);
        }
        Map<String, Object> cityList = Http.map(seed.get("cities"));
        for (String group : new String[]{"topCities", "otherCities"}) {
            for (Object city : Http.list(cityList.get(group))) {
                cities.put(Http.number(Http.map(city).get("id")), Http.map(city));
            }
        }
        long maxUser = users.keySet().stream().mapToLong(Long::longValue).max().orElse(0);
        counters.put("user", maxUser);
    }

    /** The next id of a kind ("cart", "cartItem", "payment", …), from 1. */
    long nextId(String kind) {
        return counters.merge(kind, 1L, Long::sum);
    }

    // region users

    Map<String, Object> userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Opens a new session for the user and answers its token. */
    String issueToken(Map<String, Object> user) {
        String token = "panem-" + user.get("id") + "-" + UUID.randomUUID();
        tokens.put(token, Http.number(user.get("id")));
        return token;
    }

    Map<String, Object> userByAccount(String account) {
        for (Map<String, Object> user : users.values()) {
            if (account.equalsIgnoreCase(String.valueOf(user.get("contact_no")))
                    || account.equalsIgnoreCase(String.valueOf(user.get("email_id")))) {
                return user;
            }
        }
        return null;
    }

    /** The user as UserDto, with the session of token. */
    Map<String, Object> userView(Map<String, Object> user, String token) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove("segments");
        Map<String, Object> session = new LinkedHashMap<>();
        Map<String, Object> seeded = Http.map(user.get("session_token"));
        session.put("token", token);
        session.put("expiry", seeded != null ? seeded.get("expiry") : "2030-01-01T00:00:00.000Z");
        session.put("medium", "OTP");
        session.put("city_id", seeded != null ? seeded.get("city_id") : null);
        view.put("session_token", session);
        view.put("is_logged_in", true);
        return view;
    }

    /** A new ghost session (GhostUserDto). */
    Map<String, Object> newGhost(String client, String cityId) {
        String identifier = "ghost-" + UUID.randomUUID();
        long id = nextId("ghost");
        ghostIds.put(identifier, id);
        Map<String, Object> ghostUser = new LinkedHashMap<>();
        ghostUser.put("id", id);
        ghostUser.put("ghost_identifier", identifier);
        ghostUser.put("medium", client == null ? null : client.split("-")[0]);
        ghostUser.put("city_id", cityId == null || cityId.isEmpty() ? null : Http.number(cityId));
        ghostUser.put("device", null);
        ghostUser.put("last_selected_payment_plan_id", null);
        return ghostUser;
    }

    /** Moves what a ghost put in its cart and wishlist to the user who just logged in. */
    void mergeGhostInto(String ghostOwner, String userOwner) {
        if (ghostOwner == null) return;
        Cart ghostCart = carts.remove(ghostOwner);
        if (ghostCart != null && !ghostCart.items.isEmpty()) {
            Cart cart = cart(userOwner);
            for (Cart.Item item : ghostCart.items) {
                Cart.Item same = cart.find(item.productId, item.tenure);
                if (same != null) {
                    same.quantity += item.quantity;
                } else {
                    cart.items.add(item);
                }
            }
        }
        LinkedHashMap<Long, Long> ghostWishlist = wishlists.remove(ghostOwner);
        if (ghostWishlist != null) {
            LinkedHashMap<Long, Long> wishlist = wishlists.computeIfAbsent(userOwner, o -> new LinkedHashMap<>());
            ghostWishlist.forEach(wishlist::putIfAbsent);
        }
    }

    // endregion
    // region catalogue

    /** A product by id or by permalink. */
    Map<String, Object> product(String idOrPermalink) {
        Map<String, Object> byLink = productsByPermalink.get(idOrPermalink);
        if (byLink != null) return byLink;
        Long id = Http.number(idOrPermalink);
        return id == null ? null : products.get(id);
    }

    Map<String, Object> collectionOf(Map<String, Object> product) {
        return collections.get((String) product.get("collection"));
    }

    Map<String, Object> offer(String code) {
        for (Object entry : Http.list(seed.get("offers"))) {
            Map<String, Object> offer = Http.map(entry);
            if (code.equalsIgnoreCase(String.valueOf(offer.get("code")))) return offer;
        }
        return null;
    }

    List<Map<String, Object>> offers() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object entry : Http.list(seed.get("offers"))) all.add(Http.map(entry));
        return all;
    }

    /** Whether the seed's pincode serves the line of product (null pincode: not known, so no). */
    boolean serves(String pincode, String lineOfProduct) {
        for (Object entry : Http.list(seed.get("pincodes"))) {
            Map<String, Object> pin = Http.map(entry);
            if (String.valueOf(pin.get("pincode")).equals(pincode)) {
                return Http.list(pin.get("verticals")).contains(lineOfProduct);
            }
        }
        return false;
    }

    // endregion

    Cart cart(String owner) {
        return carts.computeIfAbsent(owner, o -> new Cart(nextId("cart")));
    }

    /** The cart of one owner: its items and what the checkout set on it. */
    static final class Cart {
        final long id;
        final List<Item> items = new ArrayList<>();
        /** "RENT" / "BUY" -> the coupon code applied to that side */
        final Map<String, String> coupons = new HashMap<>();
        Long shippingAddressId;
        Long billingAddressId;
        String activeCart;
        Boolean autopaySelected;

        Cart(long id) {
            this.id = id;
        }

        Item find(long productId, Long tenure) {
            for (Item item : items) {
                if (item.productId == productId && java.util.Objects.equals(item.tenure, tenure)) return item;
            }
            return null;
        }

        Item item(String id) {
            for (Item item : items) {
                if (String.valueOf(item.id).equals(id)) return item;
            }
            return null;
        }

        static final class Item {
            final long id;
            final long productId;
            long quantity;
            /** months, rent items only */
            Long tenure;
            /** the value added services chosen for this item, by key */
            final Set<String> vas = new LinkedHashSet<>();

            Item(long id, long productId, long quantity, Long tenure) {
                this.id = id;
                this.productId = productId;
                this.quantity = quantity;
                this.tenure = tenure;
            }
        }
    }

    /**
     * A payment: of a cart at checkout, or of a renewal, a buy-out or dues (actionType); pending until
     * confirmed (StandInServer.confirmPayment, or the payment screen's confirm, PaymentApi).
     */
    static final class Payment {
        final long id;
        final String owner;
        final long cartId;
        /** the cart as it was when the payment was created (CartDto) */
        final Map<String, Object> cart;
        final long amount;
        /** the cart items paid for */
        final Set<Long> itemIds;
        String status = "PENDING";
        /** what it pays for (the payment screen's user_action_type): CART_CHECKOUT, RENEWAL_TRANSACTION, RENT_TO_PURCHASE_ORDER, OUTSTANDING_SETTLEMENT */
        String actionType = "CART_CHECKOUT";
        /** what the payment screen sends back to create its order (PaymentApi answers it in the payment's meta) */
        final Map<String, Object> meta = new LinkedHashMap<>();
        String rentOrderId;
        String buyOrderId;
        /** the day the payment was created (the order date) */
        final java.time.LocalDate created = java.time.LocalDate.now();
        /** the cart item ids of this payment cancelled since (OrdersApi) */
        final Set<Long> cancelledItemIds = new java.util.HashSet<>();

        Payment(long id, String owner, long cartId, Map<String, Object> cart, long amount, Set<Long> itemIds) {
            this.id = id;
            this.owner = owner;
            this.cartId = cartId;
            this.cart = cart;
            this.amount = amount;
            this.itemIds = itemIds;
        }
    }
}
