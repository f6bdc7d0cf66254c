// Stand-in for the chat SDK's message store (ai.welraro.android.sdk.data.local.store.ChatModelStore), which the tree
// does not hold: saves a message as a chat row of ChatStore.
package ai.welraro.android.sdk.data.local.store;

import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;

public final class ChatModelStore {
    private ChatModelStore() {
    }

    public static void save(ChatModel chatModel) {
        ChatStore.getInstance().save(new Chat(chatModel));
    }
}
