package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The user's saved addresses (network/address/AddressService.kt): GET v1/users/addresses answers
 * AddressDataDto {deliveryAddresses, billingAddresses, defaultAddress}; POST v1/users/addresses
 * saves one (AddressNetworkDataSource.createAddress's snake_case body) and answers
 * CreateAddressDataDto {deliveryAddress}. Seeded from data.json "addresses" (userId per entry).
 * Only a logged-in user has addresses; a new address needs a name, an address line and a pincode
 * the seed knows (its city is the pincode's city).
 */
final class AddressApi implements Api {

    private final Store store;

    AddressApi(Store store) {
        this.store = store;
        for (Object entry : Http.list(store.seed.get("addresses"))) {
            Map<String, Object> seeded = new LinkedHashMap<>(Http.map(entry));
            Long userId = Http.number(seeded.remove("userId"));
            store.addresses.computeIfAbsent(userId, u -> new ArrayList<>()).add(seeded);
        }
    }

    @Override
    public MockResponse handle(Call call) {
        boolean list = call.match("GET", "v1/users/addresses") != null;
        boolean add = call.match("POST", "v1/users/addresses") != null;
        if (!list && !add) return null;
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to manage addresses");
        long userId = Http.number(call.user.get("id"));
        List<Map<String, Object>> mine = store.addresses.computeIfAbsent(userId, u -> new ArrayList<>());
        if (add) return add(mine, call.body());
        Map<String, Object> defaultAddress = null;
        for (Map<String, Object> address : mine) {
            if (Boolean.TRUE.equals(address.get("active"))) defaultAddress = address;
        }
        return Http.ok(Http.obj("deliveryAddresses", mine, "billingAddresses", mine, "defaultAddress", defaultAddress));
    }

    private MockResponse add(List<Map<String, Object>> mine, Map<String, Object> body) {
        String name = body == null ? null : Http.text(body.get("name"));
        String line = body == null ? null : Http.text(body.get("address"));
        Long pincode = body == null ? null : Http.number(body.get("pincode"));
        if (name == null || name.isBlank() || line == null || line.isBlank()) {
            return Http.error(400, "INVALID_ADDRESS", "Name and address are required");
        }
        Map<String, Object> pin = null;
        for (Object entry : Http.list(store.seed.get("pincodes"))) {
            if (pincode != null && pincode.equals(Http.number(Http.map(entry).get("pincode")))) pin = Http.map(entry);
        }
        if (pin == null) return Http.error(400, "PINCODE_NOT_SERVICEABLE", "We do not deliver to this pincode yet");
        Long cityId = Http.number(pin.get("cityId"));
        Map<String, Object> city = store.cities.get(cityId);
        Map<String, Object> address = Http.obj("id", store.nextId("address"), "name", name, "address", line,
                "city", city == null ? Http.text(body.get("city_name")) : city.get("name"), "cityId", cityId,
                "pincode", pincode, "active", mine.isEmpty());
        mine.add(address);
        return Http.ok(Http.obj("deliveryAddress", address));
    }
}
