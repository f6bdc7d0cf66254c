// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Util.kt launchSelfieCapture). The SDK opens its own camera screen; this
// stand-in has no camera, so start answers the handler at once with an error (as the SDK does when capture fails).
package co.belrabex.hypersnapsdk.activities;

import android.content.Context;
import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;

public final class HVFaceActivity {

    private HVFaceActivity() {
    }

    public static void start(Context context, HVFaceConfig config, FaceCaptureCompletionHandler handler) {
        if (!HyperSnapSDK.isInitialised()) {
            handler.onResult(new HVError(HVDocsActivity.ERROR_NOT_INITIALISED, "HyperSnap SDK is not initialised"), null);
            return;
        }
        handler.onResult(new HVError(HVDocsActivity.ERROR_CAMERA, "Selfie capture is not available on this device"), null);
    }
}
