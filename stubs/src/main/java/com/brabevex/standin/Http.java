/*
 * Builds mock HTTP answers in a JSON envelope, with a true success flag and "data", or a false
 * flag with an "error" object holding code and message, written by Json.write with a JSON content
 * type. It also formats amounts as grouped rupee strings and coerces parsed JSON values to maps,
 * lists, longs or strings, giving null (an empty list for lists) when the type does not fit.
 */
package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Answers in the app's envelope, {"success": true, "data": …}; failures {"success": false,
 * "error": {"code", "message"}} (NetworkDataWrapper / ErrorDataDto), and the small value helpers
 * every handler uses.
 */
final class Http {

    private Http() {
    }

    static MockResponse ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("data", data);
        return json(200, envelope);
    }

    static MockResponse error(int status, String code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", false);
        envelope.put("error", error);
        return json(status, envelope);
    }

    static MockResponse notFound(String what) {
        return error(404, "NOT_FOUND", what);
    }

    static MockResponse noSession() {
        return error(401, "UNAUTHORIZED", "No session on this request");
    }

    static MockResponse json(int status, Object body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.write(body));
    }

    /** An amount as AmountDto / PlpValueDoubleDto: {"displayValue": "₹1,299", "value": 1299.0}. */
    static Map<String, Object> money(long value) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("displayValue", rupees(value));
        amount.put("value", (double) value);
        return amount;
    }

    static String rupees(long value) {
        return String.format(Locale.ROOT, "\u20b9%,d", value);
    }

    /** A percentage as AmountDto: {"displayValue": "18% off", "value": 18.0}. */
    static Map<String, Object> percent(long value) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("displayValue", value + "% off");
        amount.put("value", (double) value);
        return amount;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static Long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
