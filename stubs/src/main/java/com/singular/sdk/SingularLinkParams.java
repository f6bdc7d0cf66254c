// Stand-in for the Singular SDK, which the registry does not serve: keeps the settings, user id and push token in memory, sends nothing.
// Written from the app's caller (splash/RoutingActivity.kt reads params.deeplink).
package com.singular.sdk;

public final class SingularLinkParams {
    private final String deeplink;

    public SingularLinkParams(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
