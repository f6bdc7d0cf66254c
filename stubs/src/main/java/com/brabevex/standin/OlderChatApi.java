package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the chat server the chat SDK core calls (ai/welraro/android/sdk: ChatApi, its carousel detail):
 * - GET chats/automated/?business_id&via: the business's automated greeting, as [{"fields": {message}}];
 * - POST chats/ {"local_id", "body", "type", "business_id", "business_via_name"}: keeps the message under a new id
 *   and answers [the message with its id, the business's reply];
 * - GET chats/unread/?since&last_chat_id: the kept messages of the business side after that id;
 * - GET carousel/{id}/: a carousel card's detail (title, price, description, images, cta).
 * A message is {"id", "body", "type", "business_id", "business_via_name", "business_name", "created_at"}.
 */
final class OlderChatApi implements Api {

    private final List<Map<String, Object>> messages = new ArrayList<>();
    private long nextId = 1;

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "chats/automated") != null) return automated(call);
        if (call.match("POST", "chats") != null) return send(call);
        if (call.match("GET", "chats/unread") != null) return unread(call);
        String[] card = call.match("GET", "carousel/*");
        if (card != null) return Http.json(200, Http.obj("title", "Card " + card[0], "price", "499",
                "description", "Line one\nLine two", "cta", "Ask about it", "message", "Tell me more about card " + card[0],
                "images", List.of("https://img.example/" + card[0] + ".jpg")));
        return null;
    }

    private Map<String, Object> message(String body, long businessId, String via, String type) {
        Map<String, Object> m = Http.obj("id", nextId++, "body", body, "type", type, "business_id", businessId,
                "business_via_name", via, "business_name", via, "created_at", System.currentTimeMillis(), "from_user", false);
        return m;
    }

    private MockResponse automated(Call call) {
        Long businessId = Http.number(call.query("business_id"));
        String via = call.query("via");
        if (businessId == null || via == null) return Http.error(400, "BAD_REQUEST", "business_id and via are needed");
        Map<String, Object> greeting = message("Hi! This is " + via + ". How can we help?", businessId, via, "TEXT");
        messages.add(greeting);
        return Http.json(200, List.of(Http.obj("fields", greeting)));
    }

    private MockResponse send(Call call) {
        Map<String, Object> body = call.body();
        if (body == null || body.get("body") == null || body.get("business_id") == null) {
            return Http.error(400, "BAD_REQUEST", "A message needs a body and a business");
        }
        long businessId = Http.number(body.get("business_id"));
        String via = String.valueOf(body.get("business_via_name"));
        Map<String, Object> sent = message(String.valueOf(body.get("body")), businessId, via,
                String.valueOf(body.getOrDefault("type", "TEXT")));
        sent.put("from_user", true);
        messages.add(sent);
        Map<String, Object> reply = message("Thanks, we got: " + body.get("body"), businessId, via, "TEXT");
        messages.add(reply);
        return Http.json(200, List.of(sent, reply));
    }

    private MockResponse unread(Call call) {
        Long after = Http.number(call.query("last_chat_id"));
        List<Object> newer = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (!Boolean.TRUE.equals(m.get("from_user")) && Http.number(m.get("id")) > (after == null ? 0 : after)) {
                newer.add(m);
            }
        }
        return Http.json(200, newer);
    }
}
