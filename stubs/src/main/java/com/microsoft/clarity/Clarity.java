// Stand-in for the Microsoft Clarity SDK, which the registry does not serve: keeps the settings, records and sends nothing.
// Written from the app's caller (splash/RoutingActivity.kt initializeMicrosoftClarity).
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private static ClarityConfig config;

    private Clarity() {
    }

    public static synchronized void initialize(Context context, ClarityConfig clarityConfig) {
        config = clarityConfig;
    }
}
