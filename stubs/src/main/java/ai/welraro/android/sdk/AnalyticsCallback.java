// Stand-in for the chat SDK's analytics hook (ai.welraro.android.sdk.AnalyticsCallback), which the tree does not hold
// and no registry serves: the host's receiver of the SDK's events (AnalyticsManager.logEvent).
package ai.welraro.android.sdk;

import java.util.Map;

public interface AnalyticsCallback {
    void logEvent(String eventName, Map<String, Object> eventData);
}
