/*
 * Keeps one lazily created instance that holds a list of messaging event listeners and sends a
 * user's text message to a business. Registering a new listener immediately gives that listener an
 * unread message count. The count is read asynchronously from the chat store once the library is
 * initialized, and is zero otherwise. sendMessage looks up the business for the given via value,
 * builds a user text chat from it and hands it to ChatService.
 */
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.DataHelper;
import ai.welraro.android.sdk.data.local.dao.ChatDao;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessagingClient {

    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static MessagingClient messagingClient;

    /**
     * Stays null until the first listener is registered, so getMessagingEventListener can return
     * null.
     */
    List<MessagingEventListener> messagingEventListener;


    private MessagingClient() {
    }

    /**
     * set messaging event listener
     */
    public void setMessagingEventListener(final MessagingEventListener listener) {
        if (listener == null) {
            return;
        }

        if (messagingEventListener == null) {
            messagingEventListener = new ArrayList<>();
        }

        // Duplicates are detected with contains (equals), so a listener is stored once and gets
        // the initial unread count only on its first registration.
        if(!messagingEventListener.contains(listener)){
            messagingEventListener.add(listener);
            if (WelraroLib.isInitialized()) {
                // The unread count is read by WelraroAsync and delivered only to the newly added
                // listener, not to those registered earlier.
                WelraroAsync.get(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        return ChatDao.getInstance().getUnreadCount();
                    }
                }, new AsyncListener<Integer>() {
                    @Override
                    public void onResponse(Integer unreadCount) {
                        listener.onUnreadMessageCountChanged(unreadCount);
                    }
                });
            } else {
                // Before initialization the chat store is not queried and zero is reported
                // instead.
                listener.onUnreadMessageCountChanged(0);
            }

        }
    }

    /**
     * remove messaging event listener
     */
    public void removeMessagingEventListener(MessagingEventListener listener) {
        if(listener == null) {
            return;
        }
        // Removing a listener before any has been added does nothing.
        if(messagingEventListener != null){
            messagingEventListener.remove(listener);
        }
    }

    public List<MessagingEventListener> getMessagingEventListener() {
        return this.messagingEventListener;
    }

    public static MessagingClient getInstance() {
        if (messagingClient == null) {
            messagingClient = new MessagingClient();
        }
        return messagingClient;
    }

    /**
     * Sends a text message to the given business
     */
    public void sendMessage(String text, String via) {
        // A NullPointerException thrown while looking up the business, building the chat or
        // sending it is logged through AnalyticUtils, and the message is dropped without an error
        // reaching the caller.
        try {
            Business business = DataHelper.getBusiness(via);
            ChatModel chat = ChatModel.createForUserMsg(text, ChatModel.ChatType.TEXT, business.getName(), via, business.getId());
            ChatService.sendMessage(new Chat(chat));
        } catch (NullPointerException e) {
            AnalyticUtils.logException(e);
        }
    }
}
