// Stand-in for the Singular SDK, which the registry does not serve: keeps the settings, user id and push token in memory, sends nothing.
// Written from the app's caller (splash/RoutingActivity.kt passes a lambda taking the link params).
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
