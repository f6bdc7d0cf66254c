// Stand-in for the renamed payment SDK's payment-browser callback (not served by the registry).
package in.dortarix.juspaysafe;

public interface BrowserCallback {
}
