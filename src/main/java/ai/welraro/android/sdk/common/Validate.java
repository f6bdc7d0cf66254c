package ai.welraro.android.sdk.common;

import android.os.Looper;

import retrofit2.Response;

public class Validate {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException("Argument '" + message + "' cannot be null");
        }
    }

    /**
     * Never throws. Returns false for null or empty input, and whitespace-only text counts as
     * non-empty.
     */
    public static boolean notNullNonEmpty(CharSequence string) {
        return notNullNonEmpty(string, false, string);
    }

    /**
     * With shouldNotBeNull true, null throws NullPointerException and empty throws
     * IllegalStateException. Otherwise both return false.
     */
    public static boolean notNullNonEmpty(CharSequence string, boolean shouldNotBeNull,
            CharSequence message) {
        if (string == null) if (shouldNotBeNull) {
            throw new NullPointerException(message + " cannot be null");
        } else {
            return false;
        }
        if (string.length() == 0) if (shouldNotBeNull) {
            throw new IllegalStateException(message + " cannot be empty");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Checks that the response is successful and carries a body
     *
     * @param response the response to check
     * @param <T> type of the response body
     * @return true/false;
     */
    public static <T> boolean isResponseSuccessful(Response<T> response) {
        // False for null, for non-2xx codes, and for a successful response whose body is null.
        return response != null && response.isSuccessful() && response.body() != null;
    }

    /**
     * Inspects whether current looper (thread) is of main thread or not
     *
     * @return true/false
     */
    public static boolean isOnMainThread() {
        // Looper.myLooper() is null on threads without a looper, which gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
