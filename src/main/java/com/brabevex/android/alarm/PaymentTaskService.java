/*
 * Runs as a scheduled background task that checks whether a logged-in customer has a payment due
 * and, if so, posts a notification that opens the invoice screen. onRunTask reads the user and
 * session from the UserSession singleton and fetches the invoice summary synchronously with the
 * session token. A network failure or an unsuccessful response returns the reschedule code, and
 * every other outcome reports success. When the user is missing or is not a customer, the task
 * skips the call and succeeds at once.
 */
package com.brabevex.android.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.invoice.data.InvoiceSummary;
import com.brabevex.android.model.Session;
import com.brabevex.android.model.User;
import com.brabevex.android.util.UserSession;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentTaskService extends GcmTaskService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public int onRunTask(final TaskParams taskParams) {

        Log.d("Payment Task Service", "Calling service");
        final User user = UserSession.getInstance().getUser();
        // The session is read on every run but used only on the customer branch, where it must be
        // non-null for the token lookup.
        Session session = UserSession.getInstance().getSession();
        if (user != null && user.isCustomer()) {
            // The call runs on this task's thread, so onRunTask waits for the response.
            Response<InvoiceSummary> response;
            try {
                response = ApiClient.ServiceProvider.getService().getInvoiceSummary("API_KEY_PLACEHOLDER", session.getPanemToken()).execute();
            } catch (IOException e) {
                // 1 is GcmNetworkManager.RESULT_RESCHEDULE: the task runs again later.
                return 1;
            }
            if (response.isSuccessful()) {
                    // An empty body, or a due amount of zero or less, posts nothing and still ends
                    // in success; getPayment must be non-null whenever a body is present.
                    if (response.body() != null && response.body().getPayment().getDueAmount() > 0) {
                        Log.d("Payment Task Service", "Calling service");

                        Intent invoiceIntent = new Intent(getApplicationContext(), InvoiceActivity.class);
                        invoiceIntent.putExtra("payment_notification_clicked", true);
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent
                        // on each run and refreshes its extras instead of creating another.
                        PendingIntent invoiceTaskIntent = PendingIntent.getActivity(getApplicationContext(), 0, invoiceIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationManager notificationManager =
                                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                        // Build notification
                        Notification noti = new NotificationCompat.Builder(getApplicationContext())
                                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                                .setContentText("\u20b9" + response.body().getPayment().getDueAmount() + " is due.")
                                .setSmallIcon(R.mipmap.ic_launcher_white)
                                .setOngoing(false)
                                .setAutoCancel(true)
                                .addAction(new NotificationCompat.Action(R.drawable.ic_payment_and_invoices, "Pay Now", invoiceTaskIntent))
                                .setContentIntent(invoiceTaskIntent)
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .build();
                        // With a fixed id, a new due notice replaces the previous one instead of
                        // stacking beside it.
                        int id = 1;
                        notificationManager.notify(id, noti);
                        // Logged only when a notification has been posted.
                        Analytics.logPaymentDueNotification();
                    }
            } else {
                // isSuccessful is false for any status outside 200 to 299, and that case is
                // rescheduled the same way as a network failure.
                return 1;
            }
        }

        // 0 is GcmNetworkManager.RESULT_SUCCESS. It is returned once the response has been handled.
        return 0;
    }
}
