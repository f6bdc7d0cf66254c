package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older background tasks' backend (com/brabevex/android/network/ApiClient.kt, PackageApiService.kt):
 * GET users/invoice_summary (the payment reminder: what the caller owes now, the pending rent payments of the
 * session's user, OlderPayApi's outstanding; the older home's current invoice: that amount, due the 1st of next month) and GET v1/cms/users/{id}/packages (app indexing: the packages the user
 * can rent, each rentable product of the seed as a package with its name, image and package-group permalink).
 */
final class OlderBgsdkApi implements Api {

    private final Store store;

    OlderBgsdkApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "users/invoice_summary") != null) return invoiceSummary(call);
        if (call.match("GET", "v1/cms/users/*/packages") != null) return userPackages(call);
        return null;
    }

    private MockResponse invoiceSummary(Call call) {
        if (call.user == null) return Http.noSession();
        long due = 0;
        for (Store.Payment payment : store.payments.values()) {
            if (payment.owner.equals(call.owner) && payment.status.equals("PENDING") && payment.actionType.equals("UPFRONT_RENT")) {
                due += payment.amount;
            }
        }
        long dueDate = java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1).toEpochDay() * 86_400_000L;
        return Http.json(200, Http.obj("payment", Http.obj("due_amount", (double) due),
                "current_invoice", Http.obj("amount", (double) due, "due_date", dueDate)));
    }

    private MockResponse userPackages(Call call) {
        if (call.user == null) return Http.noSession();
        List<Object> answer = new ArrayList<>();
        for (Object entry : Http.list(store.seed.get("products"))) {
            Map<String, Object> product = Http.map(entry);
            long id = Http.number(product.get("id"));
            if (!"RENT".equals(product.get("lineOfProduct")) || (id >= 400 && id < 500)) continue;
            answer.add(Http.obj(
                    "id", id,
                    "name", product.get("title"),
                    "package_group_permalink", product.get("permalink"),
                    "thumbnails", List.of(Http.obj("active", true, "sources", List.of(Http.obj("url", product.get("image")))))));
        }
        return Http.json(200, answer);
    }
}
