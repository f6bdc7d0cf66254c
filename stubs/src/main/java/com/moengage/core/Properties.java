// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (events/Events.2.kt toMoEngageProperty): an event's attributes, kept in order.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Properties {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String key, Object value) {
        attributes.put(key, value);
        return this;
    }
}
