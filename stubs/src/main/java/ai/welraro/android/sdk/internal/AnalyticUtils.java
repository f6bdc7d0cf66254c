// Stand-in for the chat SDK's crash reporter (ai.welraro.android.sdk.internal.AnalyticUtils), which the tree does
// not hold: a caught exception is written to the Android log, and sent nowhere.
package ai.welraro.android.sdk.internal;

import android.util.Log;

public final class AnalyticUtils {
    private static final String TAG = "WelraroSdk";

    private AnalyticUtils() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }

    public static void logException(Throwable throwable, String where) {
        Log.e(TAG, String.valueOf(where), throwable);
    }
}
