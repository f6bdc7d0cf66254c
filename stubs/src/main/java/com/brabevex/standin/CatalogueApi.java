package com.brabevex.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.mockwebserver.MockResponse;

/**
 * Listing, search and the product page (HomeService listing calls, network/search/SearchService.kt,
 * network/pdp/PdpService.kt, CartService.getRecommendedOptions): v1/catalogue/products (filter,
 * sort, search), v1/catalogue/search/lookahead, v1/catalogue/products/{id or permalink},
 * …/{permalink}/recommendations, v1/catalogue/products/addons/recommendations,
 * POST v1/catalogue/products/recommendations, v1/catalogue/variant-group/{id}/configurations,
 * POST v1/offers/product-offers.
 */
final class CatalogueApi implements Api {

    private static final int LOOKAHEAD_SIZE = 8;
    private static final int RELATED_SIZE = 10;
    private static final int ALTERNATIVES_SIZE = 5;

    private final Store store;
    private final Catalogue catalogue;

    CatalogueApi(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/catalogue/products") != null) return listing(call);
        if (call.match("GET", "v1/catalogue/search/lookahead") != null) return lookahead(call.query("q"));
        if (call.match("GET", "v1/catalogue/products/addons/recommendations") != null) return addOns(call);
        if (call.match("POST", "v1/catalogue/products/recommendations") != null) return alternatives(call);
        String[] related = call.match("GET", "v1/catalogue/products/*/recommendations");
        if (related != null) return related(call, related[0]);
        String[] product = call.match("GET", "v1/catalogue/products/*");
        if (product != null) return product(product[0]);
        String[] group = call.match("GET", "v1/catalogue/variant-group/*/configurations");
        if (group != null) return configurations(call, group[0]);
        if (call.match("POST", "v1/offers/product-offers") != null) return productOffers(call);
        return null;
    }

    // region listing and search

    /**
     * PlpResponseDto. Query: collectionType (CATEGORY_RENT, CATEGORY_BUY), collection (a category
     * name), lineOfProduct / lineOfProducts (one or more, comma separated), q (search words),
     * filters[key]=value (repeatable: any value of a key, every key), sortBy (an option's name or
     * label). Categories and filter options are those of the products before the choices that
     * narrow them.
     */
    private MockResponse listing(Call call) {
        String collectionType = call.query("collectionType");
        String collection = call.query("collection");
        String lines = call.query("lineOfProduct") != null ? call.query("lineOfProduct") : call.query("lineOfProducts");
        String q = call.query("q");
        Map<String, List<String>> filters = call.bracketed("filters");
        Comparator<Map<String, Object>> order = Comparator.comparing(p -> Http.number(p.get("rank")));
        String sortBy = call.query("sortBy");
        if (sortBy != null) {
            order = sortOrder(sortBy);
            if (order == null) return Http.error(400, "INVALID_SORT", "Unknown sort option " + sortBy);
        }
        if (collectionType != null && !collectionType.equals("CATEGORY_RENT") && !collectionType.equals("CATEGORY_BUY")) {
            return Http.error(400, "INVALID_COLLECTION_TYPE", "Unknown collection type " + collectionType);
        }
        Set<String> wantedLines = new HashSet<>();
        if (lines != null) {
            for (String line : lines.split(",")) wantedLines.add(line.trim().toUpperCase(Locale.ROOT));
        }

        List<Map<String, Object>> base = new ArrayList<>();
        for (Map<String, Object> product : store.products.values()) {
            if ("CATEGORY_RENT".equals(collectionType) && !Catalogue.isRent(product)) continue;
            if ("CATEGORY_BUY".equals(collectionType) && Catalogue.isRent(product)) continue;
            if (q != null && !matchesWords(product, q)) continue;
            base.add(product);
        }
        List<Object> categories = categories(base);

        List<Map<String, Object>> narrowed = new ArrayList<>();
        for (Map<String, Object> product : base) {
            if (collection != null && !collection.equals(product.get("collection"))) continue;
            if (!wantedLines.isEmpty() && !wantedLines.contains(product.get("lineOfProduct"))) continue;
            narrowed.add(product);
        }
        List<Object> filterOptions = filterOptions(narrowed);

        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> product : narrowed) {
            if (passes(product, filters)) shown.add(product);
        }
        shown.sort(order.thenComparing(p -> Http.number(p.get("rank"))));
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> product : shown) cards.add(catalogue.listingView(product));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", cards);
        data.put("categories", categories);
        data.put("sortOptions", store.seed.get("sortOptions"));
        data.put("filterOptions", filterOptions);
        return Http.ok(data);
    }

    /** The order of a sort option named by name or label, or null when there is none. */
    private Comparator<Map<String, Object>> sortOrder(String sortBy) {
        String name = null;
        for (Object entry : Http.list(store.seed.get("sortOptions"))) {
            Map<String, Object> option = Http.map(entry);
            if (sortBy.equalsIgnoreCase((String) option.get("name")) || sortBy.equalsIgnoreCase((String) option.get("label"))) {
                name = (String) option.get("name");
            }
        }
        if (name == null) return null;
        switch (name) {
            case "popularity":
                return Comparator.comparing(p -> Http.number(p.get("rank")));
            case "price_low_to_high":
                return Comparator.comparingLong(Catalogue::price);
            case "price_high_to_low":
                return Comparator.comparingLong((Map<String, Object> p) -> Catalogue.price(p)).reversed();
            case "newest":
                return Comparator.comparing((Map<String, Object> p) -> (String) p.get("addedOn")).reversed();
            case "discount":
                return Comparator.comparingLong((Map<String, Object> p) ->
                        Catalogue.discountPercent(Catalogue.price(p), Catalogue.strikePrice(p, Catalogue.defaultTenure(p)))).reversed();
            default:
                return null;
        }
    }

    /** PlpCategoryOptionDto of each seed collection the products fall in, with their sub-categories. */
    private List<Object> categories(List<Map<String, Object>> products) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> collection : store.collections.values()) {
            Set<String> subs = new LinkedHashSet<>();
            for (Map<String, Object> product : products) {
                if (collection.get("name").equals(product.get("collection"))) subs.add((String) product.get("subCategory"));
            }
            if (subs.isEmpty()) continue;
            List<Object> children = new ArrayList<>();
            for (String sub : subs) children.add(Http.obj("label", sub, "name", slug(sub), "children", null));
            categories.add(Http.obj("label", collection.get("label"), "name", collection.get("name"), "children", children));
        }
        return categories;
    }

    /** FilterOptionsItem of each seed filter the products have values for, options sorted. */
    private List<Object> filterOptions(List<Map<String, Object>> products) {
        List<Object> found = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("filters"))) {
            Map<String, Object> filter = Http.map(entry);
            Set<String> values = new TreeSet<>();
            for (Map<String, Object> product : products) {
                Object value = Http.map(product.get("attributes")).get(filter.get("value"));
                if (value != null) values.add(String.valueOf(value));
            }
            if (values.isEmpty()) continue;
            List<Object> options = new ArrayList<>();
            for (String value : values) options.add(Http.obj("label", value));
            found.add(Http.obj("label", filter.get("label"), "value", filter.get("value"), "options", options));
        }
        return found;
    }

    /** Whether the product has, for every filter key, one of its values (sub_category: the sub-category label). */
    private static boolean passes(Map<String, Object> product, Map<String, List<String>> filters) {
        for (Map.Entry<String, List<String>> filter : filters.entrySet()) {
            Object value = filter.getKey().equals("sub_category")
                    ? product.get("subCategory") : Http.map(product.get("attributes")).get(filter.getKey());
            boolean any = false;
            for (String wanted : filter.getValue()) {
                if (value != null && (wanted.equalsIgnoreCase(String.valueOf(value)) || wanted.equals(slug(String.valueOf(value))))) {
                    any = true;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    /** Whether every word of the query is in the product's title, configuration, category or sub-category. */
    private boolean matchesWords(Map<String, Object> product, String q) {
        Map<String, Object> collection = store.collectionOf(product);
        String haystack = (product.get("title") + " " + product.get("configuration") + " " + product.get("subCategory") + " "
                + (collection == null ? "" : collection.get("label"))).toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) return false;
        }
        return true;
    }

    private static String slug(String label) {
        return label.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_|_$", "");
    }

    /**
     * LookaheadDto: product titles, categories and sub-categories containing the typed text;
     * titles that start with it first, then those with a word starting with it.
     */
    private MockResponse lookahead(String q) {
        if (q == null || q.isBlank()) return Http.error(400, "QUERY_REQUIRED", "q is required");
        String typed = q.trim().toLowerCase(Locale.ROOT);
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Object> product : store.products.values()) names.add((String) product.get("title"));
        for (Map<String, Object> collection : store.collections.values()) names.add((String) collection.get("label"));
        for (Map<String, Object> product : store.products.values()) names.add((String) product.get("subCategory"));
        List<String> hits = new ArrayList<>();
        for (String name : names) {
            if (name.toLowerCase(Locale.ROOT).contains(typed)) hits.add(name);
        }
        hits.sort(Comparator.comparingInt((String name) -> {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.startsWith(typed)) return 0;
            return lower.matches(".*\\b" + java.util.regex.Pattern.quote(typed) + ".*") ? 1 : 2;
        }));
        List<Object> labels = new ArrayList<>();
        for (String hit : hits.subList(0, Math.min(LOOKAHEAD_SIZE, hits.size()))) labels.add(Http.obj("Label", hit));
        return Http.ok(Http.obj("autoComplete", labels));
    }

    // endregion
    // region product page

    /** PdpResponseDto of a product by id or permalink. */
    private MockResponse product(String idOrPermalink) {
        Map<String, Object> product = store.product(idOrPermalink);
        if (product == null) return Http.error(404, "PRODUCT_NOT_FOUND", "No product " + idOrPermalink);
        Long tenure = Catalogue.defaultTenure(product);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", product.get("id"));
        view.put("title", product.get("title"));
        view.put("lineOfProduct", product.get("lineOfProduct"));
        Map<String, Object> collection = store.collectionOf(product);
        List<Object> collections = new ArrayList<>();
        if (collection != null) {
            collections.add(Http.obj("collectionId", collection.get("id"), "label", collection.get("label"), "name", collection.get("name")));
        }
        view.put("collection", collections);
        if (product.get("variantGroupId") != null) {
            view.put("variantGroupId", product.get("variantGroupId"));
            view.put("variantConfiguration", variantConfiguration(product));
            List<Object> variants = new ArrayList<>();
            for (Map<String, Object> other : catalogue.variantGroup(product)) {
                variants.add(Http.obj("variantId", other.get("id"), "name", other.get("title"), "available", Catalogue.isAvailable(other),
                        "productPermalink", other.get("permalink"), "heroes", heroes(other), "variantConfiguration", variantConfiguration(other)));
            }
            view.put("variants", variants);
        }
        view.put("heroes", heroes(product));
        view.put("awards", new ArrayList<>());
        view.put("isAvailable", Catalogue.isAvailable(product));
        view.put("availableUnits", product.get("availableQuantity"));
        view.put("promisedDate", Catalogue.delivery(product));
        view.put("pricing", pricingText(product, tenure));
        view.put("priceBreakUp", priceBreakUp(product, tenure));
        // The product itself, then the products a set includes ("includes": [{"product", "quantity"}]).
        List<Object> inclusions = new ArrayList<>(List.of(inclusion(product, 1L)));
        for (Object entry : Http.list(product.get("includes"))) {
            Map<String, Object> part = Http.map(entry);
            Map<String, Object> included = store.products.get(Http.number(part.get("product")));
            if (included != null) inclusions.add(inclusion(included, Http.number(part.get("quantity"))));
        }
        view.put("inclusions", inclusions);
        view.put("posters", new ArrayList<>());
        List<Object> vas = new ArrayList<>();
        for (Object key : Http.list(product.get("vas"))) {
            Map<String, Object> service = Http.map(Http.map(store.seed.get("vas")).get(key));
            vas.add(Http.obj("name", service.get("title"), "description", service.get("description"), "startingAtText",
                    service.get("startingAtText"), "type", key, "termsAndConditions", service.get("termsAndConditions")));
        }
        view.put("vas", vas);
        if (Catalogue.isRent(product)) view.put("upfrontOffers", upfront(product, tenure));
        Map<String, Object> groups = new LinkedHashMap<>();
        Map<String, Object> siblings = Http.map(product.get("siblings"));
        if (siblings != null) {
            for (Map.Entry<String, Object> sibling : siblings.entrySet()) {
                Map<String, Object> other = store.products.get(Http.number(sibling.getValue()));
                if (other != null) groups.put(sibling.getKey(), productGroup(other));
            }
        }
        view.put("productGroup", groups);
        Object badge = product.get("badge");
        if (badge != null) {
            view.put("badge", Http.obj("label", Http.map(Http.map(store.seed.get("badges")).get(badge)).get("label"), "name", badge));
        }
        return Http.ok(view);
    }

    private static Map<String, Object> inclusion(Map<String, Object> product, Long quantity) {
        return Http.obj("id", product.get("id"), "quantity", quantity, "label", product.get("title"),
                "description", product.get("description"), "specifications", product.get("specifications"), "inclusions", new ArrayList<>());
    }

    private static List<Object> heroes(Map<String, Object> product) {
        List<Object> heroes = new ArrayList<>();
        for (Object url : Http.list(product.get("images"))) heroes.add(Http.obj("aspectRatio", 1.0, "type", "IMAGE", "url", url));
        return heroes;
    }

    /** VariantConfigurationItemDto list: {label, value (the key), option {label (the value)}}. */
    private List<Object> variantConfiguration(Map<String, Object> product) {
        List<Object> items = new ArrayList<>();
        Map<String, Object> labels = Http.map(store.seed.get("variantLabels"));
        Map<String, Object> variant = Http.map(product.get("variant"));
        if (variant == null) return items;
        for (Map.Entry<String, Object> entry : variant.entrySet()) {
            Object label = labels.get(entry.getKey());
            items.add(Http.obj("label", label == null ? entry.getKey() : label, "value", entry.getKey(),
                    "option", Http.obj("label", entry.getValue())));
        }
        return items;
    }

    /** pdp.PricingDto: the same amounts as display strings. */
    private static Map<String, Object> pricingText(Map<String, Object> product, Long tenure) {
        long price = Catalogue.price(product, tenure);
        Long strike = Catalogue.strikePrice(product, tenure);
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put("basePrice", Http.rupees(price));
        pricing.put("preTax", Http.rupees(price));
        pricing.put("postTax", Http.rupees(price));
        pricing.put("landingPrice", Http.rupees(price));
        pricing.put("displayValue", Http.rupees(price));
        if (strike != null && strike > price) {
            pricing.put("strikePrice", Http.rupees(strike));
            pricing.put("baseDiscountValue", Http.rupees(strike - price));
            pricing.put("baseDiscountPercentage", Catalogue.discountPercent(price, strike) + "%");
        }
        return pricing;
    }

    /** PriceBreakUpDto (prices include tax). */
    static Map<String, Object> priceBreakUp(Map<String, Object> product, Long tenure) {
        long price = Catalogue.price(product, tenure);
        Long strike = Catalogue.strikePrice(product, tenure);
        Map<String, Object> breakUp = new LinkedHashMap<>();
        breakUp.put("basePrice", Http.money(price));
        breakUp.put("preTax", Http.money(price));
        breakUp.put("postTax", Http.money(price));
        breakUp.put("landingPrice", Http.money(price));
        breakUp.put("maxDiscountedPrice", Http.money(price));
        if (strike != null && strike > price) {
            breakUp.put("strikePrice", Http.money(strike));
            breakUp.put("baseDiscountValue", Http.money(strike - price));
            breakUp.put("baseDiscountPercentage", Http.percent(Catalogue.discountPercent(price, strike)));
        }
        return breakUp;
    }

    /** UpfrontDto of a rent product: one PaymentPlanDto per tenure of its plans. */
    static Map<String, Object> upfront(Map<String, Object> product, Long tenure) {
        List<Object> plans = new ArrayList<>();
        List<String> tenures = new ArrayList<>();
        Long popular = Catalogue.defaultTenure(product);
        for (Object entry : Http.list(product.get("plans"))) {
            Map<String, Object> plan = Http.map(entry);
            long months = Http.number(plan.get("tenure"));
            tenures.add(String.valueOf(months));
            long monthly = Http.number(plan.get("monthlyRental"));
            Long strike = Http.number(plan.get("strikePrice"));
            long saving = strike == null || strike <= monthly ? 0 : strike - monthly;
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("tenure", months);
            view.put("monthlyRental", Http.money(monthly));
            if (strike != null) view.put("strikePrice", Http.money(strike));
            view.put("productDiscountAmount", Http.money(saving));
            view.put("productDiscountPercentage", Http.percent(Catalogue.discountPercent(monthly, strike)));
            view.put("totalDiscountPercentage", Http.percent(Catalogue.discountPercent(monthly, strike)));
            view.put("monthlySavings", Http.money(saving));
            view.put("totalSavings", Http.money(saving * months));
            view.put("isMostPopular", Objects.equals(months, popular));
            view.put("tags", Objects.equals(months, popular) ? List.of("Most popular") : new ArrayList<>());
            plans.add(view);
        }
        // TermsDto: the terms of the product's plans, as the tenure sheet lists them.
        Map<String, Object> terms = Http.obj("title", "Terms of the plans", "content", List.of(
                "Plans run for " + String.join(", ", tenures) + " months; the monthly rent of the plan you pick stays the same for the whole plan.",
                "Rent is charged every month from the day of delivery."));
        return Http.obj("id", product.get("id"), "defaultTenure", tenure, "paymentPlans", plans, "terms", terms);
    }

    /** ProductGroupDto: another line of product (or variant) of the product. */
    private Map<String, Object> productGroup(Map<String, Object> product) {
        Long tenure = Catalogue.defaultTenure(product);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", product.get("id"));
        view.put("permalink", product.get("permalink"));
        view.put("lineOfProduct", product.get("lineOfProduct"));
        view.put("pricing", pricingText(product, tenure));
        view.put("priceBreakUp", priceBreakUp(product, tenure));
        if (Catalogue.isRent(product)) view.put("upfrontOffers", upfront(product, tenure));
        List<Object> medias = new ArrayList<>();
        for (Object url : Http.list(product.get("images"))) medias.add(Http.obj("url", url, "aspectRatio", 1.0));
        view.put("medias", medias);
        view.put("isAvailable", Catalogue.isAvailable(product));
        return view;
    }

    /**
     * ProductConfigurationDto of a variant group: the variant chosen by intent[key]=value (that
     * key must match) and config[key]=value (as many as can match), every configuration of the
     * group with its options and which one the chosen variant has.
     */
    private MockResponse configurations(Call call, String groupId) {
        List<Map<String, Object>> group = new ArrayList<>();
        for (Map<String, Object> product : store.products.values()) {
            if (groupId.equals(String.valueOf(product.get("variantGroupId")))) group.add(product);
        }
        if (group.isEmpty()) return Http.error(404, "VARIANT_GROUP_NOT_FOUND", "No variant group " + groupId);
        Map<String, List<String>> intent = call.bracketed("intent");
        Map<String, List<String>> config = call.bracketed("config");
        Map<String, Object> chosen = null;
        int best = -1;
        for (Map<String, Object> product : group) {
            Map<String, Object> variant = Http.map(product.get("variant"));
            if (!agrees(variant, intent)) continue;
            int score = 0;
            for (Map.Entry<String, List<String>> entry : config.entrySet()) {
                if (agrees(variant, Map.of(entry.getKey(), entry.getValue()))) score++;
            }
            if (score > best) {
                best = score;
                chosen = product;
            }
        }
        if (chosen == null) return Http.error(404, "VARIANT_NOT_FOUND", "No variant has " + intent);
        Map<String, Object> labels = Http.map(store.seed.get("variantLabels"));
        Map<String, Set<String>> options = new LinkedHashMap<>();
        for (Map<String, Object> product : group) {
            for (Map.Entry<String, Object> entry : Http.map(product.get("variant")).entrySet()) {
                options.computeIfAbsent(entry.getKey(), k -> new LinkedHashSet<>()).add(String.valueOf(entry.getValue()));
            }
        }
        List<Object> configurations = new ArrayList<>();
        Map<String, Object> chosenVariant = Http.map(chosen.get("variant"));
        for (Map.Entry<String, Set<String>> entry : options.entrySet()) {
            List<Object> values = new ArrayList<>();
            for (String value : entry.getValue()) {
                values.add(Http.obj("value", value, "selected", value.equals(String.valueOf(chosenVariant.get(entry.getKey())))));
            }
            Object label = labels.get(entry.getKey());
            configurations.add(Http.obj("name", entry.getKey(), "label", label == null ? entry.getKey() : label, "options", values));
        }
        return Http.ok(Http.obj("configurations", configurations, "product", productGroup(chosen)));
    }

    /** Whether the variant has, for each key (compared case-insensitively), the first of its values. */
    private static boolean agrees(Map<String, Object> variant, Map<String, List<String>> wanted) {
        for (Map.Entry<String, List<String>> entry : wanted.entrySet()) {
            Object have = null;
            for (Map.Entry<String, Object> v : variant.entrySet()) {
                if (v.getKey().equalsIgnoreCase(entry.getKey())) have = v.getValue();
            }
            if (have == null || !String.valueOf(have).equalsIgnoreCase(entry.getValue().get(0))) return false;
        }
        return true;
    }

    // endregion
    // region recommendations

    /** RelatedProductDto: other products of the same category, and its add-ons, of the same kind (rent / buy), filters applied. */
    private MockResponse related(Call call, String permalink) {
        Map<String, Object> product = store.product(permalink);
        if (product == null) return Http.error(404, "PRODUCT_NOT_FOUND", "No product " + permalink);
        Map<String, List<String>> filters = call.bracketed("filters");
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> collection = store.collectionOf(product);
        for (Map<String, Object> other : store.products.values()) {
            boolean addOn = collection != null && Http.list(other.get("addOnFor")).contains(collection.get("id"));
            if (other == product || !(addOn || Objects.equals(other.get("collection"), product.get("collection")))) continue;
            if (Catalogue.isRent(other) != Catalogue.isRent(product)) continue;
            if (product.get("variantGroupId") != null && product.get("variantGroupId").equals(other.get("variantGroupId"))) continue;
            if (passes(other, filters)) found.add(other);
        }
        return Http.ok(Http.obj("products", relatedViews(found, RELATED_SIZE)));
    }

    /** RelatedProductDto: available add-ons of the categories (filters[collection_id]=id, repeatable). */
    private MockResponse addOns(Call call) {
        Set<Long> ids = new HashSet<>();
        for (String id : call.bracketed("filters").getOrDefault("collection_id", List.of())) {
            Long number = Http.number(id);
            if (number != null) ids.add(number);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> product : store.products.values()) {
            if (!Catalogue.isAvailable(product)) continue;
            for (Object forId : Http.list(product.get("addOnFor"))) {
                if (ids.contains(Http.number(forId))) {
                    found.add(product);
                    break;
                }
            }
        }
        return Http.ok(Http.obj("products", relatedViews(found, RELATED_SIZE)));
    }

    /**
     * Map of permalink -> alternatives (RelatedProduct list) for body {"permalinks": [..]}: available
     * products of the same category and line of product.
     */
    private MockResponse alternatives(Call call) {
        Map<String, Object> body = call.body();
        if (body == null || !(body.get("permalinks") instanceof List)) {
            return Http.error(400, "PERMALINKS_REQUIRED", "permalinks is required");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Object link : Http.list(body.get("permalinks"))) {
            Map<String, Object> product = store.product(String.valueOf(link));
            if (product == null) continue;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> other : store.products.values()) {
                if (other == product || !Catalogue.isAvailable(other)) continue;
                if (Objects.equals(other.get("collection"), product.get("collection"))
                        && Objects.equals(other.get("lineOfProduct"), product.get("lineOfProduct"))) {
                    found.add(other);
                }
            }
            answer.put(String.valueOf(link), relatedViews(found, ALTERNATIVES_SIZE));
        }
        return Http.ok(answer);
    }

    /** Available ones first, then by rank, at most size. */
    private List<Object> relatedViews(List<Map<String, Object>> products, int size) {
        products.sort(Comparator.comparing((Map<String, Object> p) -> !Catalogue.isAvailable(p))
                .thenComparing(p -> Http.number(p.get("rank"))));
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> product : products.subList(0, Math.min(size, products.size()))) {
            views.add(catalogue.relatedView(product));
        }
        return views;
    }

    // endregion

    /**
     * OffersDto for body {"productId"}: the coupons on its line of product, applicable when the
     * product's price (monthly rent at the default tenure) reaches their minimum, with what they
     * save on it; bank and no cost EMI offers.
     */
    private MockResponse productOffers(Call call) {
        Map<String, Object> body = call.body();
        Map<String, Object> product = body == null ? null : store.products.get(Http.number(body.get("productId")));
        if (product == null) return Http.error(404, "PRODUCT_NOT_FOUND", "Product not found");
        String line = (String) product.get("lineOfProduct");
        long price = Catalogue.price(product);
        List<Object> applicable = new ArrayList<>();
        List<Object> notApplicable = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "COUPON", List.of(line))) {
            String reason = Offers.shortfall(offer, price);
            if (reason == null) {
                applicable.add(Offers.view(offer, Offers.discount(offer, price), null));
            } else {
                notApplicable.add(Offers.view(offer, null, reason));
            }
        }
        List<Object> bank = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "BANK", List.of(line))) {
            bank.add(Offers.view(offer, Offers.discount(offer, price), Offers.shortfall(offer, price)));
        }
        List<Object> emi = new ArrayList<>();
        for (Map<String, Object> offer : Offers.of(store, "NC_EMI", List.of(line))) {
            if (Offers.shortfall(offer, price) == null) {
                Map<String, Object> view = Offers.view(offer, null, null);
                view.put("meta", emiMeta(offer, price));
                emi.add(view);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("applicableOffers", applicable);
        data.put("nonApplicableOffers", notApplicable);
        data.put("bankOffers", bank);
        data.put("ncEmiOffers", emi);
        data.put("ncEmiOffer", emi.isEmpty() ? null : emi.get(0));
        return Http.ok(data);
    }

    /**
     * Meta of a no cost EMI offer (the EMI plans screen): the seeded no-cost credit-card plans of
     * payments.emiPlans for this price, a row per tenure (price / months, no interest).
     */
    private Map<String, Object> emiMeta(Map<String, Object> offer, long price) {
        List<Object> banks = new ArrayList<>();
        for (Object entry : Http.list(Http.map(store.seed.get("payments")).get("emiPlans"))) {
            Map<String, Object> bank = Http.map(entry);
            if (!Boolean.TRUE.equals(bank.get("noCost"))) continue;
            List<Object> rows = new ArrayList<>();
            for (Object t : Http.list(bank.get("tenures"))) {
                long months = ((Number) t).longValue();
                rows.add(Http.obj("month", months + " months", "interest", "0%",
                        "monthlyEmi", Http.rupees((price + months - 1) / months), "overallCost", Http.rupees(price)));
            }
            banks.add(Http.obj("bankName", bank.get("bank_name"), "emiDetails", rows));
        }
        List<Object> terms = new ArrayList<>();
        for (Object term : Http.list(offer.get("termsAndConditions"))) terms.add(Http.obj("description", term));
        return Http.obj("header", offer.get("header"), "note", offer.get("longDescription"),
                "knowMore", Http.obj("title", offer.get("cta"), "details", terms),
                "emiOfferDetails", Http.obj("Credit Card", banks));
    }
}
