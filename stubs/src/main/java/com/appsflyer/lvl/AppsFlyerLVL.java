// Stand-in for AppsFlyer's licence-verification module (com.appsflyer lvl), which the registry does not serve.
// Written from its caller, the served AppsFlyer SDK 6.13.0 (com.appsflyer.internal.AFf1bSDK): Google Play's licensing
// service is a device service, so every check reports a failure to the listener, as on a device without it.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("Google Play licensing service unavailable"));
    }
}
