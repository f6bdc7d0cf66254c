// Stand-in for the chat SDK's smart-action data base (ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData),
// which the tree does not hold: the bound of BaseSmartActionModel's data; the built code reads none of its members.
package ai.welraro.android.sdk.data.api.hsl;

public class BaseSmartActionData {
}
