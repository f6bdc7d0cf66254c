// Stand-in for the chat SDK's chat DAO of the dao package (ai.welraro.android.sdk.data.local.dao.ChatDao), which the
// tree does not hold: the unread count, read from the chats the SDK keeps (data.local.db.ChatDao).
package ai.welraro.android.sdk.data.local.dao;

public final class ChatDao {
    private static final ChatDao INSTANCE = new ChatDao();

    public static ChatDao getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return ai.welraro.android.sdk.data.local.db.ChatDao.getInstance().getUnreadCount();
    }
}
