// Stand-in for the chat SDK's messaging helpers (ai.welraro.android.sdk.messaging.MessagingUtils), which the tree
// does not hold: whether a native action names a method, and the task form's send result as analytics events.
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.data.api.model.NativeActionData;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class MessagingUtils {
    private MessagingUtils() {
    }

    static boolean isNativeDataEmpty(NativeActionData data) {
        return data == null || TextUtils.isEmpty(data.getMethod());
    }

    static void logTaskFormSuccess(String businessName) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Business_Name", businessName);
        AnalyticsManager.sendEvent("Task_Form_Sent", attributes);
    }

    static void logTaskFormFailure(String businessName, String reason) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Business_Name", businessName);
        attributes.put("Reason", reason);
        AnalyticsManager.sendEvent("Task_Form_Failed", attributes);
    }
}
