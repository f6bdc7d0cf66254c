package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older home's endpoints (network/PackageApiService: getHomeSections, fetchReviews, getBlogPosts):
 * - GET v1/home_sections?city_id: {"featured_packages": the rentable bestsellers as packages (as v1/cms/packages
 *   lists them), "promotions": a store per collection (link "/{collection}", its label, an image),
 *   "delivery_video_id", "stay_mobile_video_id"};
 * - GET v1/reviews?page&platform&city_id[&package_id]: {"data": {"reviews": the customers' reviews of that city}};
 * - GET v1/blog_posts: the latest blog posts (id, title, url, featured_image.source.url).
 */
final class OlderHomepApi implements Api {

    private static final List<Map<String, Object>> REVIEWS = List.of(
            Http.obj("name", "Asha", "city", 1L, "text", "Delivered and assembled in two days.", "source", "google"),
            Http.obj("name", "Ravi", "city", 1L, "text", "The sofa looks new and the pickup was on time.", "source", "google"),
            Http.obj("name", "Meera", "city", 2L, "text", "Easy to swap the bed when I moved.", "source", "facebook"));

    private final Store store;

    OlderHomepApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/home_sections") != null) return sections(call);
        if (call.match("GET", "v1/reviews") != null) return reviews(call);
        if (call.match("GET", "v1/blog_posts") != null) return Http.json(200, List.of(
                post(1, "Five ways to furnish a rented flat", "five-ways-to-furnish-a-rented-flat"),
                post(2, "Moving cities without moving furniture", "moving-cities-without-moving-furniture")));
        return null;
    }

    private MockResponse sections(Call call) {
        if (call.query("city_id") == null) return Http.error(422, "CITY_REQUIRED", "Please choose a city");
        List<Object> featured = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            long id = Http.number(product.get("id"));
            if (!"RENT".equals(product.get("lineOfProduct")) || (id >= 400 && id < 500) || !"BESTSELLER".equals(product.get("badge"))) continue;
            featured.add(OlderUiApi.asPackage(product, OlderUiApi.tags(product)));
        }
        List<Object> promotions = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("collections"))) {
            Map<String, Object> collection = Http.map(entry);
            promotions.add(Http.obj("link", "/" + collection.get("name"), "title", collection.get("label"),
                    "sources", List.of(Http.obj("url", "https://images.example/stores/" + collection.get("name") + ".png"))));
        }
        return Http.json(200, Http.obj("featured_packages", featured, "promotions", promotions,
                "delivery_video_id", "dlv-standin", "stay_mobile_video_id", "stm-standin"));
    }

    private MockResponse reviews(Call call) {
        String city = call.query("city_id");
        if (city == null) return Http.error(422, "CITY_REQUIRED", "Please choose a city");
        List<Object> reviews = new ArrayList<>();
        for (Map<String, Object> review : REVIEWS) {
            if (review.get("city").equals(Long.parseLong(city))) reviews.add(review);
        }
        return Http.json(200, Http.obj("data", Http.obj("reviews", reviews)));
    }

    private static Map<String, Object> post(long id, String title, String permalink) {
        return Http.obj("id", id, "title", title, "url", "https://www.home-rentals.example/blog/" + permalink,
                "featured_image", Http.obj("source", Http.obj("url", "https://images.example/blog/" + permalink + ".png")));
    }
}
