/*
 * Declares, on top of ApiOptions, the operations the SDK calls on an extension: database setup,
 * clearing and dropping, logout, inbox and chat updates, reminders, banner and address syncing,
 * and the address dialog and save screen. The interface holds only signatures, so what each call
 * does lies in its implementation.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

public interface ExtensionApi extends ApiOptions{
    Class getBannerModelClass();

    boolean isNull();
    void initDatabase(Context context);
    void clearAllDatabaseTables();
    void dropAllDatabaseTables();

    void logout(Context context);
    void clearChatDataFromInbox(String businessId);
    void performOfflineReminderSync();
    void syncBanners();
    void clearBannersCache();
    int getSavedAddressCount();
    void syncAddresses();
    void handleNonUISilentActions (
            Gson actionsObj,
            JsonArray optionObject
    );
    void launchTransientReminderReceiver(Context context, Intent extras);

    void cancelReminder(Context context);

    void displayAddressListDialog(
            int showConfirmOrder,
            String saveAddressSourceScreen,
            FragmentManager fragmentManager,
            String eventReminderDetails
    );

    void launchSaveAddressActivity(Activity activity, Integer requestCode);
    void markUnreadCountToZeroForBusiness(String businessId);
    void markAllChatsOlderThanOneHourAsRead();
    void insertOrUpdateReminder(Cursor cursor);
    void insertOrUpdateInbox(Business business);
    /**
     * Two overloads let an inbox entry be written either from a Business model or from a database
     * Cursor row.
     */
    void insertOrUpdateInbox(Cursor cursor);
    void updateAfterChatInsert(Chat chat, Context context);
    int updateAfterChatDelete(long chatId);
}
