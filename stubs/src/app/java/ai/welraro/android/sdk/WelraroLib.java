// Stand-in for the chat SDK's entry point (ai.welraro.android.sdk.WelraroLib), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it reads the SDK's own common.Common. Called
// members only: the application context, the one the SDK's set-up (init) hands to Common with its image service (the
// SDK counts as initialized once it has one), the host's package info, the SDK version, the host's analytics callback
// and the chat screen's class (the SDK's messaging screen is not in the tree: the SDK's base screen stands
// for it, since the carousel detail only hands the intent back as its result).
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.Common;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class WelraroLib {
    /** The version of the SDK these sources are. */
    private static final String VERSION = "1.0";
    private static AnalyticsCallback analyticsCallback;

    private WelraroLib() {
    }

    private static final Class<?> messagingActivityClass = SdkBaseActivity.class;

    public static void init(InitData data) {
        Common.getInstance().setApplicationContext(data.getContext().getApplicationContext());
        WelraroSingleton.INSTANCE.setImageService(data.getImageService());
    }

    public static Class<?> getMessagingActivityClass() {
        return messagingActivityClass;
    }

    public static Context getAppContext() {
        return Common.getInstance().getAppContext();
    }

    public static boolean isInitialized() {
        return getAppContext() != null;
    }

    public static PackageInfo getAppPackageInfo() {
        Context context = getAppContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersion() {
        return VERSION;
    }

    public static AnalyticsCallback getAnalyticsCallback() {
        return analyticsCallback;
    }

    public static void setAnalyticsCallback(AnalyticsCallback callback) {
        analyticsCallback = callback;
    }
}
