// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (AgoraApplication.initMappls: Mappls.getInstance(context)).
package com.mappls.sdk.maps;

import android.content.Context;

public final class Mappls {
    private static Mappls instance;

    private Mappls() {
    }

    public static synchronized Mappls getInstance(Context context) {
        if (instance == null) {
            instance = new Mappls();
        }
        return instance;
    }
}
