package com.brabevex.standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Prices and the shapes a seed product takes in answers: listing cards (PlpProductsDto), widget
 * tiles (ProductTile1DataV2Dto), recommendation cards (RelatedProduct). Rent products price by
 * tenure from their "plans"; buy products carry "price" and "strikePrice".
 */
final class Catalogue {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH);

    private final Store store;

    Catalogue(Store store) {
        this.store = store;
    }

    static boolean isRent(Map<String, Object> product) {
        return "RENT".equals(product.get("lineOfProduct"));
    }

    static boolean isAvailable(Map<String, Object> product) {
        return Boolean.TRUE.equals(product.get("available"));
    }

    static Long defaultTenure(Map<String, Object> product) {
        return isRent(product) ? Http.number(product.get("tenure")) : null;
    }

    /** The rent plan of a tenure, or null when the product has none for it. */
    static Map<String, Object> plan(Map<String, Object> product, Long tenure) {
        for (Object entry : Http.list(product.get("plans"))) {
            Map<String, Object> plan = Http.map(entry);
            if (Objects.equals(Http.number(plan.get("tenure")), tenure)) return plan;
        }
        return null;
    }

    /** Monthly rent at the tenure (rent), or the selling price (buy). */
    static long price(Map<String, Object> product, Long tenure) {
        if (!isRent(product)) return Http.number(product.get("price"));
        Map<String, Object> plan = plan(product, tenure);
        if (plan == null) plan = plan(product, defaultTenure(product));
        return Http.number(plan.get("monthlyRental"));
    }

    static long price(Map<String, Object> product) {
        return price(product, defaultTenure(product));
    }

    /** The price before discount at the tenure, or null when there is none. */
    static Long strikePrice(Map<String, Object> product, Long tenure) {
        if (!isRent(product)) return Http.number(product.get("strikePrice"));
        Map<String, Object> plan = plan(product, tenure);
        if (plan == null) plan = plan(product, defaultTenure(product));
        return Http.number(plan.get("strikePrice"));
    }

    static long discountPercent(long price, Long strike) {
        return strike == null || strike <= price ? 0 : Math.round((strike - price) * 100.0 / strike);
    }

    /** Promised delivery: {"displayValue": "Delivery by 14 Mar", "value": "2025-03-14"}. */
    static Map<String, Object> delivery(Map<String, Object> product) {
        Long days = Http.number(product.get("deliveryDays"));
        LocalDate date = LocalDate.now().plusDays(days == null ? 3 : days);
        return Http.obj("displayValue", "Delivery by " + DAY.format(date), "value", date.toString());
    }

    /** A cart line's promised date, "14 Mar": the cart's remove sheet puts "Delivery by" before it. */
    static String deliveryText(Map<String, Object> product) {
        return DAY.format(LocalDate.parse((String) delivery(product).get("value")));
    }

    /** The products sharing the product's variant group, itself included, in seed order. */
    List<Map<String, Object>> variantGroup(Map<String, Object> product) {
        List<Map<String, Object>> group = new ArrayList<>();
        Object groupId = product.get("variantGroupId");
        if (groupId == null) {
            group.add(product);
            return group;
        }
        for (Map<String, Object> other : store.products.values()) {
            if (groupId.equals(other.get("variantGroupId"))) group.add(other);
        }
        return group;
    }

    /** PlpProductPricingDto / network.PricingDto: monthlyRental or basePrice, strike and discount. */
    static Map<String, Object> pricing(Map<String, Object> product) {
        long price = price(product);
        Long strike = strikePrice(product, defaultTenure(product));
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put(isRent(product) ? "monthlyRental" : "basePrice", Http.money(price));
        if (strike != null && strike > price) {
            pricing.put("strikePrice", Http.money(strike));
            pricing.put("discount", Http.money(strike - price));
            pricing.put("discountPercentage", Http.percent(discountPercent(price, strike)));
        }
        return pricing;
    }

    private Map<String, Object> badge(Map<String, Object> product) {
        Object name = product.get("badge");
        if (name == null) return null;
        Map<String, Object> theme = Http.map(Http.map(store.seed.get("badges")).get(name));
        return Http.obj("label", theme == null ? name : theme.get("label"), "name", name);
    }

    private static Map<String, Object> image(Object url, double aspectRatio) {
        return Http.obj("url", url, "aspectRatio", aspectRatio);
    }

    /** A listing card (PlpProductsDto). */
    Map<String, Object> listingView(Map<String, Object> product) {
        Map<String, Object> thumbnail = new LinkedHashMap<>();
        thumbnail.put("url", product.get("image"));
        thumbnail.put("aspectRatio", 1L);
        List<Object> heroes = new ArrayList<>();
        for (Object url : Http.list(product.get("images"))) heroes.add(image(url, 1.0));
        int variants = variantGroup(product).size();
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", product.get("id"));
        view.put("permalink", product.get("permalink"));
        view.put("title", product.get("title"));
        view.put("available", isAvailable(product));
        view.put("lineOfProduct", product.get("lineOfProduct"));
        view.put("vertical", product.get("vertical"));
        view.put("delivery", delivery(product));
        view.put("heroes", heroes);
        view.put("pricing", pricing(product));
        view.put("thumbnail", thumbnail);
        view.put("variants", Http.obj("count", Http.obj("displayValue", variants + (variants == 1 ? " variant" : " variants"), "value", (long) variants)));
        view.put("badge", badge(product));
        return view;
    }

    /** A widget tile (ProductTile1DataV2Dto). */
    Map<String, Object> tileView(Map<String, Object> product) {
        int variants = variantGroup(product).size();
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", product.get("id"));
        view.put("name", product.get("title"));
        view.put("permalink", product.get("permalink"));
        view.put("lineOfProduct", product.get("lineOfProduct"));
        view.put("thumbnail", image(product.get("image"), 1.0));
        view.put("delivery", delivery(product));
        view.put("variants", Http.obj("count", Http.obj("displayValue", variants + (variants == 1 ? " variant" : " variants"), "value", (double) variants)));
        view.put("pricing", pricing(product));
        return view;
    }

    /** A recommendation card (pdp.RelatedProduct). */
    Map<String, Object> relatedView(Map<String, Object> product) {
        List<Object> heroes = new ArrayList<>();
        for (Object url : Http.list(product.get("images"))) heroes.add(image(url, 1.0));
        int variants = variantGroup(product).size();
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", product.get("id"));
        view.put("permalink", product.get("permalink"));
        view.put("name", product.get("title"));
        view.put("title", product.get("title"));
        view.put("available", isAvailable(product));
        view.put("lineOfProduct", product.get("lineOfProduct"));
        view.put("vertical", product.get("vertical"));
        view.put("delivery", delivery(product));
        view.put("heroes", heroes);
        view.put("thumbnail", image(product.get("image"), 1.0));
        view.put("pricing", pricing(product));
        view.put("variants", Http.obj("count", Http.obj("displayValue", variants + (variants == 1 ? " variant" : " variants"), "value", (long) variants)));
        return view;
    }
}
