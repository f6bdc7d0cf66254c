// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Dastavez.kt): only the region passed to HyperSnapSDK.init.
package co.belrabex.hypersnapsdk.objects;

public final class HyperSnapParams {

    private HyperSnapParams() {
    }

    public enum Region {
        India
    }
}
