// Stand-in for the chat SDK's retry interceptor (ai.welraro.android.sdk.common.RetryInterceptor), which the tree does
// not hold: a request that fails (no answer, or a server error) is sent again, up to the retry count set last.
package ai.welraro.android.sdk.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    private volatile int retryCount;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int retries = retryCount;
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = chain.proceed(chain.request());
                if (response.code() < 500 || attempt >= retries) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (attempt >= retries) {
                    throw e;
                }
            }
        }
    }
}
