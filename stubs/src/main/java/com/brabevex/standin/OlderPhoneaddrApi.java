package com.brabevex.standin;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older login's phone update (login/userlogin/UpdatePhoneFragment through LoginEffects): PUT v1/users/phone
 * {contact_no} sets the logged-in user's number, which must be 10 digits (6-9 first) and no other account's.
 * Answers {user} as the older login does.
 */
final class OlderPhoneaddrApi implements Api {

    private final Store store;

    OlderPhoneaddrApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("PUT", "v1/users/phone") == null) return null;
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in");
        Map<String, Object> body = call.body();
        String phone = body == null ? null : Http.text(body.get("contact_no"));
        if (phone == null || !phone.matches("[6-9][0-9]{9}")) {
            return Http.error(400, "INVALID_PHONE", "Please enter a valid 10 digit phone number");
        }
        Map<String, Object> owner = store.userByAccount(phone);
        if (owner != null && owner != call.user) {
            return Http.error(400, "PHONE_TAKEN", "This phone number is already registered with another account");
        }
        call.user.put("contact_no", phone);
        Map<String, Object> view = store.userView(call.user, call.token);
        view.put("token", call.token);
        view.put("name", call.user.get("first_name"));
        return Http.ok(Http.obj("user", view));
    }
}
