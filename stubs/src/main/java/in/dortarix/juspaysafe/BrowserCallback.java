// Stand-in for the renamed payment SDK's payment-browser callback (not served by the registry): the end URL was
// reached (its URL in the JSON's "url") or the user left the payment.
package in.dortarix.juspaysafe;

import android.webkit.WebView;
import org.json.JSONObject;

public interface BrowserCallback {
    void endUrlReached(WebView webView, JSONObject data);

    void onTransactionAborted(JSONObject data);
}
