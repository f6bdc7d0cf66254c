/*
 * Contract for handling a query with its context and client id and reporting through Callback,
 * plus starting, refreshing, stopping and querying a reachability check.
 */
package ai.welraro.android.sdk.common;

public interface OfflineBotService {
    boolean isNetworkReachable();

    void refreshReachabilityService();

    void handleMessage(String query, String context, String clientId, Callback callback);

    void startReachabiltiyService();

    void stopReachabilityService();

    interface Callback {
        void onSuccess(String query[]);
        void onFailure();
    }
}
