package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the older listing's loads (home/ApiRepository: network/ApiService, network/VoucherApi):
 * - GET v1/ab_config: the A/B flags ({}: none set);
 * - GET v1/package_list?user_id[&area_id]: {"packageGroup": the groups of v1/package_groups, "categoryTree":
 *   [{"id", "name", "permalink"}] one node per group};
 * - GET v1/vouchers?user_id&voucher_types[]: {"success": true, "data": {"vouchers": the vouchers of
 *   v1/offers/vouchers}}.
 */
final class OlderPlp2Api implements Api {

    private final Store store;

    OlderPlp2Api(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/ab_config") != null) return Http.json(200, Http.obj());
        if (call.match("GET", "v1/vouchers") != null) {
            List<Object> vouchers = OlderPlpApi.vouchers(store, call.url.queryParameterValues("voucher_types[]"));
            return Http.json(200, Http.obj("success", true, "data", Http.obj("vouchers", vouchers)));
        }
        if (call.match("GET", "v1/package_list") == null) return null;
        List<Object> groups = OlderHome2Api.groups(store);
        List<Object> tree = new ArrayList<>();
        for (Object entry : groups) {
            Map<String, Object> group = Http.map(entry);
            tree.add(Http.obj("id", group.get("id"), "name", group.get("name"), "permalink", String.valueOf(group.get("name")).toLowerCase()));
        }
        return Http.json(200, Http.obj("packageGroup", groups, "categoryTree", tree));
    }
}
