package com.brabevex.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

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
 * The handlers are grouped by area (MetaApi, HomeApi, CatalogueApi, WishlistApi, CheckoutApi,
 * CartApi, LoginApi, OrdersApi), each a small class asked in turn; a new area is one more entry in apis.
 * Users, products, offers, layouts come from standin/data.json (Store); sessions, carts,
 * wishlists, OTPs and payments are kept in memory for the server's life. Answers use the app's
 * envelope {"success", "data"}; failures {"success": false, "error": {"code", "message"}}.
 */
public final class StandInServer {

    private final MockWebServer server = new MockWebServer();
    private final Store store = new Store(readSeed());
    private final CheckoutApi checkout;
    private final ZenithApi zenith;
    private final TicketApi tickets = new TicketApi();
    private final OnboardingDocumentsApi onboardingDocuments = new OnboardingDocumentsApi();

    public StandInServer() {
        Catalogue catalogue = new Catalogue(store);
        WishlistApi wishlist = new WishlistApi(store, catalogue);
        CartApi cart = new CartApi(store, catalogue, wishlist);
        checkout = new CheckoutApi(store, cart);
        zenith = new ZenithApi(store);
        List<Api> apis = new ArrayList<>(List.of(
                new MetaApi(store),
                new LoginApi(store),
                new AddressApi(store),
                new HomeApi(store, catalogue),
                new CatalogueApi(store, catalogue),
                wishlist,
                checkout,
                new PaymentApi(store, checkout),
                cart,
                new OrdersApi(store),
                zenith));
        apis.add(new KycApi(store));
        // first: the cart takes every other v1/carts/{cartId} path for its own
        apis.add(0, new PostOrderApi(store, catalogue));
        apis.add(new ServiceApi(store));
        apis.add(new RenewalsApi(store));
        apis.add(new ReturnsApi(store));
        apis.add(tickets);
        apis.add(onboardingDocuments);
        // older screens: base
        apis.add(new OlderBaseApi(store));

        // older screens: ui
        apis.add(new OlderUiApi(store));

        // older screens: login
        apis.add(new OlderLoginApi(store));

        // older screens: onbhub
        apis.add(new OlderOnbhubApi(store, onboardingDocuments, apis));

        // older screens: onbreg
        apis.add(new OlderOnbregApi(store, onboardingDocuments, apis));

        // older screens: onbdoc
        apis.add(new OlderOnbdocApi(store));

        // older screens: pay
        apis.add(new OlderPayApi(store, checkout, cart));

        // older screens: subs
        apis.add(new OlderSubsApi(store));

        apis.add(new OlderBgsdkApi(store));

        apis.add(0, new OlderCartApi(store)); // older screens: cart (first: CartApi takes every v1/carts/ path)

        apis.add(new OlderHome2Api(store));

        // older screens: pdp
        apis.add(new OlderPdpApi(store));

        // older screens: plp
        apis.add(new OlderPlpApi(store));

        // older screens: coupon
        apis.add(new OlderCouponApi(store));

        // older screens: cart2
        apis.add(0, new OlderCart2Api(store, cart)); // first: CartApi takes every v1/carts/ path

        // older screens: chat
        apis.add(new OlderChatApi());

        apis.add(new OlderProfileApi(store)); // older screens: profile
        apis.add(new OlderPhoneaddrApi(store)); // older screens: phoneaddr
        apis.add(new OlderPlp2Api(store)); // older screens: plp2
        apis.add(new OlderHomevmApi(store)); // older screens: homevm
        apis.add(new OlderSearchApi(store)); // older screens: search

        apis.add(new OlderHomepApi(store)); // older screens: homep
        server.setDispatcher(new Backend(store, apis));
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

    /**
     * Test hook: marks the payment (the id of createPayment's paymentDetails) as made. Its cart
     * items become orders and leave the cart and the stock; the order summary then answers
     * COMPLETED. Nothing else confirms a payment. False when there is no such payment.
     */
    public boolean confirmPayment(String paymentId) {
        synchronized (store) {
            Long id = Http.number(paymentId);
            return id != null && checkout.confirm(id);
        }
    }

    /** Test hook: the subscription plan (city plan id) the caller ("user:7", "ghost:…") last chose, or null. */
    public Object unlmtdSelectedPlan(String owner) {
        synchronized (store) {
            Map<String, Object> state = zenith.stateOf(owner);
            return state == null ? null : state.get("lastSelectedPlanId");
        }
    }

    /** Test hook: the bytes of the onboarding document kept under key (the upload's answer), or null. */
    public byte[] onboardingDocument(String key) {
        synchronized (store) {
            return onboardingDocuments.files.get(key);
        }
    }

    /** Test hook: the last OTP this server issued for the phone number (or email), or null. */
    public String lastOtp(String account) {
        synchronized (store) {
            return store.lastOtps.get(account);
        }
    }

    /** Test hook: the descriptions of the support tickets filed so far, oldest first. */
    public List<String> ticketDescriptions() {
        synchronized (store) {
            return new ArrayList<>(tickets.descriptions());
        }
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

    /** Finds who is calling, then asks each area in turn. One request at a time. */
    private static final class Backend extends Dispatcher {

        private final Store store;
        private final List<Api> apis;

        Backend(Store store, List<Api> apis) {
            this.store = store;
            this.apis = apis;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            synchronized (store) {
                List<String> segments = request.getRequestUrl().pathSegments();
                String route = request.getMethod() + " " + request.getRequestUrl().encodedPath();
                if (segments.isEmpty() || !"api".equals(segments.get(0))) return Http.notFound("No route for " + route);
                String path = String.join("/", segments.subList(1, segments.size()));

                Map<String, Object> user = null;
                String token = request.getHeader("x-panem-token");
                if (token != null && !token.isEmpty()) {
                    user = store.userByToken(token);
                    if (user == null) return Http.error(401, "UNAUTHORIZED", "Your session has expired. Please log in again.");
                }
                Call call = new Call(request, path, user, token);
                try {
                    for (Api api : apis) {
                        MockResponse answer = api.handle(call);
                        if (answer != null) return answer;
                    }
                } catch (RuntimeException e) {
                    return Http.error(500, "STAND_IN_FAILURE", route + ": " + e);
                }
                return Http.notFound("No route for " + route);
            }
        }
    }
}
