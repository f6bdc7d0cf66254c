package com.brabevex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the support-ticket endpoint of the older stack (service/TicketService): the rating
 * screen's written feedback is filed as a ticket of the caller (a user, a ghost or nobody), numbered
 * in order and open. An empty description is refused.
 */
final class TicketApi implements Api {

    /** the filed tickets, oldest first */
    private final List<Map<String, Object>> tickets = new ArrayList<>();

    @Override
    public MockResponse handle(Call call) {
        if (call.match("POST", "v1/tickets") != null) return create(call);
        return null;
    }

    /** {"id", "description", "status"} of the new ticket. */
    private MockResponse create(Call call) {
        String description = Http.text(call.body().get("description"));
        if (description == null || description.trim().isEmpty()) {
            return Http.error(422, "DESCRIPTION_REQUIRED", "Please describe the issue");
        }
        Map<String, Object> ticket = Http.obj("id", (long) tickets.size() + 1, "requester", call.owner,
                "description", description, "status", "open");
        tickets.add(ticket);
        return Http.ok(Http.obj("id", ticket.get("id"), "description", description, "status", "open"));
    }

    /** The descriptions of the filed tickets, oldest first. */
    List<String> descriptions() {
        List<String> found = new ArrayList<>();
        for (Map<String, Object> ticket : tickets) found.add((String) ticket.get("description"));
        return found;
    }
}
