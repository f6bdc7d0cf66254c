// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's callers (events/Events.2.kt): user attributes are kept in memory until logout;
// tracked events go nowhere (analytics service).
package com.moengage.core.analytics;

import android.content.Context;
import com.moengage.core.Properties;
import com.moengage.core.internal.LocalUserStore;

public final class MoEAnalyticsHelper {
    private MoEAnalyticsHelper() {
    }

    public static void setUniqueId(Context context, String uniqueId) {
        LocalUserStore.put("unique_id", uniqueId);
    }

    public static void setFirstName(Context context, String firstName) {
        LocalUserStore.put("first_name", firstName);
    }

    public static void setEmailId(Context context, String emailId) {
        LocalUserStore.put("email", emailId);
    }

    public static void setMobileNumber(Context context, String mobileNumber) {
        LocalUserStore.put("mobile", mobileNumber);
    }

    public static void trackEvent(Context context, String eventName, Properties properties) {
    }
}
