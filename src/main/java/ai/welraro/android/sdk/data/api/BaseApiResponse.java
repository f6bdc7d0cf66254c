/*
 * Gson-filled response envelope with a success flag, an error message and a data object.
 */
package ai.welraro.android.sdk.data.api;

import com.google.gson.JsonObject;

public class BaseApiResponse {

    private final boolean success;
    private final String error;
    private final JsonObject data;

    /**
     * Gson runs this constructor and then overwrites only the keys present in the JSON, so a body
     * without error yields an empty string, not null.
     */
    protected BaseApiResponse() {
        this.success = false;
        this.error = "";
        this.data = null;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public JsonObject getData() {
        return data;
    }
}
