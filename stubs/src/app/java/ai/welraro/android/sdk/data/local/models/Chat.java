// Stand-in for the chat SDK's chat row (ai.welraro.android.sdk.data.local.models.Chat), which the tree does not
// hold. Compiled with the app (stubs/src/app/java), since it reads the SDK's smart actions. Called members only: the
// message it wraps, its smart action (HSL body) or inline action ({{key|param|...}} in a plain body), the text it
// shows, and the push extras it came with (none: no push reaches this build).
package ai.welraro.android.sdk.data.local.models;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.internal.ActionListUtils;
import ai.welraro.android.sdk.messaging.SmartActionsHelper;

import android.os.Bundle;

import java.util.List;

public class Chat {
    private final ChatModel chatModel;
    private final Bundle extraFromGcmPush = null;

    public Chat(ChatModel chatModel) {
        this.chatModel = chatModel;
    }

    public ChatModel getChatModel() {
        return chatModel;
    }

    public BaseSmartActionModel getSmartActionModel() {
        return chatModel.isHsl() ? ActionListUtils.parseSmartAction(chatModel.getBody()) : null;
    }

    public Bundle getExtraFromGcmPush() {
        return extraFromGcmPush;
    }

    /** The plain text shown: the body less an inline action's marker; none for a smart action. */
    public String getDisplayText() {
        if (chatModel.isHsl() || chatModel.getBody() == null) {
            return null;
        }
        return SmartActionsHelper.stripAction(chatModel.getBody());
    }

    public String getNonHslSmartActionType() {
        return SmartActionsHelper.getActionKey(chatModel.getBody());
    }

    public List<String> getNonHslSmartActionParams() {
        return SmartActionsHelper.getActionParams(chatModel.getBody());
    }
}
