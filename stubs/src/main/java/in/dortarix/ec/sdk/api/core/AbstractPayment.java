// Stand-in for the renamed payment SDK's express-checkout payment base (not served by the registry). Written from the
// token payments in src/main/java/in/dortarix/ec/sdk/api/core. No gateway is reached: a started payment validates its
// fields, lets the listener prepare, then answers an init error (unpaid) on the main thread after the start has returned,
// as a remote gateway's answer arrives.
package in.dortarix.ec.sdk.api.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPayment {
    protected final Map<String, String> apiRequestFields = new HashMap<>();

    public abstract String[] getRequiredKeys();

    /** The gateway order this payment pays. */
    public AbstractPayment setOrderId(String orderId) {
        apiRequestFields.put("order_id", orderId);
        return this;
    }

    public String getOrderId() {
        return apiRequestFields.get("order_id");
    }

    /** URLs (regular expressions) at which the payment browser ends the flow. */
    public AbstractPayment setEndUrlRegexes(String[] endUrlRegexes) {
        apiRequestFields.put("end_urls", endUrlRegexes == null ? null : String.join(",", endUrlRegexes));
        return this;
    }

    public void validate() {
        validate(getRequiredKeys());
    }

    protected void validate(String[] keys) {
        for (String key : keys) {
            if (!apiRequestFields.containsKey(key)) throw new IllegalArgumentException("missing " + key);
        }
    }

    public void startPayment(Activity presentingActivity, BrowserParams browserParams, BrowserCallback browserCallback,
                             ExpressCheckoutService.TxnInitListener listener) {
        listener.beforeInit();
        new Handler(Looper.getMainLooper()).post(() -> listener.initError(new Exception("No payment gateway"), null));
    }
}
