// Stand-in for the chat SDK's native action data (ai.welraro.android.sdk.data.api.model.NativeActionData), which the
// tree does not hold: the host method a NATIVE_ACTION message asks for, with its parameters.
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;

import com.google.gson.JsonObject;

public class NativeActionData extends BaseSmartActionData {
    private String method;
    private JsonObject params;

    public String getMethod() {
        return method;
    }

    public JsonObject getParams() {
        return params;
    }
}
