package com.brabevex.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's own backend: the hosts of the Retrofit clients in
 * com/brabevex/android/network/*Service.kt, renewals, vittie, zenith, dastavez and the welraro core.
 * Setting the system property brabevex.server to url() points those clients here; their paths
 * arrive under /api/ (e.g. /api/v1/meta).
 *
 * Serves what the program's start calls: meta (ghost sessions, seeded users), segment, cities and
 * pincodes, the home layouts, the cart (read, add an item) and the wishlist (read, add, remove).
 * Users, products, cities, pincodes and layouts come from standin/data.json; carts, wishlists and
 * ghost sessions are kept in memory for the server's life. Answers use the app's envelope
 * {"success", "data"}; failures {"success": false, "error": {"code", "message"}}.
 */
public final class StandInServer {

    private final MockWebServer server = new MockWebServer();

    public StandInServer() {
        server.setDispatcher(new Backend(readSeed()));
    }

    /** Starts on a free port of 127.0.0.1. */
    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** The base to give brabevex.server, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Starts the server on the port given as the first argument (none: a free port), prints its URL and runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer();
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.url());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) throw new IllegalStateException("standin/data.json is not on the class path");
            return (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The handlers and the state they keep. One request at a time. */
    @SuppressWarnings("unchecked")
    private static final class Backend extends Dispatcher {

        private final Map<String, Object> seed;
        private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
        private final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
        private final Map<Long, Map<String, Object>> cities = new LinkedHashMap<>();
        /** ghost identifier -> ghost user id, for the sessions this server issued */
        private final Map<String, Long> ghostIds = new HashMap<>();
        /** owner ("user:7", "ghost:<identifier>") -> cart */
        private final Map<String, Cart> carts = new HashMap<>();
        /** owner -> product id -> wishlist entry id, in the order added */
        private final Map<String, LinkedHashMap<Long, Long>> wishlists = new HashMap<>();
        private long lastGhostId;
        private long lastCartId;
        private long lastCartItemId;
        private long lastWishlistId;

        Backend(Map<String, Object> seed) {
            this.seed = seed;
            for (Object user : list(seed.get("users"))) {
                Map<String, Object> u = (Map<String, Object>) user;
                usersByToken.put((String) ((Map<String, Object>) u.get("session_token")).get("token"), u);
            }
            for (Object product : list(seed.get("products"))) {
                products.put(number(((Map<String, Object>) product).get("id")), (Map<String, Object>) product);
            }
            Map<String, Object> cityList = (Map<String, Object>) seed.get("cities");
            for (String group : new String[]{"topCities", "otherCities"}) {
                for (Object city : list(cityList.get(group))) {
                    cities.put(number(((Map<String, Object>) city).get("id")), (Map<String, Object>) city);
                }
            }
        }

        @Override
        public synchronized MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            String method = request.getMethod();
            List<String> segments = url.pathSegments();
            if (segments.isEmpty() || !"api".equals(segments.get(0))) return notFound(method, url);
            String path = String.join("/", segments.subList(1, segments.size()));
            String[] parts = path.split("/");

            Map<String, Object> user = null;
            String panemToken = request.getHeader("x-panem-token");
            if (panemToken != null && !panemToken.isEmpty()) {
                user = usersByToken.get(panemToken);
                if (user == null) return error(401, "UNAUTHORIZED", "Your session has expired. Please log in again.");
            }
            String ghost = request.getHeader("x-ghost-identifier");
            String owner = user != null ? "user:" + user.get("id")
                    : (ghost != null && !ghost.isEmpty() ? "ghost:" + ghost : null);

            if ("GET".equals(method) && path.equals("v1/meta")) return meta(user, request);
            if ("GET".equals(method) && path.equals("v1/location/serviceable-cities")) return ok(seed.get("cities"));
            if ("GET".equals(method) && parts.length == 4 && path.startsWith("v1/location/pincodes/")) {
                return pincode(parts[3]);
            }
            if ("GET".equals(method) && path.equals("v1/layout")) return layout(url.queryParameter("type"));

            boolean cartPath = path.equals("v1/carts")
                    || (parts.length == 4 && parts[1].equals("carts") && parts[3].equals("cartItems"));
            boolean wishlistPath = path.equals("v1/wishlists") || (parts.length == 3 && parts[1].equals("wishlists"));
            boolean segmentPath = path.equals("v1/segment");
            if ((cartPath || wishlistPath || segmentPath) && owner == null) {
                return error(401, "UNAUTHORIZED", "No session on this request");
            }
            if ("GET".equals(method) && segmentPath) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("segments", user != null ? user.get("segments") : seed.get("ghostSegments"));
                return ok(data);
            }
            if ("GET".equals(method) && path.equals("v1/carts")) return ok(cartData(owner, cart(owner)));
            if ("POST".equals(method) && cartPath && parts.length == 4) {
                return addToCart(owner, parts[2], (Map<String, Object>) body(request));
            }
            if ("GET".equals(method) && path.equals("v1/wishlists")) return ok(wishlistData(owner, null));
            if ("POST".equals(method) && path.equals("v1/wishlists")) {
                return addToWishlist(owner, (Map<String, Object>) body(request));
            }
            if ("DELETE".equals(method) && wishlistPath && parts.length == 3) return removeFromWishlist(owner, parts[2]);
            return notFound(method, url);
        }

        // region meta

        private MockResponse meta(Map<String, Object> user, RecordedRequest request) {
            Map<String, Object> meta = new LinkedHashMap<>();
            if (user != null) {
                Map<String, Object> view = new LinkedHashMap<>(user);
                view.remove("segments");
                view.put("is_logged_in", true);
                meta.put("user", view);
            } else {
                // Every call without a user opens a new ghost session.
                String identifier = "ghost-" + UUID.randomUUID();
                long id = ++lastGhostId;
                ghostIds.put(identifier, id);
                String client = request.getHeader("moriarty");
                String cityId = request.getHeader("x-city-id");
                Map<String, Object> ghostUser = new LinkedHashMap<>();
                ghostUser.put("id", id);
                ghostUser.put("ghost_identifier", identifier);
                ghostUser.put("medium", client == null ? null : client.split("-")[0]);
                ghostUser.put("city_id", cityId == null || cityId.isEmpty() ? null : Long.valueOf(cityId));
                ghostUser.put("device", null);
                ghostUser.put("last_selected_payment_plan_id", null);
                meta.put("ghost_user", ghostUser);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("meta", meta);
            return ok(data);
        }

        private MockResponse pincode(String pin) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pincode", Long.valueOf(pin));
            for (Object entry : list(seed.get("pincodes"))) {
                Map<String, Object> p = (Map<String, Object>) entry;
                if (!pin.equals(String.valueOf(p.get("pincode")))) continue;
                data.put("isServiceable", true);
                data.put("city", cities.get(number(p.get("cityId"))));
                List<Object> verticals = new ArrayList<>();
                for (Object vertical : list(p.get("verticals"))) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("pincode", p.get("pincode"));
                    v.put("vertical", vertical);
                    v.put("canService", true);
                    verticals.add(v);
                }
                data.put("availableVerticals", verticals);
                return ok(data);
            }
            data.put("isServiceable", false);
            return ok(data);
        }

        private MockResponse layout(String type) {
            Object widgets = ((Map<String, Object>) seed.get("layouts")).get(type);
            if (widgets == null) return error(404, "LAYOUT_NOT_FOUND", "No layout of type " + type);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("widgets", widgets);
            return ok(data);
        }

        // endregion
        // region cart

        private static final class Cart {
            final long id;
            /** each: id, productId, quantity, tenure */
            final List<Map<String, Object>> items = new ArrayList<>();

            Cart(long id) {
                this.id = id;
            }
        }

        private Cart cart(String owner) {
            return carts.computeIfAbsent(owner, o -> new Cart(++lastCartId));
        }

        private MockResponse addToCart(String owner, String cartId, Map<String, Object> body) {
            Cart cart = cart(owner);
            if (!cartId.equals(String.valueOf(cart.id))) return error(404, "CART_NOT_FOUND", "Cart " + cartId + " not found");
            Map<String, Object> product = body == null ? null : products.get(number(body.get("id")));
            if (product == null) return error(404, "PRODUCT_NOT_FOUND", "Product not found");
            Object tenure = body.get("tenure") != null ? body.get("tenure") : product.get("tenure");
            for (Map<String, Object> item : cart.items) {
                if (item.get("productId").equals(product.get("id")) && String.valueOf(item.get("tenure")).equals(String.valueOf(tenure))) {
                    item.put("quantity", number(item.get("quantity")) + 1);
                    return ok(cartData(owner, cart));
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", ++lastCartItemId);
            item.put("productId", product.get("id"));
            item.put("quantity", 1L);
            item.put("tenure", tenure);
            cart.items.add(item);
            return ok(cartData(owner, cart));
        }

        private Map<String, Object> cartData(String owner, Cart cart) {
            List<Object> rentItems = new ArrayList<>();
            List<Object> buyItems = new ArrayList<>();
            long rentCount = 0, buyCount = 0, rentTotal = 0, buyTotal = 0;
            boolean allInStock = true;
            for (Map<String, Object> item : cart.items) {
                Map<String, Object> product = products.get(number(item.get("productId")));
                long quantity = number(item.get("quantity"));
                long price = number(product.get("price"));
                boolean rent = "RENT".equals(product.get("lineOfProduct"));
                allInStock &= Boolean.TRUE.equals(product.get("available"));

                Map<String, Object> productView = new LinkedHashMap<>();
                productView.put("id", String.valueOf(product.get("id")));
                productView.put("name", product.get("title"));
                productView.put("image", product.get("image"));
                productView.put("configuration", product.get("configuration"));
                productView.put("permalink", product.get("permalink"));
                productView.put("type", product.get("lineOfProduct"));

                Map<String, Object> view = new LinkedHashMap<>();
                view.put("id", item.get("id"));
                view.put("product", productView);
                view.put("quantity", quantity);
                view.put("lineOfProduct", product.get("lineOfProduct"));
                view.put("vertical", product.get("vertical"));
                view.put("isOutOfStock", !Boolean.TRUE.equals(product.get("available")));
                view.put("availableQuantity", product.get("availableQuantity"));
                view.put(rent ? "monthlyRentalPrice" : "sellingPrice", money(price));
                view.put("basePrice", money(price));
                if (product.get("strikePrice") != null) view.put("strikePrice", money(number(product.get("strikePrice"))));
                if (rent) {
                    view.put("tenure", item.get("tenure"));
                    rentItems.add(view);
                    rentCount += quantity;
                    rentTotal += price * quantity;
                } else {
                    buyItems.add(view);
                    buyCount += quantity;
                    buyTotal += price * quantity;
                }
            }
            Map<String, Object> rentCart = new LinkedHashMap<>();
            rentCart.put("rentalCartItems", rentItems);
            rentCart.put("rentalCartItemsCount", rentCount);
            rentCart.put("total", money(rentTotal));
            Map<String, Object> buyCart = new LinkedHashMap<>();
            buyCart.put("buyCartItems", buyItems);
            buyCart.put("buyCartItemsCount", buyCount);
            buyCart.put("total", money(buyTotal));

            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", cart.id);
            if (owner.startsWith("user:")) {
                view.put("userId", Long.valueOf(owner.substring("user:".length())));
            } else {
                view.put("ghostUserId", ghostIds.get(owner.substring("ghost:".length())));
            }
            view.put("rentCart", rentCart);
            view.put("buyCart", buyCart);
            view.put("total", money(rentTotal + buyTotal));
            view.put("totalCartItemsCount", rentCount + buyCount);
            view.put("canCheckout", !cart.items.isEmpty() && allInStock);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cart", view);
            return data;
        }

        // endregion
        // region wishlist

        private MockResponse addToWishlist(String owner, Map<String, Object> body) {
            Map<String, Object> product = body == null ? null : products.get(number(body.get("catalogId")));
            if (product == null) return error(404, "PRODUCT_NOT_FOUND", "Product not found");
            Long productId = number(product.get("id"));
            LinkedHashMap<Long, Long> wishlist = wishlists.computeIfAbsent(owner, o -> new LinkedHashMap<>());
            Long entryId = wishlist.get(productId);
            if (entryId == null) {
                entryId = ++lastWishlistId;
                wishlist.put(productId, entryId);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", entryId);
            entry.put("product", listingView(product));
            return ok(wishlistData(owner, entry));
        }

        private MockResponse removeFromWishlist(String owner, String productId) {
            LinkedHashMap<Long, Long> wishlist = wishlists.get(owner);
            Long id;
            try {
                id = Long.valueOf(productId);
            } catch (NumberFormatException e) {
                id = null;
            }
            if (wishlist == null || id == null || wishlist.remove(id) == null) {
                return error(404, "NOT_IN_WISHLIST", "This product is not in your wishlist");
            }
            return ok(wishlistData(owner, null));
        }

        private Map<String, Object> wishlistData(String owner, Map<String, Object> entry) {
            List<Object> items = new ArrayList<>();
            LinkedHashMap<Long, Long> wishlist = wishlists.get(owner);
            if (wishlist != null) {
                for (Long productId : wishlist.keySet()) items.add(listingView(products.get(productId)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wishlist", entry);
            data.put("products", items);
            return data;
        }

        /** A product as listing cards show it (PlpProductsDto). */
        private Map<String, Object> listingView(Map<String, Object> product) {
            long price = number(product.get("price"));
            boolean rent = "RENT".equals(product.get("lineOfProduct"));
            Map<String, Object> pricing = new LinkedHashMap<>();
            pricing.put(rent ? "monthlyRental" : "basePrice", money(price));
            if (product.get("strikePrice") != null) {
                long strike = number(product.get("strikePrice"));
                pricing.put("strikePrice", money(strike));
                if (strike > price) {
                    long percent = Math.round((strike - price) * 100.0 / strike);
                    Map<String, Object> discount = new LinkedHashMap<>();
                    discount.put("displayValue", percent + "% off");
                    discount.put("value", (double) percent);
                    pricing.put("discountPercentage", discount);
                }
            }
            Map<String, Object> thumbnail = new LinkedHashMap<>();
            thumbnail.put("url", product.get("image"));
            thumbnail.put("aspectRatio", 1L);
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", product.get("id"));
            view.put("permalink", product.get("permalink"));
            view.put("title", product.get("title"));
            view.put("available", product.get("available"));
            view.put("lineOfProduct", product.get("lineOfProduct"));
            view.put("vertical", product.get("vertical"));
            view.put("pricing", pricing);
            view.put("thumbnail", thumbnail);
            return view;
        }

        // endregion
        // region helpers

        private static Map<String, Object> money(long value) {
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("displayValue", String.format(Locale.ROOT, "\u20b9%,d", value));
            amount.put("value", (double) value);
            return amount;
        }

        private static Object body(RecordedRequest request) {
            String text = request.getBody().readUtf8();
            try {
                return text.isEmpty() ? null : Json.parse(text);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        private static List<Object> list(Object value) {
            return value == null ? new ArrayList<>() : (List<Object>) value;
        }

        private static Long number(Object value) {
            return value instanceof Number ? ((Number) value).longValue() : null;
        }

        private static MockResponse ok(Object data) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("success", true);
            envelope.put("data", data);
            return json(200, envelope);
        }

        private static MockResponse notFound(String method, HttpUrl url) {
            return error(404, "NOT_FOUND", "No route for " + method + " " + url.encodedPath());
        }

        private static MockResponse error(int status, String code, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", code);
            error.put("message", message);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("success", false);
            envelope.put("error", error);
            return json(status, envelope);
        }

        private static MockResponse json(int status, Object body) {
            return new MockResponse()
                    .setResponseCode(status)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(Json.write(body));
        }

        // endregion
    }
}
