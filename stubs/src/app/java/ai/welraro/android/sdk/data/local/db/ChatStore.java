// Stand-in for the chat SDK's chat store (ai.welraro.android.sdk.data.local.db.ChatStore), which the tree does not
// hold: the chats of every business, kept in memory (the SDK's database stays out of this build). Called members:
// save (adds, or replaces the row of the same message), update and updateStatus (replace a stored row; 0 when none).
package ai.welraro.android.sdk.data.local.db;

import ai.welraro.android.sdk.data.local.models.Chat;

import java.util.ArrayList;
import java.util.List;

public final class ChatStore {
    private static final ChatStore INSTANCE = new ChatStore();
    private final List<Chat> chats = new ArrayList<>();

    public static ChatStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(Chat chat) {
        if (update(chat) == 0) {
            chats.add(chat);
        }
    }

    public synchronized int update(Chat chat) {
        for (int i = 0; i < chats.size(); i++) {
            Chat stored = chats.get(i);
            if (stored.getChatModel() == chat.getChatModel()
                    || (chat.getChatModel().getId() != 0 && stored.getChatModel().getId() == chat.getChatModel().getId()
                    && stored.getChatModel().getBusinessId() == chat.getChatModel().getBusinessId())) {
                chats.set(i, chat);
                return 1;
            }
        }
        return 0;
    }

    public synchronized int updateStatus(Chat chat) {
        return update(chat);
    }

    /** A copy of the stored chats, oldest first (what the DAOs read). */
    synchronized List<Chat> all() {
        return new ArrayList<>(chats);
    }

    synchronized void removeIf(java.util.function.Predicate<Chat> filter) {
        chats.removeIf(filter);
    }
}
