/*
 * Generic wrapper that Gson fills from a JSON body holding an objects list and a meta object.
 */
package ai.welraro.android.sdk.data.api;

import com.google.gson.JsonObject;

import java.util.List;

public class ApiResponse<T> {
    private final List<T> objects = null;
    JsonObject meta;

    public List<T> getObjects() {
        return objects;
    }
}
