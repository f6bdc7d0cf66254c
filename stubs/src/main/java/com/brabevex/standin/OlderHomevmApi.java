package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older home's endpoints of part "homevm" (bare answers, like the older stack's):
 * - GET v1/dynamic_home: the dynamic home's rows: a WELCOME_CARD greeting the user by first name
 *   (a guest as "there"), a HEADER naming the store's collections, and a LAZY_LOAD card whose
 *   rows come from its route;
 * - GET v1/dynamic_home/support: that lazy card's rows: the NAVIGATION_HEADER "Customer Support"
 *   (brabevex://support);
 * - GET v1/safety_cards?screen=: the safety box of a screen ("Home", "Cart"): {"success", "data"}.
 */
final class OlderHomevmApi implements Api {

    private final Store store;

    OlderHomevmApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/dynamic_home") != null) {
            String name = call.user == null ? "there" : String.valueOf(call.user.get("first_name"));
            List<String> names = new ArrayList<>();
            for (Map<String, Object> collection : store.collections.values()) names.add(String.valueOf(collection.get("label")));
            return Http.json(200, List.of(
                    Http.obj("type", "WELCOME_CARD", "title", "Hello " + name, "sub_text", "Your home, furnished"),
                    Http.obj("type", "HEADER", "title", "Shop by room", "sub_title", String.join(", ", names)),
                    Http.obj("type", "LAZY_LOAD", "route", "v1/dynamic_home/support", "show_loading", true)));
        }
        if (call.match("GET", "v1/dynamic_home/support") != null) {
            return Http.json(200, List.of(Http.obj("type", "NAVIGATION_HEADER", "heading", "Customer Support", "cta", "brabevex://support")));
        }
        if (call.match("GET", "v1/safety_cards") != null) {
            String screen = call.query("screen");
            if (screen == null) return Http.error(422, "SCREEN_REQUIRED", "Which screen?");
            return Http.ok(Http.obj("header", "Safety first", "title", "How we keep your " + screen.toLowerCase() + " safe",
                    "link", "https://store.example/safety",
                    "cards", List.of(Http.obj("subtitle", "Sanitised furniture", "knowMoreText", "Know more",
                            "viewMoreUrl", "https://store.example/safety#sanitised"))));
        }
        return null;
    }
}
