package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * After-the-order areas of the backend: the liquidation offer widget
 * (network/liquidation_offer/LiquidationOfferService): GET v1/carts/liquidation-offer-widget?discountId=
 * answers the offer (Liquidation) with its products that are in stock, as ProductTile5Dto.
 */
final class PostOrderApi implements Api {

    private final Store store;
    private final Catalogue catalogue;

    PostOrderApi(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/carts/liquidation-offer-widget") != null) return liquidationWidget(call);
        return null;
    }

    /** LiquidationOfferWidgetDto of the offer named by discountId. */
    private MockResponse liquidationWidget(Call call) {
        Long discountId = Http.number(call.query("discountId"));
        Map<String, Object> offer = discountId == null ? null : Liquidation.offer(store, discountId);
        if (offer == null) return Http.error(404, "OFFER_NOT_FOUND", "No such offer");
        List<Object> products = new ArrayList<>();
        for (Object id : Http.list(offer.get("productIds"))) {
            Map<String, Object> product = store.products.get(Http.number(id));
            if (product == null || !Catalogue.isAvailable(product)) continue;
            products.add(Http.obj("type", "PRODUCT_TILE_5", "cta", Http.obj("label", "Add", "link", null),
                    "data", catalogue.relatedView(product)));
        }
        return Http.ok(Http.obj("header", offer.get("header"), "description", offer.get("description"),
                "type", offer.get("type"), "discountId", offer.get("discountId"),
                "termsAndConditions", offer.get("termsAndConditions"), "cta", offer.get("cta"),
                "products", products, "lineOfProduct", offer.get("lineOfProduct")));
    }
}
