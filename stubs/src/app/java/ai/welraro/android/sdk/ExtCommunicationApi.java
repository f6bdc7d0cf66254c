// Stand-in for the chat SDK's host-action contract (ai.welraro.android.sdk.ExtCommunicationApi), which the tree does
// not hold: a NATIVE_ACTION message asks the host to perform a method with its parameters.
package ai.welraro.android.sdk;

import com.google.gson.JsonObject;

public interface ExtCommunicationApi {
    void performAction(String method, JsonObject params, int businessId);
}
