// Stand-in for the chat SDK's options contract (ai.welraro.android.sdk.ApiOptions), which the tree does not hold:
// ExtensionApi extends it; the built code calls none of its own members.
package ai.welraro.android.sdk;

public interface ApiOptions {
}
