// Stand-in for the Singular SDK, which the registry does not serve: keeps the settings, user id and push token in memory, sends nothing.
// Written from the app's caller (splash/RoutingActivity.kt initSingular). The link handler gets the deep link
// (_dl) of a Singular link the app was opened with; deferred links (decided by Singular's servers) never come.
package com.singular.sdk;

import android.content.Intent;
import android.net.Uri;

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

    void resolveLink() {
        Uri link = linkIntent == null ? null : linkIntent.getData();
        String deeplink = link == null || link.isOpaque() ? null : link.getQueryParameter("_dl");
        if (linkHandler != null && deeplink != null) {
            linkHandler.onResolved(new SingularLinkParams(deeplink));
        }
    }
}
