// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Not an SDK name: the in-memory user attributes shared by MoEAnalyticsHelper (writes), MoECoreHelper and
// com.moe.pushlibrary.MoEHelper (logout clears them).
package com.moengage.core.internal;

import java.util.HashMap;
import java.util.Map;

public final class LocalUserStore {
    private static final Map<String, String> attributes = new HashMap<>();

    private LocalUserStore() {
    }

    public static synchronized void put(String key, String value) {
        attributes.put(key, value);
    }

    public static synchronized void clear() {
        attributes.clear();
    }
}
