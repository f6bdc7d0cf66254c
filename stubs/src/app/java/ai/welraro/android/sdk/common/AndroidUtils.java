// Stand-in for the chat SDK's base helper class (ai.welraro.android.sdk.common.AndroidUtils), which the tree does not
// hold: internal.AndroidUtils extends it; AnalyticsManager reads the host's application info (its manifest
// meta-data) through it. Compiled with the app (stubs/src/app/java), since it reads the SDK's own WelraroLib.
package ai.welraro.android.sdk.common;

import ai.welraro.android.sdk.WelraroLib;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AndroidUtils {

    /** The host application's info with its manifest meta-data, or null before the SDK has a context. */
    public static ApplicationInfo getApplicationInfo() {
        Context context = WelraroLib.getAppContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
