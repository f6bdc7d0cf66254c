// Stand-in for the chat SDK wrapper's result type (ai.welraro.android.wrapper.sdk.SdkResult), which the
// registry does not serve. The only caller (welraro.wrapper.android.SdkCallback) passes it through and reads
// none of its members.
package ai.welraro.android.wrapper.sdk;

public class SdkResult {
}
