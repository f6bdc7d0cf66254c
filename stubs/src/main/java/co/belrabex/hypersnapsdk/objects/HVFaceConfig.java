// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Util.kt launchSelfieCapture), which uses the default face settings.
package co.belrabex.hypersnapsdk.objects;

public class HVFaceConfig {
}
