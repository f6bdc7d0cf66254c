// Stand-in for the chat SDK's send requests (ai.welraro.android.sdk.messaging.ChatRequestFactory), which the tree
// does not hold. A request posts one message to the chat server (an image is uploaded with it); the server answers
// the sent message with its id, then any replies. The stored request marks the message SENT (or FAILED) in the
// store and delivers the replies; the fallback one asks the server's fallback bot; the offline one stores nothing
// and tells its listener.
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.common.ServiceGenerator;
import ai.welraro.android.sdk.data.api.ChatApi;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.internal.AnalyticUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds each request's message as an org.json object, reparses it into a Gson JsonObject and
 * enqueues it through a ChatApi call. Every send path except the one taking a Callback goes
 * through post, which passes any non-2xx, empty or failed answer to failed. On success the message
 * is marked SENT. Only a stored request takes element 0's id and updates the store, and it does so
 * before the listener hears of it. Elements from index 1 on go to ChatService one at a time, and a
 * malformed one stops the rest.
 */
public final class ChatRequestFactory {

    public interface MessageSendListener {
        void onMessageSent(Chat chat, boolean success);
    }

    private ChatRequestFactory() {
    }

    public static Request createRequest(Chat chat) {
        return new Request(chat, true, false);
    }

    public static Request createFallbackRequest(Chat chat) {
        return new Request(chat, true, true);
    }

    public static Request createOfflineRequest(Chat chat) {
        return new Request(chat, false, false);
    }

    public static final class Request {
        private final Chat chat;
        private final boolean stored;
        private final boolean fallback;

        Request(Chat chat, boolean stored, boolean fallback) {
            this.chat = chat;
            this.stored = stored;
            this.fallback = fallback;
        }

        private JsonObject message() throws JSONException {
            ChatModel cm = chat.getChatModel();
            JSONObject json = new JSONObject()
                    .put("local_id", cm.getId())
                    .put("body", cm.getBody())
                    .put("type", cm.getType().name())
                    .put("business_id", cm.getBusinessId())
                    .put("business_via_name", cm.getBusinessViaName())
                    .put("fallback", fallback);
            return JsonParser.parseString(json.toString()).getAsJsonObject();
        }

        public void send() {
            try {
                post(ServiceGenerator.createService(ChatApi.class).sendMessage(message()), null);
            } catch (JSONException e) {
                AnalyticUtils.logException(e);
                failed(null);
            }
        }

        public void send(Callback<JsonArray> callback) throws JSONException {
            ServiceGenerator.createService(ChatApi.class).sendMessage(message()).enqueue(callback);
        }

        public void send(MessageSendListener listener) {
            try {
                post(ServiceGenerator.createService(ChatApi.class).sendMessage(message()), listener);
            } catch (JSONException e) {
                AnalyticUtils.logException(e);
                failed(listener);
            }
        }

        /** The message's body is the image file's path. */
        public void sendImage() throws JSONException {
            File file = new File(chat.getChatModel().getBody());
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(),
                    RequestBody.create(file, MediaType.parse("image/*")));
            post(ServiceGenerator.createService(ChatApi.class).uploadImage(part, message()), null);
        }

        private void post(Call<JsonArray> call, final MessageSendListener listener) {
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (!response.isSuccessful() || response.body() == null || response.body().size() == 0) {
                        failed(listener);
                        return;
                    }
                    JsonArray messages = response.body();
                    ChatModel cm = chat.getChatModel();
                    cm.setMessageStatus(ChatModel.MessageStatus.SENT);
                    if (stored) {
                        cm.setId(messages.get(0).getAsJsonObject().get("id").getAsInt());
                        ChatStore.getInstance().update(chat);
                        ChatSessionTracker.onSending(chat);
                    }
                    if (listener != null) {
                        listener.onMessageSent(chat, true);
                    }
                    try {
                        for (int i = 1; i < messages.size(); i++) {
                            ChatService.messageReceived(new Chat(ChatModel.getChatModel(
                                    new JSONObject(messages.get(i).toString()))));
                        }
                    } catch (JSONException e) {
                        AnalyticUtils.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    AnalyticUtils.logException(t);
                    failed(listener);
                }
            });
        }

        private void failed(MessageSendListener listener) {
            chat.getChatModel().setMessageStatus(ChatModel.MessageStatus.FAILED);
            if (stored) {
                ChatStore.getInstance().save(chat);
                ChatSessionTracker.onSendFailed(chat);
            }
            if (listener != null) {
                listener.onMessageSent(chat, false);
            }
        }
    }
}
