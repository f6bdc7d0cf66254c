// Stand-in for the chat SDK wrapper's callback payload (ai.welraro.android.wrapper.sdk.model.Response), which
// the registry does not serve. The app reads status and message (help/WelraroHelper.kt).
package ai.welraro.android.wrapper.sdk.model;

public class Response {
    public static final String STATUS_FAILURE = "FAILURE";

    private final String status;
    private final String message;

    public Response(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
