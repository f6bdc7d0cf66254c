// Stand-in for the chat SDK's base helper class (ai.welraro.android.sdk.common.AndroidUtils), which the tree does not
// hold: internal.AndroidUtils extends it; AnalyticsManager reads the host's application info (its manifest
// meta-data) through it; the chat service asks it whether the device is online. Compiled with the app (stubs/src/app/java), since it reads the SDK's own WelraroLib.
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

    /** Whether the device has a connected network (false without a context). */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
