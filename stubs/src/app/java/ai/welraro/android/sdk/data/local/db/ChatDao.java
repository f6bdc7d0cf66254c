// Stand-in for the chat SDK's chat queries (ai.welraro.android.sdk.data.local.db.ChatDao), which the tree does not
// hold: over the chats ChatStore keeps. Called members: drop a business's chats, the newest server message id, the
// id the next offline-bot reply of a business takes.
package ai.welraro.android.sdk.data.local.db;

import ai.welraro.android.sdk.data.local.models.Chat;

public final class ChatDao {
    private static final ChatDao INSTANCE = new ChatDao();

    public static ChatDao getInstance() {
        return INSTANCE;
    }

    public void deleteForBusiness(final int businessId) {
        ChatStore.getInstance().removeIf(chat -> chat.getChatModel().getBusinessId() == businessId);
    }

    /** Server ids are positive; a message not yet sent has a negative one. */
    public long getLastMessageId() {
        long last = 0;
        for (Chat chat : ChatStore.getInstance().all()) {
            last = Math.max(last, chat.getChatModel().getId());
        }
        return last;
    }

    public int getNextChatId(int businessId) {
        int last = 0;
        for (Chat chat : ChatStore.getInstance().all()) {
            if (chat.getChatModel().getBusinessId() == businessId) {
                last = Math.max(last, chat.getChatModel().getId());
            }
        }
        return last + 1;
    }

    /** The count of stored chats not read yet (what the unread badge shows). */
    public int getUnreadCount() {
        int unread = 0;
        for (Chat chat : ChatStore.getInstance().all()) {
            if (!chat.getChatModel().hasRead()) {
                unread++;
            }
        }
        return unread;
    }
}
