package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.mockwebserver.MockResponse;

/**
 * Home, layouts, offers and the profile menu (network/home/HomeService.kt, the layout calls of
 * SearchService, PdpService and CartService): v1/layout?type=, v1/layout/key/Badge_V1, v1/offers,
 * v1/users/menu.
 */
final class HomeApi implements Api {

    private static final List<String> ALL_LINES = List.of("RENT", "BUY_NEW", "BUY_REFURBISHED");

    private final Store store;
    private final Catalogue catalogue;

    HomeApi(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/layout") != null) return layout(call.query("type"));
        if (call.match("GET", "v1/layout/key/Badge_V1") != null) {
            return Http.ok(Http.obj("badge", store.seed.get("badges")));
        }
        if (call.match("GET", "v1/offers") != null) return offers(call.query("context"));
        if (call.match("GET", "v1/users/menu") != null) return menu(call);
        return null;
    }

    /**
     * HomeResponseV2Dto: the seed layout of the type. A component {"type", "productId"} becomes
     * that product's tile (ProductTile1DataV2Dto) with a link to its page, priced as the product
     * is now; a component {"type", "offerId"} that seed offer's tile (OfferV2Dto).
     */
    private MockResponse layout(String type) {
        Object widgets = type == null ? null : Http.map(store.seed.get("layouts")).get(type);
        if (widgets == null) return Http.error(404, "LAYOUT_NOT_FOUND", "No layout of type " + type);
        List<Object> answer = new ArrayList<>();
        for (Object entry : Http.list(widgets)) {
            Map<String, Object> widget = Http.map(entry);
            Map<String, Object> data = Http.map(widget.get("data"));
            if (data == null || Http.list(data.get("components")).stream()
                    .noneMatch(c -> Http.map(c).containsKey("productId") || Http.map(c).containsKey("offerId"))) {
                answer.add(widget);
                continue;
            }
            List<Object> components = new ArrayList<>();
            for (Object c : Http.list(data.get("components"))) {
                Map<String, Object> component = Http.map(c);
                if (component.containsKey("offerId")) {
                    Map<String, Object> offer = offer(component.get("offerId"));
                    components.add(offer == null ? component : Http.obj("type", component.get("type"), "data", Offers.view(offer, null, null)));
                    continue;
                }
                Map<String, Object> product = component.containsKey("productId")
                        ? store.products.get(Http.number(component.get("productId"))) : null;
                if (product == null) {
                    components.add(component);
                    continue;
                }
                components.add(Http.obj(
                        "type", component.get("type"),
                        "data", catalogue.tileView(product),
                        "cta", Http.obj("action", "click", "data", Http.obj("type", "Navigation",
                                "actionData", Http.obj("deeplinkPath", "/products/" + product.get("permalink"))))));
            }
            Map<String, Object> newData = new LinkedHashMap<>(data);
            newData.put("components", components);
            Map<String, Object> newWidget = new LinkedHashMap<>(widget);
            newWidget.put("data", newData);
            answer.add(newWidget);
        }
        return Http.ok(Http.obj("widgets", answer));
    }

    private Map<String, Object> offer(Object id) {
        for (Map<String, Object> offer : store.offers()) {
            if (Objects.equals(Http.number(offer.get("id")), Http.number(id))) return offer;
        }
        return null;
    }

    /**
     * OffersDto for a context: HOME (or none) lists every offer, a line of product (RENT, BUY_NEW,
     * BUY_REFURBISHED; BUY for both buy lines) the offers on it.
     */
    private MockResponse offers(String context) {
        List<String> lines;
        if (context == null || context.equalsIgnoreCase("HOME")) {
            lines = ALL_LINES;
        } else if (context.equalsIgnoreCase("BUY")) {
            lines = List.of("BUY_NEW", "BUY_REFURBISHED");
        } else if (ALL_LINES.contains(context.toUpperCase())) {
            lines = List.of(context.toUpperCase());
        } else {
            return Http.error(400, "INVALID_CONTEXT", "Unknown offers context " + context);
        }
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "COUPON", lines)) coupons.add(Offers.view(offer, null, null));
        List<Object> bank = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "BANK", lines)) bank.add(Offers.view(offer, null, null));
        List<Object> emi = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "NC_EMI", lines)) emi.add(Offers.view(offer, null, null));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("applicableOffers", coupons);
        data.put("bankOffers", bank);
        data.put("ncEmiOffers", emi);
        data.put("ncEmiOffer", emi.isEmpty() ? null : emi.get(0));
        return Http.ok(data);
    }

    /** ProfileDto: the seed menu of users, or the shorter one of guests. */
    private MockResponse menu(Call call) {
        if (call.owner == null) return Http.noSession();
        Map<String, Object> menus = Http.map(store.seed.get("profileMenu"));
        return Http.ok(Http.obj("menu", menus.get(call.user != null ? "user" : "ghost")));
    }
}
