// Stand-in for the chat SDK's logger (ai.welraro.android.sdk.LogUtils), which the tree does not hold: debug lines
// go to the Android log.
package ai.welraro.android.sdk;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logD(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
