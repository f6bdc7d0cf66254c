// Stand-in for the renamed vendor HyperSDK's in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter (not served by the
// registry): the callback HyperServices.initiate takes. The app overrides onEvent only.
package in.dortarix.hypersdk.ui;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject data, DortarixResponseHandler handler);
}
