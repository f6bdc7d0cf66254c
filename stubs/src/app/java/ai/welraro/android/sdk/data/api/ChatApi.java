// Stand-in for the chat SDK's chat service (ai.welraro.android.sdk.data.api.ChatApi), which the tree does not hold:
// the chat server's calls (the unread messages since a time after a message id, a business's automated messages,
// sending a message, uploading an image); each answers the JSON array of the messages it gives.
package ai.welraro.android.sdk.data.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ChatApi {
    @GET("chats/unread/")
    Call<JsonArray> fetchUnread(@Query("since") long since, @Query("last_chat_id") long lastChatId);

    @GET("chats/automated/")
    Call<JsonArray> fetchAutomatedMessages(@Query("business_id") int businessId, @Query("via") String via);

    @POST("chats/")
    Call<JsonArray> sendMessage(@Body JsonObject message);

    @Multipart
    @POST("chats/image/")
    Call<JsonArray> uploadImage(@Part MultipartBody.Part image, @Part("message") JsonObject message);
}
