// Stand-in for the chat SDK's chat session tracker (ai.welraro.android.sdk.messaging.ChatSessionTracker), which the
// tree does not hold: the chat screens open now (their presenters; the SDK's chat screen is not in this build, so
// none opens) are told of messages received and sent, and the messaging listeners of the unread count.
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.data.local.dao.ChatDao;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.Form;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatSessionTracker {
    static final List<MessagingPresenter> openScreens = new CopyOnWriteArrayList<>();

    private ChatSessionTracker() {
    }

    static void onMessageReceived(Chat chat) {
        for (MessagingPresenter screen : openScreens) {
            screen.onNewChatReceived(chat);
        }
    }

    static void onMessageReceived(Chat chat, Form form) {
        onMessageReceived(chat);
        for (MessagingPresenter screen : openScreens) {
            screen.onAutoOpenMessageReceived(form);
        }
    }

    /** A message being sent (or sent again, or failed) is (re)drawn with its status. */
    static void onSending(Chat chat) {
        for (MessagingPresenter screen : openScreens) {
            screen.addSingleChatToUI(chat);
        }
    }

    static void onMessageRetry(Chat chat) {
        onSending(chat);
    }

    static void onSendFailed(Chat chat) {
        onSending(chat);
    }

    /** The business's unread count changed: the messaging listeners get the new total. */
    static void updateUnread(int businessId, boolean notify) {
        List<MessagingEventListener> listeners = MessagingClient.getInstance().getMessagingEventListener();
        if (listeners == null) {
            return;
        }
        int unread = ChatDao.getInstance().getUnreadCount();
        for (MessagingEventListener listener : listeners) {
            listener.onUnreadMessageCountChanged(unread);
        }
    }
}
