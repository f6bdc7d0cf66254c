// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Dastavez.kt initialiseBelraBex). The SDK checks the app id and key on its
// server; here init only keeps them, so isInitialised() tells whether init ran.
package co.belrabex.hypersnapsdk;

import android.content.Context;
import co.belrabex.hypersnapsdk.objects.HyperSnapParams;

public final class HyperSnapSDK {

    private static Context context;
    private static String appId;
    private static String appKey;
    private static HyperSnapParams.Region region;

    private HyperSnapSDK() {
    }

    public static void init(Context context, String appId, String appKey, HyperSnapParams.Region region) {
        HyperSnapSDK.context = context.getApplicationContext();
        HyperSnapSDK.appId = appId;
        HyperSnapSDK.appKey = appKey;
        HyperSnapSDK.region = region;
    }

    public static boolean isInitialised() {
        return appId != null;
    }
}
