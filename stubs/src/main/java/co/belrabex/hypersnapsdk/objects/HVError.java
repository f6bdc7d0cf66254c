// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Util.kt): the error a capture reports (code and message).
package co.belrabex.hypersnapsdk.objects;

public class HVError {

    private final int errorCode;
    private final String errorMessage;

    public HVError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
