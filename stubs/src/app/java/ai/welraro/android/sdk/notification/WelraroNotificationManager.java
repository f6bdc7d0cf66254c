// Stand-in for the chat SDK's notifications (ai.welraro.android.sdk.notification.WelraroNotificationManager), which
// the tree does not hold: a received chat message shows as a notification of its business (one per business, its
// id the business id), with the host's small icon when the set-up gave one.
package ai.welraro.android.sdk.notification;

import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class WelraroNotificationManager {
    private static final String CHANNEL = "welraro_chat";

    private WelraroNotificationManager() {
    }

    public static void show(Context context, Chat chat) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
        ChatModel cm = chat.getChatModel();
        int icon = Common.getInstance().getNotificationIconSmall();
        String text = chat.getDisplayText() != null ? chat.getDisplayText() : chat.getSmartActionModel() != null
                ? chat.getSmartActionModel().getText() : cm.getBody();
        manager.notify(cm.getBusinessId(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != -1 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(cm.getBusinessName())
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
