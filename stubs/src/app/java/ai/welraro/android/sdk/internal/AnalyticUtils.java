// Stand-in for the chat SDK's analytics helper (ai.welraro.android.sdk.internal.AnalyticUtils), which the tree does
// not hold. Compiled with the app (stubs/src/app/java), since it reads the SDK's chats and forms. A caught exception
// is written to the Android log, and sent nowhere; smart actions shown and forms received go to AnalyticsManager as
// events.
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.FormFieldModel;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticUtils {
    private static final String TAG = "WelraroSdk";

    private AnalyticUtils() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }

    public static void logException(Throwable throwable, String where) {
        Log.e(TAG, String.valueOf(where), throwable);
    }

    public static void logSmartActionActivityForHslShown(Chat chat, List<?> items) {
        logSmartActionActivity("Shown", "button", chat.getChatModel().getBusinessName(), "-1", "-1",
                items == null ? 0 : items.size());
    }

    public static void logEventCarouselShown(String businessName, int elements) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Business_Name", businessName);
        attributes.put("Elements", elements);
        AnalyticsManager.sendEvent("Carousel_Shown", attributes);
    }

    public static void logSmartActionActivity(String activity, String type, String businessName, String position,
            String actionText, int count) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Activity", activity);
        attributes.put("Type", type);
        attributes.put("Business_Name", businessName);
        attributes.put("Position", position);
        attributes.put("Action", actionText);
        attributes.put("Count", count);
        AnalyticsManager.sendEvent("Smart_Action_Activity", attributes);
    }

    public static void logFormFieldTypes(Form form, String businessName, boolean submitted) {
        StringBuilder types = new StringBuilder();
        if (form.getModel().getFields() != null) {
            for (FormFieldModel field : form.getModel().getFields()) {
                types.append(types.length() == 0 ? "" : ",").append(field.getType());
            }
        }
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Business_Name", businessName);
        attributes.put("Field_Types", types.toString());
        attributes.put("Submitted", submitted);
        AnalyticsManager.sendEvent("Form_Received", attributes);
    }
}
