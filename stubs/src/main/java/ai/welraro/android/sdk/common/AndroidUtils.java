// Stand-in for the chat SDK's base helper class (ai.welraro.android.sdk.common.AndroidUtils), which the tree does not
// hold: internal.AndroidUtils extends it and the built code calls none of its own members.
package ai.welraro.android.sdk.common;

public class AndroidUtils {
}
