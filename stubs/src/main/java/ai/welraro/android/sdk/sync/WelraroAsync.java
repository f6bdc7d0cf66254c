// Stand-in for the chat SDK's background runner (ai.welraro.android.sdk.sync.WelraroAsync), which the tree does not
// hold: runs the task on a background thread and hands the result or the error to the listener (which may be null)
// on the main thread.
package ai.welraro.android.sdk.sync;

import ai.welraro.android.sdk.WelraroException;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WelraroAsync {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private WelraroAsync() {
    }

    public static <T> void get(final Callable<T> task, final AsyncListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.call();
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponse(result);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e instanceof WelraroException ? (WelraroException) e : new WelraroException(e));
                            }
                        });
                    }
                }
            }
        });
    }
}
