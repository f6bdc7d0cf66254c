// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Util.kt launchDocCapture). The SDK opens its own camera screen; this
// stand-in has no camera, so start answers the handler at once with an error (as the SDK does when capture fails).
package co.belrabex.hypersnapsdk.activities;

import android.content.Context;
import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.listeners.DocCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.objects.HVDocConfig;
import co.belrabex.hypersnapsdk.objects.HVError;

public final class HVDocsActivity {

    /** Error code reported when the SDK was not initialised. */
    public static final int ERROR_NOT_INITIALISED = 11;
    /** Error code reported when no camera capture is available. */
    public static final int ERROR_CAMERA = 2;

    private HVDocsActivity() {
    }

    public static void start(Context context, HVDocConfig config, DocCaptureCompletionHandler handler) {
        if (!HyperSnapSDK.isInitialised()) {
            handler.onResult(new HVError(ERROR_NOT_INITIALISED, "HyperSnap SDK is not initialised"), null);
            return;
        }
        handler.onResult(new HVError(ERROR_CAMERA, "Document capture is not available on this device"), null);
    }
}
