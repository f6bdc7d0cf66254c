// Stand-in for the chat SDK's chat message (ai.welraro.android.sdk.data.local.models.ChatModel), which the tree does
// not hold. Compiled with the app (stubs/src/app/java), since it tells a smart-action (HSL) body by the SDK's
// IOUtils. Called members only: a message of a business's chat (id, body, type, business, read flag, time, sending
// status), read from the chat server's JSON or made for a message the user or the offline bot sends.
package ai.welraro.android.sdk.data.local.models;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.internal.ActionListUtils;
import ai.welraro.android.sdk.internal.IOUtils;

import org.json.JSONObject;

public class ChatModel {

    public enum ChatType {
        TEXT, IMAGE, CARD, FORM, TASKBOX,
        HSL_TEXT, HSL_TEXT_QR, HSL_CAROUSEL, HSL_SMART_ACTION_BUTTON, HSL_TAB_LIST, HSL_SYSTEM_MESSAGE,
        HSL_NATIVE_ACTION
    }

    public enum MessageStatus {
        SENDING, SENT, FAILED
    }

    private int id;
    private String body;
    private final ChatType type;
    private final int businessId;
    private final String businessName;
    private final String businessViaName;
    private boolean hasRead;
    private long createdAt;
    private MessageStatus messageStatus;

    private ChatModel(String body, ChatType type, String businessName, String businessViaName, int businessId) {
        this.body = body;
        this.type = type;
        this.businessName = businessName;
        this.businessViaName = businessViaName;
        this.businessId = businessId;
        this.createdAt = System.currentTimeMillis();
    }

    public static ChatModel createForUserMsg(String text, ChatType type, String businessName, String via,
            int businessId) {
        ChatModel model = new ChatModel(text, type, businessName, via, businessId);
        model.hasRead = true;
        return model;
    }

    public static ChatModel createForBusinessMsg(String message, ChatType type, String businessName, String via,
            int businessId, int id) {
        ChatModel model = new ChatModel(message, type, businessName, via, businessId);
        model.id = id;
        model.messageStatus = MessageStatus.SENT;
        return model;
    }

    /** A message as the chat server sends it; an HSL body gets the type of its smart action. */
    public static ChatModel getChatModel(JSONObject json) {
        String body = json.optString("body", "");
        ChatType type = hslType(body);
        if (type == null) {
            try {
                type = ChatType.valueOf(json.optString("type", "TEXT"));
            } catch (IllegalArgumentException e) {
                type = ChatType.TEXT;
            }
        }
        ChatModel model = new ChatModel(body, type, json.optString("business_name"),
                json.optString("business_via_name"), json.optInt("business_id"));
        model.id = json.optInt("id");
        model.createdAt = json.optLong("created_at", model.createdAt);
        model.messageStatus = MessageStatus.SENT;
        return model;
    }

    private static ChatType hslType(String body) {
        if (!IOUtils.isJsonHslSupported(body)) {
            return null;
        }
        BaseSmartActionModel.SmartActionType actionType = ActionListUtils.parseSmartAction(body).getType();
        if (actionType == null) {
            return ChatType.HSL_TEXT;
        }
        switch (actionType) {
            case CAROUSEL: return ChatType.HSL_CAROUSEL;
            case BUTTON: return ChatType.HSL_SMART_ACTION_BUTTON;
            case TAB_LIST: return ChatType.HSL_TAB_LIST;
            case SYSTEM: return ChatType.HSL_SYSTEM_MESSAGE;
            case NATIVE_ACTION: return ChatType.HSL_NATIVE_ACTION;
            default: return ChatType.HSL_TEXT;
        }
    }

    public boolean isHsl() {
        return type.name().startsWith("HSL_");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ChatType getType() {
        return type;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessViaName() {
        return businessViaName;
    }

    public boolean hasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
