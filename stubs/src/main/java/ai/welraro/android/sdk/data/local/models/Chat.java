// Stand-in for the chat SDK's stored chat row (ai.welraro.android.sdk.data.local.models.Chat), which the tree does
// not hold: ExtensionApi passes it on; the built code reads none of its members.
package ai.welraro.android.sdk.data.local.models;

public class Chat {
}
