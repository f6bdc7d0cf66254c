/*
 * Runs the rent reminder end to end under Robolectric. It seeds the older payment fixture with an
 * upfront payment and saves a customer user and session through SessionManager. It then delivers
 * the GCM execute-task intent with the "payment_reminder" tag to PaymentTaskService. The test
 * checks that this service alone answers that intent in the package, then waits for a posted
 * notification and checks its text and the screen it opens.
 */
package com.brabevex.android.alarm

import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.invoice.InvoiceActivity
import com.brabevex.android.model.Session
import com.brabevex.android.model.User
import com.brabevex.android.payment.OlderPayFixture
import com.brabevex.android.StandIn
import com.brabevex.android.util.SessionManager
import com.google.android.gms.gcm.GcmTaskService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentTaskServiceTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aCustomerWithRentDueGetsAPayNowReminder() {
        OlderPayFixture.start(app)
        OlderPayFixture.upfrontPayment()
        SessionManager.getInstance().saveUser(User().apply { id = 7; setCustomer(true) })
        SessionManager.getInstance().saveSession(Session().apply { setPanemToken("panem-7-asha") })

        // setPackage limits the service query to this app, so the list below holds only this
        // package's handlers for the execute-task action.
        val task = Intent(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK).setPackage(app.packageName)
        assertEquals(listOf(PaymentTaskService::class.java.name),
            app.packageManager.queryIntentServices(task, 0).map { it.serviceInfo.name })
        // Flags 0 and start id 1; the "tag" extra names the task the service is asked to run.
        Robolectric.buildService(PaymentTaskService::class.java, task.putExtra("tag", "payment_reminder")).create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // StandIn.await keeps polling until the lambda yields a non-null value and returns it, so
        // the test waits for a notification that is posted after the command returns.
        val reminder = StandIn.await { notifications.allNotifications.firstOrNull() }
        // The amount due shows as a rupee sign followed by 1499.0, with one decimal place.
        assertEquals("\u20b91499.0 is due.", shadowOf(reminder).contentText)
        // savedIntent is the Intent inside the notification's PendingIntent, which is what a tap
        // would send.
        val open = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(InvoiceActivity::class.java.name, open.component?.className)
        assertEquals(true, open.getBooleanExtra("payment_notification_clicked", false))
    }
}
