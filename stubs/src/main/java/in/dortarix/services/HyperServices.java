// Stand-in for the renamed vendor HyperSDK's in.dortarix.services.HyperServices (not served by the registry).
// Written from the callers in vittie (domain/util/DortarixHelper.kt, ui/payment/*Listener/*Observer/*Handler.kt,
// PaymentActivity.kt). No payment server is reached: initiate answers "initiate_result" without error, and every
// process answers a "process_result" with error true (unpaid), unless a test has called completeNextProcessWith
// first. Events are delivered on the main thread.
package in.dortarix.services;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class HyperServices {
    private static String nextProcessStatus;
    private static JSONObject lastPreFetchPayload;

    private final Activity activity;
    private final ViewGroup container;
    private HyperPaymentsCallbackAdapter callback;
    private final DortarixResponseHandler responseHandler = new DortarixResponseHandler() {
    };

    public HyperServices(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /** Only keeps the payload: there is no SDK bundle to download. */
    public static void preFetch(Context context, JSONObject payload) {
        lastPreFetchPayload = payload;
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        JSONObject event = new JSONObject();
        try {
            event.put("event", "initiate_result");
            event.put("error", false);
            event.put("requestId", payload.optString("requestId"));
            event.put("payload", new JSONObject().put("action", "initiate"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(event);
    }

    public void process(JSONObject payload) {
        final String status;
        synchronized (HyperServices.class) {
            status = nextProcessStatus;
            nextProcessStatus = null;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", "process_result");
            event.put("requestId", payload.optString("requestId"));
            if (status != null) {
                event.put("error", false);
                event.put("payload", new JSONObject().put("status", status));
            } else {
                event.put("error", true);
                event.put("errorCode", "JP_002");
                event.put("errorMessage", "Payment server not reachable");
                event.put("payload", new JSONObject().put("status", "backpressed"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(event);
    }

    /** Ends this instance's session: events it has not yet sent are dropped. */
    public void terminate() {
        callback = null;
    }

    private void send(final JSONObject event) {
        final HyperPaymentsCallbackAdapter target = callback;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onEvent(event, responseHandler);
            }
        });
    }

    /** For tests only: the next process reports this order status (e.g. "CHARGED") without error. */
    public static synchronized void completeNextProcessWith(String status) {
        nextProcessStatus = status;
    }

    /** For tests only: the payload of the last preFetch. */
    public static JSONObject getLastPreFetchPayload() {
        return lastPreFetchPayload;
    }
}
