/*
 * Gson model for a smart action: its display type, texts, voice and mic hints, silent actions,
 * form fields, and a data block whose class is set by the type parameter T.
 */
package ai.welraro.android.sdk.data.api.hsl;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;

public class BaseSmartActionModel<T extends BaseSmartActionData> {

    public enum SmartActionType {
        CAROUSEL,
        BUTTON,
        RECEIPT,
        TAB_LIST,
        BANNERS,
        TEXT,
        SILENT,
        SYSTEM,
        NATIVE_ACTION,
        FORM
    }

    SmartActionType type;

    String text;

    String subtitle;

    String title;

    @SerializedName("voice_text")
    String voiceText;

    /**
     * The JSON key mic_auto_open is exposed through autoOpenMic().
     */
    @SerializedName("mic_auto_open")
    boolean autoOpenMic;

    /**
     * Parse the model with a full generic type, such as a TypeToken, so that Gson knows which
     * class to build for data.
     */
    T data;

    @SerializedName("silent_actions")
    JsonArray silentActions;

    @SerializedName("disable_alert_notification")
    boolean notificationDisabled;

    /**
     * Kept as a raw JSON array, like silentActions, for the caller to interpret.
     */
    JsonArray fields;

    public String getVoiceText() {
        return voiceText;
    }

    public boolean autoOpenMic() {
        return autoOpenMic;
    }

    public T getData() {
        return data;
    }

    public SmartActionType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public JsonArray getSilentActions() {
        return silentActions;
    }

    public boolean isNotificationDisabled() {
        return notificationDisabled;
    }
}
