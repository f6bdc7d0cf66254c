// Stand-in for the renamed vendor HyperSDK's in.dortarix.hypersdk.data.DortarixResponseHandler (not served by the
// registry). The app's callbacks only receive it and check it for null; it has no members the app calls.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
