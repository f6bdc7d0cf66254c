// Stand-in for the renamed payment SDK's payment browser (not served by the registry). No browser is opened here
// (a started payment answers an init error), so closing it has nothing to close.
package in.dortarix.juspaysafe;

public final class DortarixSafeBrowser {
    private DortarixSafeBrowser() {
    }

    public static void exit() {
    }
}
