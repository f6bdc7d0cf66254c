// Stand-in for the chat SDK's messaging listener (ai.welraro.android.sdk.messaging.MessagingEventListener), which the
// tree does not hold: told the count of unread chat messages.
package ai.welraro.android.sdk.messaging;

public interface MessagingEventListener {
    void onUnreadMessageCountChanged(int unreadCount);
}
