package com.brabevex.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * The older login (login/userlogin/LoginEffects, login/otp/OtpEffects): on the same users, OTPs and
 * sessions as the current login (LoginApi), so a user made or logged in on one side shows on the
 * other.
 * POST v1/users/accounts/check, password-login, signup, social-login, otp/send, otp/verify,
 * password/reset; PUT v1/users/password.
 *
 * Passwords are kept here as salted SHA-256 digests (a user has one once set through a reset or
 * after sign-up). An OTP is issued per account and used once; a wrong one answers 400 (not 401:
 * the app's client logs out on 401). Google and Facebook tokens can't be checked here (no sign-in
 * service): a social login answers that the sign-in could not be verified.
 */
final class OlderLoginApi implements Api {

    private static final int OTP_LENGTH = 4;
    private static final int MIN_PASSWORD = 6;

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** user id -> "salt:digest" */
    private final Map<Long, String> passwords = new HashMap<>();
    /** reset token (from a verified TYPE_RESETPASSWORD OTP) -> user id */
    private final Map<String, Long> resetTokens = new HashMap<>();

    OlderLoginApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("POST", "v1/users/accounts/check") != null) return checkAccount(call);
        if (call.match("POST", "v1/users/password-login") != null) return passwordLogin(call);
        if (call.match("POST", "v1/users/signup") != null) return signup(call);
        if (call.match("POST", "v1/users/social-login") != null) {
            return Http.error(400, "SOCIAL_LOGIN_UNVERIFIED", "Could not verify your sign-in. Please log in with your phone number or email.");
        }
        if (call.match("POST", "v1/users/otp/send") != null) return sendOtp(call);
        if (call.match("POST", "v1/users/otp/verify") != null) return verifyOtp(call);
        if (call.match("POST", "v1/users/password/reset") != null) return resetPassword(call);
        if (call.match("PUT", "v1/users/password") != null) return setPassword(call);
        return null;
    }

    /** {account}: {account, registered, has_password}. */
    private MockResponse checkAccount(Call call) {
        String account = account(call.body(), "account");
        if (account == null) return invalidAccount();
        Map<String, Object> user = store.userByAccount(account);
        return Http.ok(Http.obj("account", account, "registered", user != null,
                "has_password", user != null && passwords.containsKey(Http.number(user.get("id")))));
    }

    /** {account, password}: {user} with a new session. */
    private MockResponse passwordLogin(Call call) {
        Map<String, Object> body = call.body();
        String account = account(body, "account");
        String password = body == null ? null : Http.text(body.get("password"));
        if (account == null) return invalidAccount();
        Map<String, Object> user = store.userByAccount(account);
        if (user == null || password == null || !matches(Http.number(user.get("id")), password)) {
            return Http.error(400, "INVALID_CREDENTIALS", "Incorrect email/phone or password");
        }
        return loggedIn(call, user);
    }

    /** {name, email_id, contact_no}: a new user with a session; the phone is verified by OTP (TYPE_SIGNUP) next. */
    private MockResponse signup(Call call) {
        Map<String, Object> body = call.body();
        String phone = account(body, "contact_no");
        String email = account(body, "email_id");
        String name = body == null ? null : Http.text(body.get("name"));
        if (phone == null || !phone.matches("[0-9]{10}")) return Http.error(400, "INVALID_PHONE", "Please enter a valid phone number");
        if (email == null || !email.contains("@")) return Http.error(400, "INVALID_EMAIL", "Please enter a valid email ID");
        if (name == null || name.trim().length() < 3) return Http.error(400, "INVALID_NAME", "Please enter name with at least 3 characters");
        if (store.userByAccount(phone) != null) return Http.error(400, "PHONE_EXISTS", "Phone number already registered. Please log in.");
        if (store.userByAccount(email) != null) return Http.error(400, "EMAIL_EXISTS", "Email ID already registered. Please log in.");
        long id = store.nextId("user");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("first_name", name.trim());
        user.put("email_id", email);
        user.put("contact_no", phone);
        user.put("identifier", "user-" + id);
        user.put("whats_app_opt_in", false);
        user.put("contact_no_verified", false);
        user.put("session_token", Http.obj("expiry", "2030-01-01T00:00:00.000Z", "medium", "SIGNUP",
                "city_id", Http.number(call.header("x-city-id"))));
        store.users.put(id, user);
        Map<String, Object> answer = loggedInUser(call, user);
        answer.put("is_new_user", true);
        return Http.ok(Http.obj("user", answer));
    }

    /** {type, account, user_id}: issues a new OTP for the account ({message}). */
    private MockResponse sendOtp(Call call) {
        Map<String, Object> body = call.body();
        String type = body == null ? null : Http.text(body.get("type"));
        String account = account(body, "account");
        if (account == null) return invalidAccount();
        Map<String, Object> owner = store.userByAccount(account);
        if (isVerify(type)) {
            Map<String, Object> user = userOf(body);
            if (user == null) return Http.error(404, "USER_NOT_FOUND", "No such user");
            if (owner != null && owner != user) return Http.error(400, "ACCOUNT_EXISTS", account + " is already registered with another account");
        } else if (owner == null) {
            return Http.error(404, "ACCOUNT_NOT_FOUND", "No account found for " + account);
        }
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < OTP_LENGTH; i++) otp.append(random.nextInt(10));
        store.otps.put(account, otp.toString());
        store.lastOtps.put(account, otp.toString());
        return Http.ok(Http.obj("otp_length", (long) OTP_LENGTH, "message", "OTP sent to " + account));
    }

    /**
     * {type, account, user_id, otp}: a right OTP answers, by type, the user with a new session
     * (TYPE_LOGIN), a reset token (TYPE_RESETPASSWORD), or marks the phone / email verified.
     */
    private MockResponse verifyOtp(Call call) {
        Map<String, Object> body = call.body();
        String type = body == null ? null : Http.text(body.get("type"));
        String account = account(body, "account");
        String otp = body == null ? null : Http.text(body.get("otp"));
        if (account == null) return invalidAccount();
        String issued = store.otps.get(account);
        if (issued == null) return Http.error(400, "OTP_NOT_REQUESTED", "Please request an OTP first");
        if (!issued.equals(otp)) return Http.error(400, "INCORRECT_OTP", "Incorrect OTP. Please try again.");
        store.otps.remove(account);
        if (isVerify(type)) {
            Map<String, Object> user = userOf(body);
            if (user == null) return Http.error(404, "USER_NOT_FOUND", "No such user");
            boolean phone = "TYPE_VERIFY_PHONE".equals(type);
            user.put(phone ? "contact_no" : "email_id", account);
            user.put(phone ? "contact_no_verified" : "email_verified", true);
            return Http.ok(Http.obj());
        }
        Map<String, Object> user = store.userByAccount(account);
        if (user == null) return Http.error(404, "ACCOUNT_NOT_FOUND", "No account found for " + account);
        if ("TYPE_RESETPASSWORD".equals(type)) {
            String token = UUID.randomUUID().toString();
            resetTokens.put(token, Http.number(user.get("id")));
            return Http.ok(Http.obj("reset_token", token));
        }
        if ("TYPE_SIGNUP".equals(type)) {
            user.put(account.contains("@") ? "email_verified" : "contact_no_verified", true);
            return Http.ok(Http.obj());
        }
        return loggedIn(call, user);
    }

    /** {reset_token, password}: the user's new password; the token is used once. */
    private MockResponse resetPassword(Call call) {
        Map<String, Object> body = call.body();
        String token = body == null ? null : Http.text(body.get("reset_token"));
        String password = body == null ? null : Http.text(body.get("password"));
        Long userId = token == null ? null : resetTokens.get(token);
        if (userId == null) return Http.error(400, "INVALID_RESET_TOKEN", "This reset link has expired. Please request a new OTP.");
        if (password == null || password.length() < MIN_PASSWORD) return shortPassword();
        resetTokens.remove(token);
        passwords.put(userId, digest(password));
        return Http.ok(Http.obj());
    }

    /** {password}: the logged-in user's password; answers {user}. */
    private MockResponse setPassword(Call call) {
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in");
        Map<String, Object> body = call.body();
        String password = body == null ? null : Http.text(body.get("password"));
        if (password == null || password.length() < MIN_PASSWORD) return shortPassword();
        passwords.put(Http.number(call.user.get("id")), digest(password));
        return Http.ok(Http.obj("user", olderView(call.user, call.token)));
    }

    private MockResponse loggedIn(Call call, Map<String, Object> user) {
        return Http.ok(Http.obj("user", loggedInUser(call, user)));
    }

    /** A new session for the user (the caller's ghost cart and wishlist become the user's), as the older User. */
    private Map<String, Object> loggedInUser(Call call, Map<String, Object> user) {
        String token = store.issueToken(user);
        if (call.user == null) store.mergeGhostInto(call.owner, "user:" + user.get("id"));
        return olderView(user, token);
    }

    /** The user as the current login answers it, plus the older User's names: token (the panem token) and name. */
    private Map<String, Object> olderView(Map<String, Object> user, String token) {
        Map<String, Object> view = store.userView(user, token);
        view.put("token", token);
        view.put("name", user.get("first_name"));
        return view;
    }

    private Map<String, Object> userOf(Map<String, Object> body) {
        Long id = body == null ? null : Http.number(body.get("user_id"));
        return id == null ? null : store.users.get(id);
    }

    private static boolean isVerify(String type) {
        return "TYPE_VERIFY_PHONE".equals(type) || "TYPE_VERIFY_EMAIL".equals(type);
    }

    private boolean matches(Long userId, String password) {
        String kept = passwords.get(userId);
        if (kept == null) return false;
        String salt = kept.substring(0, kept.indexOf(':'));
        return kept.equals(digest(salt, password));
    }

    private String digest(String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        return digest(HexFormat.of().formatHex(salt), password);
    }

    private static String digest(String salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            return salt + ":" + HexFormat.of().formatHex(sha.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse invalidAccount() {
        return Http.error(400, "INVALID_ACCOUNT", "Please enter a valid phone number or email");
    }

    private static MockResponse shortPassword() {
        return Http.error(400, "INVALID_PASSWORD", "Password must be at least " + MIN_PASSWORD + " characters");
    }

    /** A 10 digit phone number or an email address from the body's key, else null. */
    private static String account(Map<String, Object> body, String key) {
        String account = body == null ? null : Http.text(body.get(key));
        if (account == null) return null;
        account = account.trim();
        return account.matches("[0-9]{10}") || account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? account : null;
    }
}
