// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's callers (AgoraApplication, HomeActivity, PlpActivity, PdpActivity). In-app
// messages and nudges come from the MoEngage server, so nothing is shown.
package com.moengage.inapp;

import android.content.Context;

public final class MoEInAppHelper {
    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void showInApp(Context context) {
    }

    public void showNudge(Context context) {
    }
}
