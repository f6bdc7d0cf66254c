// Stand-in for the renamed payment SDK's payment-browser parameters (not served by the registry).
package in.dortarix.juspaysafe;

public class BrowserParams {
}
