// Stand-in for the chat SDK's state holder (ai.welraro.android.sdk.WelraroSingleton), which the tree does not hold
// and no registry serves. Compiled with the app (stubs/src/app/java), since it names the SDK's own classes.
// Called members only: the image service (the SDK's DefaultImageLoader unless the set-up gives another), the user's
// last known location, the business whose chat is on screen, the voice setting (none, off: no screen sets them), the extension API (none is
// plugged in here: a null object that says so through isNull and does nothing), the host-action API (none: logged)
// and the offline bot service (the device's network state; no offline bot: each message goes online).
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.AndroidUtils;
import ai.welraro.android.sdk.common.ImageService;
import ai.welraro.android.sdk.common.OfflineBotService;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

public enum WelraroSingleton {
    INSTANCE;

    private ImageService imageService = new DefaultImageLoader();
    /** Nothing in this build reads the device location, opens the chat screen or turns voice input on. */
    private final Location userLocation = null;
    private final Business currentBusinessInMessaging = null;
    private final boolean voiceEnabled = false;
    private final ExtensionApi extensionApi = new NoExtension();

    public ImageService getImageService() {
        return imageService;
    }

    public void setImageService(ImageService imageService) {
        this.imageService = imageService == null ? new DefaultImageLoader() : imageService;
    }

    public Location getUserLocation() {
        return userLocation;
    }

    public Business getCurrentBusinessInMessaging() {
        return currentBusinessInMessaging;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public ExtensionApi getExtensionApi() {
        return extensionApi;
    }

    /** No host registers its actions in this build: a native action is logged. */
    public ExtCommunicationApi getExtCommunicationApi() {
        return (method, params, businessId) -> LogUtils.logD("WelraroSdk", "native action " + method + " of business "
                + businessId + ": no host handler");
    }

    /** The network as the device reports it; no offline bot model ships here, so a message is always sent online. */
    public OfflineBotService getOfflineBotService() {
        return offlineBotService;
    }

    private final OfflineBotService offlineBotService = new OfflineBotService() {
        @Override public boolean isNetworkReachable() {
            return AndroidUtils.isNetworkAvailable(WelraroLib.getAppContext());
        }
        @Override public void refreshReachabilityService() { }
        @Override public void handleMessage(String query, String context, String clientId, Callback callback) {
            callback.onFailure();
        }
        @Override public void startReachabiltiyService() { }
        @Override public void stopReachabilityService() { }
    };

    /** No extension module in this build. */
    private static final class NoExtension implements ExtensionApi {
        @Override public Class getBannerModelClass() { return null; }
        @Override public boolean isNull() { return true; }
        @Override public void initDatabase(Context context) { }
        @Override public void clearAllDatabaseTables() { }
        @Override public void dropAllDatabaseTables() { }
        @Override public void logout(Context context) { }
        @Override public void clearChatDataFromInbox(String businessId) { }
        @Override public void performOfflineReminderSync() { }
        @Override public void syncBanners() { }
        @Override public void clearBannersCache() { }
        @Override public int getSavedAddressCount() { return 0; }
        @Override public void syncAddresses() { }
        @Override public void handleNonUISilentActions(Gson actionsObj, JsonArray optionObject) { }
        @Override public void launchTransientReminderReceiver(Context context, Intent extras) { }
        @Override public void cancelReminder(Context context) { }
        @Override public void displayAddressListDialog(int showConfirmOrder, String saveAddressSourceScreen,
                FragmentManager fragmentManager, String eventReminderDetails) { }
        @Override public void launchSaveAddressActivity(Activity activity, Integer requestCode) { }
        @Override public void markUnreadCountToZeroForBusiness(String businessId) { }
        @Override public void markAllChatsOlderThanOneHourAsRead() { }
        @Override public void insertOrUpdateReminder(Cursor cursor) { }
        @Override public void insertOrUpdateInbox(Business business) { }
        @Override public void insertOrUpdateInbox(Cursor cursor) { }
        @Override public void updateAfterChatInsert(Chat chat, Context context) { }
        @Override public int updateAfterChatDelete(long chatId) { return 0; }
    }
}
