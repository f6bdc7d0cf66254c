// Stand-in for the chat SDK's entry point (ai.welraro.android.sdk.WelraroLib), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it reads the SDK's own common.Common. Called
// members only: the application context, the one the SDK's set-up hands to Common.
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.Common;
import android.content.Context;

public final class WelraroLib {
    private WelraroLib() {
    }

    public static Context getAppContext() {
        return Common.getInstance().getAppContext();
    }
}
