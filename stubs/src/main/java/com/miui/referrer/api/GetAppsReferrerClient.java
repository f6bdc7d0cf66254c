// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which the registry does not serve.
// Written from its caller, the served AppsFlyer SDK 6.13.0 (com.appsflyer.internal.AFi1lSDK). The GetApps store is a
// device service: a connection reports the feature as not supported, as on a device without the store.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public void endConnection() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
