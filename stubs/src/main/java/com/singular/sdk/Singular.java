// Stand-in for the Singular SDK, which the registry does not serve: keeps the settings, user id and push token in memory, sends nothing.
// Written from the app's callers (splash/RoutingActivity.kt, events/Events.2.kt). init resolves a Singular link
// the app was opened with (its _dl parameter, read locally as the SDK does) for the link handler. Events and revenue go
// nowhere (attribution/analytics service).
package com.singular.sdk;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

public final class Singular {
    private static SingularConfig config;
    private static String customUserId;
    private static String fcmDeviceToken;

    private Singular() {
    }

    public static synchronized void init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        singularConfig.resolveLink();
    }

    public static synchronized void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public static synchronized void unsetCustomUserId() {
        customUserId = null;
    }

    public static synchronized void setFCMDeviceToken(String token) {
        fcmDeviceToken = token;
    }

    public static void eventJSON(String eventName, JSONObject args) {
    }

    public static void customRevenue(String eventName, String currency, double amount, Map<String, Object> attributes) {
    }
}
