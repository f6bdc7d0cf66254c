package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.common.OfflineBotService;
import ai.welraro.android.sdk.common.ServiceGenerator;
import ai.welraro.android.sdk.data.api.ChatApi;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.ButtonData;
import ai.welraro.android.sdk.data.api.model.NativeActionData;
import ai.welraro.android.sdk.data.api.model.NativeActionModel;
import ai.welraro.android.sdk.data.api.model.tabbedList.Tab;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListModel;
import ai.welraro.android.sdk.data.local.DataHelper;
import ai.welraro.android.sdk.data.local.db.ChatDao;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.store.ChatModelStore;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.form.FormBuilder;
import ai.welraro.android.sdk.internal.ActionListUtils;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.ChatIdValidator;
import ai.welraro.android.sdk.internal.IOUtils;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.common.Validate;
import ai.welraro.android.sdk.notification.WelraroNotificationManager;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatService {

    private static final String TAG = ChatService.class.getSimpleName();
    private static final String REGEX_ONLY_NUMBERS = "^[0-9]+$";
    private static final int OFFLINE_BOT_MESSAGE_DELAY=1000;

    /**
     * Silent actions are handed to WelraroAsync and may run before or after the synchronous
     * processing below, so neither side may rely on the other having finished.
     */
    public static void messageReceived(final Chat chat) {
        WelraroAsync.get(new Callable<Object>() {
            @Override
            public Object call() {
                if (chat.getChatModel().isHsl()) {
                    com.google.gson.JsonArray silentActions = chat.getSmartActionModel().getSilentActions();
                    if (silentActions != null && silentActions.size() > 0) {
                        WelraroSingleton.INSTANCE.getExtensionApi().handleNonUISilentActions(Common.getInstance().getGson(), silentActions);
                    }
                }
                return null;
            }
        }, null);
        // Plain received messages always take the non-taskbox path; only chatFromTaskBoxReceived
        // passes true.
        messageReceived(chat, false);
    }

    public static void chatFromTaskBoxReceived(Chat chat) {
        messageReceived(chat, true);
    }

    static void messageReceived(final Chat chat, boolean isFromTaskbox) {
        ChatModel cm = chat.getChatModel();
        boolean showBubble;
        boolean doNotShowNotification = false;

        // For HSL messages the switch decides whether a notification bubble is wanted. Non-HSL
        // messages always want one unless the push extra below says otherwise.
        if( cm.isHsl() ) {
            BaseSmartActionModel actionModel = chat.getSmartActionModel();
            doNotShowNotification = actionModel.isNotificationDisabled();

            switch (cm.getType()) {
                case HSL_NATIVE_ACTION:
                    NativeActionData data = ((NativeActionModel)actionModel).getData();
                    if (!MessagingUtils.isNativeDataEmpty(data)) {
                        WelraroSingleton.INSTANCE.getExtCommunicationApi().performAction(data.getMethod(), data.getParams(), cm.getBusinessId());
                    }
                    showBubble = true;
                    break;
                case HSL_TAB_LIST:
                    Tab[] tabs = ((TabbedListModel)actionModel).getData().getTabs();
                    if(tabs == null || tabs.length == 0) {
                        // A tab list with no tabs is dropped entirely. It is neither stored nor
                        // notified.
                        return;
                    }
                    else {
                        showBubble = true;
                    }
                    break;
                case HSL_SMART_ACTION_BUTTON:
                    ButtonData action = (ButtonData) actionModel.getData();
                    AnalyticUtils.logSmartActionActivityForHslShown(chat, action.getItems());
                    showBubble = true;
                    break;
                case HSL_CAROUSEL:
                    int nElements = ActionListUtils.getActions(actionModel).size();
                    AnalyticUtils.logEventCarouselShown(cm.getBusinessName(), nElements);
                    showBubble = true;
                    break;
                case HSL_SYSTEM_MESSAGE:
                    showBubble = false;
                    break;
                case HSL_TEXT:
                case HSL_TEXT_QR:
                    // An HSL text with empty text is still stored but gets no bubble.
                    showBubble = !TextUtils.isEmpty(actionModel.getText());
                    break;
                default:
                    showBubble = true;
            }
        } else {
            showBubble = true;
        }

        // A push whose "type" is "noalert" suppresses the bubble and overrides whatever the HSL
        // switch decided. Any other non-null type turns the bubble back on.
        if (chat.getExtraFromGcmPush() != null && chat.getExtraFromGcmPush().getString("type") != null) {
            showBubble = !"noalert".equals(chat.getExtraFromGcmPush().getString("type"));
        }

        boolean isPlainText = Validate.notNullNonEmpty(chat.getDisplayText());
        boolean isImage = cm.getType() == ChatModel.ChatType.IMAGE || cm.getType() == ChatModel.ChatType.CARD;
        boolean isForm = cm.getType() == ChatModel.ChatType.FORM;
        boolean isTaskbox = cm.getType() == ChatModel.ChatType.TASKBOX;

        // Messages that are none of these kinds and have no display text fall through silently:
        // nothing is saved, shown or notified.
        if (cm.isHsl() || isPlainText || isImage || isForm || isTaskbox) {

            String smartActionKey = SmartActionsHelper.getActionKey(cm.getBody());
            if (smartActionKey != null) {
                AnalyticUtils.logSmartActionActivity("Shown",
                    chat.getNonHslSmartActionType().toLowerCase(), cm.getBusinessName(), "-1", "-1", 0);

                if (smartActionKey.equals(SmartActionsHelper.Actions.LINK.key)) {
                    // A LINK action needs at least two params because the URL is read from index
                    // 1. With fewer, the message is dropped before it is saved.
                    if (chat.getNonHslSmartActionParams().size() < 2) {
                        return;
                    }
                    String url = chat.getNonHslSmartActionParams().get(1);
                    cm.setBody(SmartActionsHelper.replaceLinkValue(cm.getBody(), url));
                }
            }

            Form form = null;
            boolean autoOpen = false;
            if (isForm) {
                form = FormBuilder.build(cm);
                if (form == null) {
                    return;
                }
                autoOpen = form.getModel().isAutoOpen();
                AnalyticUtils.logFormFieldTypes(form, cm.getBusinessName(), false);
                // This runs only after the form was built, so a form that fails to build leaves
                // the business's stored chats untouched.
                ChatDao.getInstance().deleteForBusiness(cm.getBusinessId());
            }

            Business activeBusiness = WelraroSingleton.INSTANCE.getCurrentBusinessInMessaging();

            if (!ChatSessionTracker.openScreens.isEmpty()) {
                // A chat screen is open
                if (!isFromTaskbox || !autoOpen) {
                    // The chat counts as read only when the open screen belongs to the same
                    // business, compared by via name ignoring case.
                    if (activeBusiness != null && cm.getBusinessViaName().equalsIgnoreCase(activeBusiness.getViaName())) {
                        cm.setHasRead(true);
                    } else {
                        cm.setHasRead(false);
                    }
                    ChatStore.getInstance().save(chat);
                }

                if (form != null & autoOpen) {
                    ChatSessionTracker.onMessageReceived(chat, form);
                } else {
                    ChatSessionTracker.onMessageReceived(chat);
                }

                Map<String, Object> valueMap = new HashMap<String, Object>();
                valueMap.put("Business_Name", cm.getBusinessViaName());
                if( cm.isHsl() ) {
                    BaseSmartActionModel.SmartActionType smartActionType = chat.getSmartActionModel().getType();
                    if (smartActionType != null) {
                        valueMap.put("Attachment", smartActionType);
                    }
                }
                // Local hour of day, 0 to 23.
                valueMap.put("Hour", new GregorianCalendar().get(Calendar.HOUR_OF_DAY));
                AnalyticsManager.sendEvent("Message_Received", valueMap);
            } else {
                // No chat screen is open
                cm.setHasRead(false);
                ChatStore.getInstance().save(chat);
            }

            // Taskbox messages never raise a notification, whatever shouldNotify returns.
            if (shouldNotify(chat, activeBusiness) && showBubble && !doNotShowNotification && !isTaskbox) {
                WelraroNotificationManager.show(WelraroLib.getAppContext(), chat);
            }
        }
    }

    public static void sendTaskFormMessage (Chat chat, Callback<com.google.gson.JsonArray> listener) {
        String businessName = chat.getChatModel().getBusinessName();
        // The default listener only records success or failure for analytics.
        if (listener == null) {
            listener = new Callback<com.google.gson.JsonArray>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonArray> call, Response<com.google.gson.JsonArray> response) {
                    MessagingUtils.logTaskFormSuccess(businessName);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonArray> call, Throwable t) {
                    String failureReason = "Other";
                    if (!AndroidUtils.isNetworkAvailable(WelraroLib.getAppContext()) ) {
                        failureReason = "No Internet Connection";
                    }
                    MessagingUtils.logTaskFormFailure(businessName, failureReason);
                }
            };
        }
        try {
            ChatRequestFactory.createRequest(chat).send(listener);
        } catch (JSONException e) {
            AnalyticUtils.logException(e);
        }
    }

    public static void sendMessage(Chat chat) {
        sendMessage(chat, true);
    }

    /**
     * Sends message without saving it to backstack or DB
     */
    public static void sendMessageWithoutStoring(final Chat chat) {
        sendMessageWithoutStoring(chat, null);
    }

    /**
     * Sends message without saving it to backstack or DB
     */
    public static void sendMessageWithoutStoring(final Chat chat, final ChatRequestFactory.MessageSendListener listener) {
        final ChatModel chatModel = chat.getChatModel();
        checkAndHandleMessageOffline(chatModel, new OfflineBotService.Callback() {
            @Override
            public void onSuccess(String[] messages) {
                postOfflineBotResponse(messages, chat.getChatModel());
            }

            @Override
            public void onFailure() {
                // Offline fallthrough sends through the offline request, and the chat is not
                // written to the store.
                ChatRequestFactory.createOfflineRequest(chat).send(listener);
            }
        });
    }

    /**
     * Notify when no chat screen is open, when no business is active, or when the message belongs
     * to a different business than the one on screen.
     */
    private static boolean shouldNotify(Chat chat, Business activeBusiness) {
        return ChatSessionTracker.openScreens.isEmpty() || activeBusiness == null
            || activeBusiness.getId() != chat.getChatModel().getBusinessId();
    }

    public static void syncUnreadMessages() {
        // On the main thread the network fetch is moved to WelraroAsync. Otherwise it runs on the
        // calling thread, and the result is posted to the main looper.
        if (Validate.isOnMainThread()) {
            WelraroAsync.get(new Callable() {
                @Override
                public Object call() throws Exception {
                    return fetchUnread();
                }

                public List<Chat> fetchUnread() {
                    return getSyncUnreadResponse();
                }
            }, new AsyncListener() {
                @Override
                public void onResponse(Object object) {
                    handleUnread((List<Chat>) object);
                }

                public void handleUnread(List<Chat> chats) {
                    onNewMessageReceivedViaSyncUnread(chats);
                }
            });
        } else {
            final List<Chat> syncUnreadChats = getSyncUnreadResponse();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onNewMessageReceivedViaSyncUnread(syncUnreadChats);
                }
            });
        }
    }

    static List<Chat> getSyncUnreadResponse() {
        try {
            // The stored value is in milliseconds (see setSinceUnreadSync below) and is sent in
            // seconds. For example, 1700000000000 becomes 1700000000.
            long since = PrefUtils.getSinceUnreadSync(WelraroLib.getAppContext()) / 1000;
            ChatApi chatApi = ServiceGenerator.createService(ChatApi.class);
            long lastChatId = ChatDao.getInstance().getLastMessageId();
            // With no stored message there is nothing to sync from. Returning null also leaves the
            // since timestamp unchanged.
            if (lastChatId < 1) return null;
            List<Chat> chatList = new ArrayList<Chat>();
            Response<com.google.gson.JsonArray> response = chatApi.fetchUnread(since, lastChatId).execute();
            if (Validate.isResponseSuccessful(response)) {
                JSONArray jsonArray = new JSONArray(response.body().toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i) != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ChatModel cm = ChatModel.getChatModel(jsonObject);
                        Chat chat = new Chat(cm);
                        // One item with an empty body discards the whole batch. The null result
                        // means nothing is dispatched and since is not advanced.
                        if (!Validate.notNullNonEmpty(cm.getBody())) return null;
                        // Only chats that updated zero stored rows, meaning they are not stored
                        // yet, are passed on as new.
                        if (ChatStore.getInstance().update(chat) == 0) {
                            chatList.add(chat);
                        }
                    }
                }
            }
            return chatList;
        } catch (JSONException | IOException e) {
            AnalyticUtils.logException(e);
            return null;
        }
    }

    private static String getFirstNumericOnlyChatId(List<String> chatIds) {
        if (chatIds == null || chatIds.isEmpty()) {
            return null;
        }
        Pattern pattern = Pattern.compile(REGEX_ONLY_NUMBERS);
        for(String chatId : chatIds){
            Matcher matcher = pattern.matcher(chatId);
            if (matcher.find()) {
                return chatId;
            }
        }
        return null;
    }

    static void onNewMessageReceivedViaSyncUnread(List<Chat> chats) {
        if (chats != null) {
            for (Chat chat : chats) {
                // Chats with invalid ids are skipped, but the since timestamp still advances past
                // them.
                if (ChatIdValidator.isValid(chat.getChatModel().getId())) {
                    messageReceived(chat);
                }
            }
            // Written only when a list came back, even an empty one.
            PrefUtils.setSinceUnreadSync(WelraroLib.getAppContext(), System.currentTimeMillis());
        }
    }


    /**
     * This method fetches automated messages sent in different states of Live chat.
     *
     * @param businessId: Unique ID of the business
     * @param bName: Name of the bot (Installed state)
     * @param bVia: Short name or via name of the bot.
     */
    public static void getAutomatedMessages(final int businessId, final String bName, final String bVia) {

        ChatApi api = ServiceGenerator.createService(ChatApi.class);

        api.fetchAutomatedMessages(businessId, bVia).enqueue(new Callback<com.google.gson.JsonArray>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonArray> call, Response<com.google.gson.JsonArray> response) {
                if (!Validate.isResponseSuccessful(response)) return;
                try {
                    JSONArray jsonArray = new JSONArray(response.body().toString());
                    List<Chat> chatList = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i).getJSONObject("fields");

                        try {
                            if (object.getString("body").contains("{installed_auto_message}")) {
                                object.put("body", object.getString("body").replace("{installed_auto_message}", bName));
                            }
                        } catch (JSONException e) {

                        }
                        ChatModel cm = ChatModel.getChatModel(object);
                        Chat chat = new Chat(cm);

                        chatList.add(chat);
                    }
                    ChatSessionTracker.updateUnread(businessId, false);
                    // Delivery starts at index 0. An empty list is a no-op inside
                    // receiveMessagesIn.
                    receiveMessagesIn(chatList, 0);

                } catch (JSONException e) {
                    AnalyticUtils.logException(e);
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonArray> call, Throwable t) {
                AnalyticUtils.logException(t);
            }
        });

    }

    public static void retrySending(Chat chat) {
        // The retry gets a fresh creation time. The existing non-zero id is kept by
        // prepareChatForSending.
        chat.getChatModel().setCreatedAt(System.currentTimeMillis());
        ChatSessionTracker.onMessageRetry(chat);
        ChatStore.getInstance().updateStatus(chat);
        sendMessage(chat);
    }

    public static void sendMessage(Chat chat, boolean uploadImage) {
        sendMessage(chat, uploadImage, true);
    }

    static void sendMessageWithoutAddingToView(Chat chat) {
        prepareChatForSending(chat);
        sendStoredMessage(chat, true);
    }

    public static int generateChatID(){
        // The result is never positive. For Integer.MIN_VALUE, Math.abs returns MIN_VALUE itself,
        // and negating it leaves it negative.
        return -Math.abs(new Random().nextInt());
    }

    private static void prepareChatForSending(Chat chat) {
        // An id of 0 means none has been assigned yet. An existing id survives retries.
        if (chat.getChatModel().getId() == 0) {
            chat.getChatModel().setId(generateChatID());
        }
        chat.getChatModel().setMessageStatus(ChatModel.MessageStatus.SENDING);
        ChatStore.getInstance().save(chat);
    }

    public static void saveMessageWithoutSending(Chat chat) {
        prepareChatForSending(chat);
    }

    static void sendMessage(Chat chat, boolean uploadImage, boolean isPrimaryBot) {

        prepareChatForSending(chat);
        ChatModel cm = chat.getChatModel();

        if( isPrimaryBot ) {
            ChatSessionTracker.onSending(chat);
        }

        try {
            // Images being uploaded bypass the offline bot check and go straight to the image
            // request.
            if (cm.getType() == ChatModel.ChatType.IMAGE && uploadImage) {
                ChatRequestFactory.createRequest(chat).sendImage();
            } else {
                sendStoredMessage(chat, isPrimaryBot);
            }
        } catch (JSONException e) {
            AnalyticUtils.logException(e);
            // The status drops to FAILED only if it is still SENDING, so a status the request
            // already changed is kept.
            if (cm.getMessageStatus() == ChatModel.MessageStatus.SENDING) {
                cm.setMessageStatus(ChatModel.MessageStatus.FAILED);
                ChatStore.getInstance().save(chat);
                if( isPrimaryBot ) {
                    ChatSessionTracker.onSendFailed(chat);
                }
            }
        }
    }

    private static void sendStoredMessage(final Chat chat, final boolean isPrimaryBot) {
        final ChatModel chatModel = chat.getChatModel();
        checkAndHandleMessageOffline(chatModel, new OfflineBotService.Callback() {
            @Override
            public void onSuccess(String[] messages) {
                // The offline bot answered, so no API call is made and the message is marked sent
                // locally.
                chatModel.setMessageStatus(ChatModel.MessageStatus.SENT);
                chatModel.setId(0);
                ChatStore.getInstance().update(chat);
                postOfflineBotResponse(messages, chatModel);
            }

            @Override
            public void onFailure() {
                sendMessageToApi(chat, isPrimaryBot);
            }
        });
    }

    private static void checkAndHandleMessageOffline(final ChatModel chatModel, final OfflineBotService.Callback callback) {
        // The business must exist for this id, since the result is used without a null check.
        Business business = DataHelper.getBusiness(chatModel.getBusinessId());
        // The offline bot is used only when the business prefers it and the network is
        // unreachable. Every other case calls onFailure, which callers treat as "send online".
        if (business.useOfflineBotFirst() && !WelraroSingleton.INSTANCE.getOfflineBotService().isNetworkReachable()) {
            WelraroSingleton.INSTANCE.getOfflineBotService().handleMessage(chatModel.getBody()
                , chatModel.getBusinessViaName(), PrefUtils.getUserLanguagePreference(Common.getInstance().getAppContext()), callback);
        } else {
            callback.onFailure();
        }
    }

    private static void postOfflineBotResponse(final String[] messages, final ChatModel chatModel) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        // A separate thread keeps the delays below off the main thread.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // All replies in one batch share the id taken once here.
                int botId = ChatDao.getInstance().getNextChatId(chatModel.getBusinessId());
                try {
                    for (String message : messages) {
                        // Each reply waits one second after the previous one. Three replies arrive
                        // after about 1, 2 and 3 seconds.
                        Thread.sleep(OFFLINE_BOT_MESSAGE_DELAY);

                        ChatModel chatReply;

                        // HSL replies are persisted here before dispatch. Plain text replies are
                        // not saved at this point.
                        if (IOUtils.isJsonHslSupported(message)) {
                            chatReply = ChatModel.createForBusinessMsg(message, ChatModel.ChatType.HSL_TEXT, chatModel.getBusinessName(), chatModel.getBusinessViaName(), chatModel.getBusinessId(), botId);
                            ChatModelStore.save(chatReply);
                        } else {
                            chatReply = ChatModel.createForBusinessMsg(message, ChatModel.ChatType.TEXT, chatModel.getBusinessName(), chatModel.getBusinessViaName(), chatModel.getBusinessId(), botId);
                        }
                        final ChatModel finalChatReply = chatReply;
                        // Replies are delivered on the main thread in the order they appear in the
                        // array.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                messageReceived(new Chat(finalChatReply));
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    AnalyticUtils.logException(e);
                }
            }
        });
        t.start();
    }

    private static void sendMessageToApi(Chat chat, boolean isPrimaryBot) {
        // Secondary bots go through the fallback request instead of the normal one.
        if (isPrimaryBot) {
            ChatRequestFactory.createRequest(chat).send();
        } else {
            ChatRequestFactory.createFallbackRequest(chat).send();
        }
    }

    static void receiveMessagesIn(List<Chat> chatList, int index) throws JSONException {
        if (!chatList.isEmpty()) {
            // The index must be below the list size. Callers start at 0.
            Chat chat = chatList.get(index);
            messageReceived(chat);
            ChatSessionTracker.updateUnread(chat.getChatModel().getBusinessId(), false);

            // Recursion goes one level per chat, so stack depth grows with the list length.
            if (chatList.size() > index + 1) {
                receiveMessagesIn(chatList, index + 1);
            }
        }
    }
}
