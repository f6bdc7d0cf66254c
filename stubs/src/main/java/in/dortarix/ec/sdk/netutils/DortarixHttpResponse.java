// Stand-in for the renamed payment SDK's HTTP response (not served by the registry).
package in.dortarix.ec.sdk.netutils;

public class DortarixHttpResponse {
    public final int responseCode;
    public final String responsePayload;

    public DortarixHttpResponse(int responseCode, String responsePayload) {
        this.responseCode = responseCode;
        this.responsePayload = responsePayload;
    }
}
