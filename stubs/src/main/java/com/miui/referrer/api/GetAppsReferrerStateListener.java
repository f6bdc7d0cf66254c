// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which the registry does not serve.
// Written from its caller, the served AppsFlyer SDK 6.13.0 (com.appsflyer.internal.AFi1lSDK). The GetApps store is a
// device service: a connection reports the feature as not supported, as on a device without the store.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
