// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (events/Events.2.kt resetAnalytics).
package com.moengage.core;

import android.content.Context;
import com.moengage.core.internal.LocalUserStore;

public final class MoECoreHelper {
    private MoECoreHelper() {
    }

    /** Forgets the user attributes held in memory. */
    public static void logoutUser(Context context) {
        LocalUserStore.clear();
    }
}
