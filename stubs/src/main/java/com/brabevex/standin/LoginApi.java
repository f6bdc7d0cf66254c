package com.brabevex.standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * OTP login and registration (network/login/AuthenticationService.kt) and the user's WhatsApp
 * consent (CartService.updateWhatsappConsent): POST v1/users/verify-account, verify-otp, register,
 * DELETE v1/users/logout, POST v1/users/whatsapp-consent.
 *
 * The OTP and register calls answer OtpResponse / OtpSubmitResponse as they are ({"success",
 * "status", "data" | "error" {code, message, name}}). An OTP is issued per account and used once;
 * a wrong one answers 400 with code PA401 (not HTTP 401: the app's client logs out on 401).
 * A login opens a new session token, and what the caller did as a ghost (cart, wishlist) moves
 * to the user.
 */
final class LoginApi implements Api {

    private static final int OTP_LENGTH = 4;

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    LoginApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("POST", "v1/users/verify-account") != null) return requestOtp(call);
        if (call.match("POST", "v1/users/verify-otp") != null) return verifyOtp(call);
        if (call.match("POST", "v1/users/register") != null) return register(call);
        if (call.match("DELETE", "v1/users/logout") != null) return logout(call);
        if (call.match("POST", "v1/users/whatsapp-consent") != null) return whatsappConsent(call);
        return null;
    }

    /** Body {"account": phone or email}; issues a new OTP for it (data {otp_length, can_social_login}). */
    private MockResponse requestOtp(Call call) {
        String account = account(call.body(), "account");
        if (account == null) return failure(400, "PA400", "INVALID_ACCOUNT", "Please enter a valid phone number or email");
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < OTP_LENGTH; i++) otp.append(random.nextInt(10));
        store.otps.put(account, otp.toString());
        store.lastOtps.put(account, otp.toString());
        Map<String, Object> data = Http.obj("otp_length", (long) OTP_LENGTH, "can_social_login", false,
                "message", "OTP sent to " + account);
        return success(data);
    }

    /**
     * Body {"account", "otp"}. Right OTP of a known account: data {has_registered: true, user with
     * a new session}; of a new account: {has_registered: false} and the account may register.
     */
    private MockResponse verifyOtp(Call call) {
        Map<String, Object> body = call.body();
        String account = account(body, "account");
        String otp = body == null ? null : Http.text(body.get("otp"));
        if (account == null) return failure(400, "PA400", "INVALID_ACCOUNT", "Please enter a valid phone number or email");
        String issued = store.otps.get(account);
        if (issued == null) return failure(400, "PA402", "OTP_NOT_REQUESTED", "Please request an OTP first");
        if (!issued.equals(otp)) return failure(400, "PA401", "INCORRECT_OTP", "Incorrect OTP. Please try again.");
        store.otps.remove(account);
        Map<String, Object> user = store.userByAccount(account);
        if (user == null) {
            store.verifiedAccounts.add(account);
            return success(Http.obj("has_registered", false));
        }
        return loggedIn(call, user);
    }

    /** Body {"email_id", "contact_no", "name"}, for a phone number or email whose OTP was just verified. */
    private MockResponse register(Call call) {
        Map<String, Object> body = call.body();
        String phone = account(body, "contact_no");
        String email = account(body, "email_id");
        String name = body == null ? null : Http.text(body.get("name"));
        if (phone == null || !phone.matches("[0-9]{10}")) return failure(400, "CIA_400", "INVALID_PHONE", "Please enter a valid phone number");
        if (email == null || !email.contains("@")) return failure(400, "CIA_400", "INVALID_EMAIL", "Please enter a valid email ID");
        if (name == null || name.trim().length() < 3) return failure(400, "CIA_400", "INVALID_NAME", "Please enter name with at least 3 characters");
        if (!store.verifiedAccounts.contains(phone) && !store.verifiedAccounts.contains(email)) return failure(403, "PA403", "NOT_VERIFIED", "Please verify your phone number first");
        if (store.userByAccount(phone) != null) return failure(400, "CIA_422", "PHONE_EXISTS", "Phone number already registered with Brabevex");
        if (store.userByAccount(email) != null) return failure(400, "CIA_421", "EMAIL_EXISTS", "Email ID already registered with Brabevex");
        long id = store.nextId("user");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("first_name", name.trim());
        user.put("email_id", email);
        user.put("contact_no", phone);
        user.put("identifier", "user-" + id);
        user.put("whats_app_opt_in", false);
        user.put("session_token", Http.obj("expiry", "2030-01-01T00:00:00.000Z", "medium", "OTP",
                "city_id", Http.number(call.header("x-city-id"))));
        store.users.put(id, user);
        store.verifiedAccounts.remove(phone);
        store.verifiedAccounts.remove(email);
        return loggedIn(call, user);
    }

    /** A new session for the user; the caller's ghost cart and wishlist become the user's. */
    private MockResponse loggedIn(Call call, Map<String, Object> user) {
        String token = store.issueToken(user);
        if (call.user == null) store.mergeGhostInto(call.owner, "user:" + user.get("id"));
        return success(Http.obj("has_registered", true, "user", store.userView(user, token)));
    }

    /** Ends the caller's session; answers a new ghost session (GhostUserDto). */
    private MockResponse logout(Call call) {
        if (call.user == null) return Http.noSession();
        store.tokens.remove(call.token);
        return Http.ok(store.newGhost(call.header("moriarty"), call.header("x-city-id")));
    }

    /** Body {"user_consent": {"opt_in"}}; answers WhatsappConsentResponseDto {user}. */
    private MockResponse whatsappConsent(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in");
        Map<String, Object> body = call.body();
        Map<String, Object> consent = body == null ? null : Http.map(body.get("user_consent"));
        if (consent == null || !(consent.get("opt_in") instanceof Boolean)) {
            return Http.error(400, "CONSENT_REQUIRED", "user_consent.opt_in is required");
        }
        call.user.put("whats_app_opt_in", consent.get("opt_in"));
        return Http.ok(Http.obj("user", store.userView(call.user, call.token)));
    }

    /** A 10 digit phone number or an email address from the body's key, else null. */
    private static String account(Map<String, Object> body, String key) {
        String account = body == null ? null : Http.text(body.get(key));
        if (account == null) return null;
        account = account.trim();
        return account.matches("[0-9]{10}") || account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? account : null;
    }

    private static MockResponse success(Map<String, Object> data) {
        return Http.json(200, Http.obj("success", true, "status", 200L, "data", data));
    }

    private static MockResponse failure(int status, String code, String name, String message) {
        return Http.json(status, Http.obj("success", false, "status", (long) status,
                "error", Http.obj("code", code, "name", name, "message", message)));
    }
}
