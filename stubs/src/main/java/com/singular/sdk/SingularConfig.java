// Stand-in for the Singular SDK, which the registry does not serve: keeps the settings, user id and push token in memory, sends nothing.
// Written from the app's caller (splash/RoutingActivity.kt initSingular). The link handler is kept;
// resolving a Singular link needs Singular's servers, so it is never called.
package com.singular.sdk;

import android.content.Intent;

public final class SingularConfig {
    private final String apiKey;
    private final String secret;
    private String facebookAppId;
    private Intent linkIntent;
    private SingularLinkHandler linkHandler;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
        return this;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler) {
        this.linkIntent = intent;
        this.linkHandler = handler;
        return this;
    }
}
