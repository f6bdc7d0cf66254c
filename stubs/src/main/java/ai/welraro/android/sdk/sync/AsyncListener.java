// Stand-in for the chat SDK's async callback (ai.welraro.android.sdk.sync.AsyncListener), which the tree does not
// hold: a result or an error, as its callers implement it.
package ai.welraro.android.sdk.sync;

import ai.welraro.android.sdk.WelraroException;

public interface AsyncListener<T> {
    void onResponse(T response);

    /** Callers that only need the result leave errors alone. */
    default void onError(WelraroException exception) {
    }
}
