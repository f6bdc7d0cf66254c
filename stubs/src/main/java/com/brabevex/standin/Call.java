package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the handlers see it: method, path under /api/, query, JSON body, and who is
 * calling (the user of an x-panem-token, else the ghost of an x-ghost-identifier).
 */
final class Call {

    final RecordedRequest request;
    final HttpUrl url;
    final String method;
    /** the path after /api/, e.g. "v1/carts/3/cartItems" */
    final String path;
    /** the user of the x-panem-token header, or null */
    final Map<String, Object> user;
    /** the x-panem-token that named the user, or null */
    final String token;
    /** the x-ghost-identifier header, or null */
    final String ghost;
    /** "user:<id>" or "ghost:<identifier>", or null when the request names nobody */
    final String owner;
    private Object body;
    private boolean bodyRead;

    Call(RecordedRequest request, String path, Map<String, Object> user, String token) {
        this.request = request;
        this.url = request.getRequestUrl();
        this.method = request.getMethod();
        this.path = path;
        this.user = user;
        this.token = user == null ? null : token;
        String ghostHeader = request.getHeader("x-ghost-identifier");
        this.ghost = ghostHeader == null || ghostHeader.isEmpty() ? null : ghostHeader;
        this.owner = user != null ? "user:" + user.get("id") : (ghost != null ? "ghost:" + ghost : null);
    }

    /**
     * The path parts standing for the '*' of pattern when method and path match (e.g. "v1/carts/*
     * /cartItems/*" on "v1/carts/3/cartItems/9" gives ["3", "9"]), else null.
     */
    String[] match(String method, String pattern) {
        if (!this.method.equals(method)) return null;
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) return null;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                if (have[i].isEmpty()) return null;
                found.add(have[i]);
            } else if (!want[i].equals(have[i])) {
                return null;
            }
        }
        return found.toArray(new String[0]);
    }

    String query(String name) {
        String value = url.queryParameter(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** Every query parameter named name[key] (repeated keys kept), as key -> values. */
    Map<String, List<String>> bracketed(String name) {
        Map<String, List<String>> found = new LinkedHashMap<>();
        String prefix = name + "[";
        for (int i = 0; i < url.querySize(); i++) {
            String key = url.queryParameterName(i);
            String value = url.queryParameterValue(i);
            if (key.startsWith(prefix) && key.endsWith("]") && value != null && !value.isEmpty()) {
                found.computeIfAbsent(key.substring(prefix.length(), key.length() - 1), k -> new ArrayList<>()).add(value);
            }
        }
        return found;
    }

    String header(String name) {
        String value = request.getHeader(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The JSON object of the body, or null when there is none or it is not an object. */
    Map<String, Object> body() {
        if (!bodyRead) {
            bodyRead = true;
            String text = request.getBody().readUtf8();
            try {
                body = text.isEmpty() ? null : Json.parse(text);
            } catch (IllegalArgumentException e) {
                body = null;
            }
        }
        return Http.map(body);
    }

    /** The pincode the app asks for: the query's, else the x-pincode header. */
    String pincode() {
        String pin = query("pincode");
        return pin != null ? pin : header("x-pincode");
    }
}
