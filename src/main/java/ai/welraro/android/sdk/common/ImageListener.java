/*
 * Callback for one image result; overriding onError is optional.
 */
package ai.welraro.android.sdk.common;

public abstract class ImageListener<T> {

    public abstract void onResponse(final T image);

    public void onError(final Exception e) {

    }
}
