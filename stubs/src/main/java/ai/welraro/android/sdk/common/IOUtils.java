// Stand-in for the chat SDK's base I/O helper class (ai.welraro.android.sdk.common.IOUtils), which the tree does not
// hold: internal.IOUtils extends it and the built code calls none of its own members.
package ai.welraro.android.sdk.common;

public class IOUtils {
}
