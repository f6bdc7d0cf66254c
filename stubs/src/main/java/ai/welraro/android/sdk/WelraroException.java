// Stand-in for the chat SDK's exception type (ai.welraro.android.sdk.WelraroException), which the tree does not hold
// and no registry serves: an unchecked exception with a message or a cause, as its callers build it.
package ai.welraro.android.sdk;

public class WelraroException extends RuntimeException {
    public WelraroException(String message) {
        super(message);
    }

    public WelraroException(Throwable cause) {
        super(cause);
    }
}
