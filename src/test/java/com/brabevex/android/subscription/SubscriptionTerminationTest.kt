/*
 * Walks a termination request on the older subscription screen. The screen is opened as the
 * mysubscription deep link, its fragment view is awaited, terminate is tapped and the request
 * form's date fields are filled in. openSubscription must run before terminationForm, and remote
 * config must land before the form opens. One test confirms with a reason and follows the progress
 * and ticket dialogs to the dues shown on a fresh screen. The other confirms without a reason and
 * expects a toast and no dialog.
 */
package com.brabevex.android.subscription

import android.content.Intent
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SubscriptionTerminationTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * The subscription content is inflated after setup returns, so the fragment or its view is
     * null until the wait ends.
     */
    private fun openSubscription(): SubscriptionActivity {
        val intent = Intent(app, SubscriptionActivity::class.java).putExtra("deep_link_uri", "brabevex://mysubscription")
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        StandIn.await { activity.subscriptionFragment?.view }
        return activity
    }

    /** Opens the termination form and fills in a pickup date 20 days ahead. */
    private fun terminationForm(activity: SubscriptionActivity): android.view.View {
        StandIn.remoteConfig() // the request forms' texts (serviceRequests) have landed
        activity.findViewById<android.view.View>(R.id.subscription_terminate).performClick()
        // The form opens in the overlay container. Its confirm button shows it is inflated, and
        // the form's root view is returned so all of its fields can be found.
        val form = StandIn.await { activity.findViewById<android.view.View>(R.id.overlay_container).findViewById<android.view.View>(R.id.confirm)?.rootView }
        // Counts twenty days from the real clock, so the date is always in the future; Calendar
        // rolls month and year over, so 25 March gives 14 April.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 20) }
        form.findViewById<EditText>(R.id.request_date).setText(day.get(Calendar.DAY_OF_MONTH).toString())
        // Calendar months start at 0, hence the +1 for the form's month field.
        form.findViewById<EditText>(R.id.request_month).setText((day.get(Calendar.MONTH) + 1).toString())
        form.findViewById<EditText>(R.id.request_year).setText(day.get(Calendar.YEAR).toString())
        return form
    }

    @Test
    fun aTerminationIsRecordedWithItsDues() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        val activity = openSubscription()
        val form = terminationForm(activity)
        (form.findViewById<LinearLayout>(R.id.termination_reason).getChildAt(1) as CheckBox).isChecked = true
        // With a reason checked (the second child of the reason list, so it needs at least two),
        // confirm sends the request.
        form.findViewById<android.view.View>(R.id.confirm).performClick()

        // the progress dialog first, then the ticket dialog with the server's message
        val message = StandIn.await {
            // Only a showing dialog that holds a ticket_msg view counts, which skips the progress
            // dialog shown first.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.ticket_msg)?.text?.toString()
        }
        // The message doubles as the failure text, so a mismatch prints what the server said; it
        // must mention the request and the 1,199 dues.
        assertTrue(message, message.contains("termination request") && message.contains("1,199"))

        // the server keeps the termination with its dues: the screen shows them from now on
        val again = openSubscription()
        // A freshly opened screen shows the dues come back from the server. Empty text before
        // loading is filtered out, so the wait lasts until the amount is bound.
        val amount = StandIn.await { again.findViewById<TextView>(R.id.termination_request_amount)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        // The same dues appear here as a plain double after the rupee sign, unlike the grouped
        // number in the dialog.
        assertEquals("₹1199.0", amount)
        assertEquals("Clear Your Dues", again.findViewById<TextView>(R.id.termination_request_title).text.toString())
    }

    @Test
    fun aTerminationNeedsAReason() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        val activity = openSubscription()
        // Confirm is tapped with no reason checked.
        terminationForm(activity).findViewById<android.view.View>(R.id.confirm).performClick()
        assertEquals("Please select a reason for termination", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle() // the form's buttons take a click again once the main thread runs on
        // No dialog may be showing after the refused confirm; a null latest dialog also passes.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
