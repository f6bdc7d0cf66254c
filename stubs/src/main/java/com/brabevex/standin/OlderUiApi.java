package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older catalogue and account endpoints the older screens of ui/ and reactnative/
 * call (network/PackageApiService, AccountApiClient's panem user, api/UserService). Answers are the bare
 * bodies those older services read (no {"success", "data"} envelope):
 * - GET v1/cms/packages?city_id: every rentable product as a package (CIPackage);
 * - GET v1/cms/{store}?tags[]=...: the packages of that collection (e.g. "bedroom"), those carrying
 *   the tag when one is given (a package's tags: its collection, sub-category and badge);
 * - GET v1/cms/addons: the add-ons (products 400-499 with a rent plan, the small items rented beside
 *   a package), each with its price and monthly rent (the rent at its tenure);
 * - GET panem/user: the logged-in user with its identifier and a referral code;
 * - POST v1/leads {"city", "telephone_number", "email", "medium"}: a call-back request, kept;
 * - GET v1/retention/{type}/{subscriptionId} and POST .../{sequenceId}: the retention flow a user
 *   runs before cancelling (a reason, then an offer to stay), kept per user and subscription.
 */
final class OlderUiApi implements Api {

    private final Store store;
    /** "user:type:subscription" -> the reasons answered so far */
    private final Map<String, List<Object>> retention = new LinkedHashMap<>();

    OlderUiApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "panem/user") != null) return user(call);
        if (call.match("POST", "v1/leads") != null) return lead(call);
        if (call.match("GET", "v1/cms/addons") != null) return addOns();
        if (call.match("GET", "v1/cms/packages") != null) return packages(null, null);
        String[] store = call.match("GET", "v1/cms/*");
        if (store != null) return packages(store[0], call.query("tags[]"));
        String[] flow = call.match("GET", "v1/retention/*/*");
        if (flow != null) return retentionStep(call, flow[0], flow[1], null);
        String[] answer = call.match("POST", "v1/retention/*/*/*");
        if (answer != null) return retentionStep(call, answer[0], answer[1], answer[2]);
        return null;
    }

    /** The older User: id, names, contacts, identifier and a referral code made of the first name and the id ("ASHA7"). */
    private MockResponse user(Call call) {
        if (call.user == null) return Http.error(401, "UNAUTHORIZED", "Please log in");
        Map<String, Object> user = call.user;
        String first = String.valueOf(user.get("first_name"));
        return Http.json(200, Http.obj(
                "id", Http.number(user.get("id")),
                "first_name", first,
                "name", first,
                "email", user.get("email_id"),
                "contact_no", user.get("contact_no"),
                "identifier", user.get("identifier"),
                "referral_code", first.toUpperCase(Locale.ENGLISH) + Http.number(user.get("id"))));
    }

    /** The call-back requests filed so far, oldest first. */
    final List<Map<String, Object>> leads = new ArrayList<>();

    private MockResponse lead(Call call) {
        Map<String, Object> body = call.body();
        String phone = body == null ? null : Http.text(body.get("telephone_number"));
        String email = body == null ? null : Http.text(body.get("email"));
        if (phone == null || !phone.matches("\\d{10}")) return Http.error(422, "INVALID_PHONE", "Please enter a valid phone number");
        if (email == null || !email.contains("@")) return Http.error(422, "INVALID_EMAIL", "Please enter a valid email");
        Map<String, Object> lead = Http.obj("id", (long) leads.size() + 1, "city", body.get("city"),
                "telephone_number", phone, "email", email, "medium", body.get("medium"));
        leads.add(lead);
        return Http.json(201, lead);
    }

    private List<Map<String, Object>> products() {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("products"))) found.add(Http.map(entry));
        return found;
    }

    private MockResponse packages(String collection, String tag) {
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> product : products()) {
            long id = Http.number(product.get("id"));
            if (!"RENT".equals(product.get("lineOfProduct")) || (id >= 400 && id < 500)) continue;
            if (collection != null && !collection.equalsIgnoreCase(String.valueOf(product.get("collection")))) continue;
            List<String> tags = tags(product);
            if (tag != null && tags.stream().noneMatch(tag::equalsIgnoreCase)) continue;
            answer.add(asPackage(product, tags));
        }
        return Http.json(200, answer);
    }

    static List<String> tags(Map<String, Object> product) {
        List<String> tags = new ArrayList<>();
        tags.add(String.valueOf(product.get("collection")));
        tags.add(String.valueOf(product.get("subCategory")).toLowerCase(Locale.ENGLISH).replace(' ', '-'));
        if (product.get("badge") != null) tags.add(String.valueOf(product.get("badge")).toLowerCase(Locale.ENGLISH));
        return tags;
    }

    /** The plan of the product's own tenure, else its first plan. */
    private static Map<String, Object> plan(Map<String, Object> product) {
        List<Object> plans = Http.list(product.get("plans"));
        if (plans == null || plans.isEmpty()) return null;
        for (Object entry : plans) {
            Map<String, Object> plan = Http.map(entry);
            if (Http.number(plan.get("tenure")).equals(Http.number(product.get("tenure")))) return plan;
        }
        return Http.map(plans.get(0));
    }

    static Map<String, Object> asPackage(Map<String, Object> product, List<String> tags) {
        Map<String, Object> plan = plan(product);
        Map<String, Object> pkg = Http.obj(
                "id", Http.number(product.get("id")),
                "name", product.get("title"),
                "packageGroupName", product.get("title"),
                "package_group_permalink", product.get("permalink"),
                "url", "/package_groups/" + product.get("permalink"),
                "variant", product.get("configuration"),
                "variant_count", 1,
                "tags", tags,
                "thumbnails", List.of(Http.obj("active", true, "sources", List.of(Http.obj("url", product.get("image"))))));
        if (plan != null) {
            pkg.put("monthly_rental", Http.number(plan.get("monthlyRental")));
            pkg.put("max_monthly_rental", Http.number(plan.get("strikePrice")));
        }
        return pkg;
    }

    private MockResponse addOns() {
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> product : products()) {
            long id = Http.number(product.get("id"));
            if (id < 400 || id >= 500) continue;
            Map<String, Object> plan = plan(product);
            if (plan == null) continue;
            List<Object> images = new ArrayList<>();
            for (Object url : Http.list(product.get("images"))) images.add(Http.obj("url", url));
            answer.add(Http.obj(
                    "id", id,
                    "name", product.get("title"),
                    "description", product.get("description"),
                    "price", Http.number(plan.get("monthlyRental")),
                    "monthly_rent", Http.number(plan.get("monthlyRental")),
                    "images", images));
        }
        return Http.json(200, answer);
    }

    /**
     * Step 1 asks why the user leaves; answering it (POST .../1 {"reason"}) gives step 2, an offer
     * to stay; answering that ends the flow (done). A step other than the current one is refused.
     */
    private MockResponse retentionStep(Call call, String type, String subscription, String answered) {
        if (call.user == null) return Http.error(401, "UNAUTHORIZED", "Please log in");
        String key = call.owner + ":" + type + ":" + subscription;
        List<Object> reasons = retention.computeIfAbsent(key, k -> new ArrayList<>());
        if (answered != null) {
            Long sequence = Http.number(answered);
            if (sequence == null || sequence != reasons.size() + 1) {
                return Http.error(409, "WRONG_STEP", "This step was already answered");
            }
            Map<String, Object> body = call.body();
            Object reason = body == null ? null : body.get("reason");
            if (reason == null) return Http.error(422, "REASON_REQUIRED", "Please pick an answer");
            reasons.add(reason);
        }
        int step = reasons.size() + 1;
        Map<String, Object> answer = Http.obj("type", type, "subscriptionId", Http.number(subscription),
                "sequenceId", step, "answers", new ArrayList<>(reasons));
        if (step == 1) {
            answer.put("question", "Why do you want to close this subscription?");
            answer.put("options", List.of("Moving out of the city", "Found a better price", "Not happy with the product"));
        } else if (step == 2) {
            answer.put("question", "Stay with us and get 20% off your next three months?");
            answer.put("options", List.of("Stay", "Close anyway"));
        } else {
            answer.put("done", true);
            answer.put("stayed", "Stay".equals(reasons.get(reasons.size() - 1)));
        }
        return Http.json(200, answer);
    }
}
