// Stand-in for the chat SDK's CleverTap set-up (ai.welraro.android.sdk.CleverTapInitializer), which the tree does not
// hold and no registry serves. Compiled with the app (stubs/src/app/java), since it calls the SDK's AnalyticsManager:
// initialize creates the SDK's CleverTap instance from the host's manifest meta-data (AnalyticsManager.getCleverTap).
package ai.welraro.android.sdk;

import android.content.Context;

public final class CleverTapInitializer {
    private static CleverTapInitializer instance;

    private CleverTapInitializer() {
    }

    public static synchronized CleverTapInitializer getInstance() {
        if (instance == null) instance = new CleverTapInitializer();
        return instance;
    }

    public void initialize(Context context) {
        if (context != null) AnalyticsManager.getCleverTap(context);
    }
}
