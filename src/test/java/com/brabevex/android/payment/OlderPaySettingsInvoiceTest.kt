/*
 * Drives the payment-settings and invoice screens against the fixture server that
 * OlderPayFixture.start sets up before each test. Each test first changes the server's state
 * through OlderPayFixture.call, which takes a method and a path and returns the JSON body as a
 * string. It then builds the activity with Robolectric and polls the views with StandIn.await
 * until the data loaded in the background has been bound, and only then asserts on texts and
 * visibilities.
 */
package com.brabevex.android.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.invoice.InvoiceActivity
import com.brabevex.android.paymentsetting.PaymentSettingsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OlderPaySettingsInvoiceTest {
    /**
     * Resolved from the Robolectric application context, which is the AgoraApplication under test.
     */
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = OlderPayFixture.start(app)

    /** Autopay registered with a card (the registration page's post, charged): the settings show that card, and autopay on. */
    @Test
    fun paymentSettingsShowTheSavedAutopayCard() {
        // The GET returns the pending autopay request, and its payment_id is echoed in the post so
        // the server can match the registration to that request.
        val request = JSONObject(OlderPayFixture.call("GET", "users/user-7/autopay/amount"))
        val answer = JSONObject(OlderPayFixture.call("POST", "users/user-7/autopay/registration_response",
            """{"payment_id":"${request.getString("payment_id")}","razorpay_payment_id":"pay_autopay_1",""" +
                """"card_number":"4111111111111111","expiry_month":"12","expiry_year":"30"}"""))
        // The message is the whole answer, so any status other than CHARGED shows the server's
        // full JSON.
        assertEquals(answer.toString(), "CHARGED", answer.optString("status"))

        val activity = Robolectric.buildActivity(PaymentSettingsActivity::class.java).setup().get()
        val number = activity.findViewById<TextView>(R.id.txt_card_number)
        // The text is filled only after the screen's load returns; takeIf yields null while it is
        // empty, which keeps await polling.
        StandIn.await { number.text.toString().takeIf { it.isNotEmpty() } }
        // Of the posted 4111111111111111, only the last four digits survive the masking.
        assertEquals("**** **** **** 1111", number.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.payment_method_view).visibility)
        assertTrue(activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_autopay).isChecked)
        // and the saved card of the seed is listed
        val cards = activity.findViewById<RecyclerView>(R.id.saved_card_list)
        // This passes once an adapter exists and holds at least one card; no exact count is
        // checked.
        StandIn.await { cards.adapter?.itemCount?.takeIf { it > 0 } }
    }

    /** The invoice lists the user's payments (a paid and a pending rent payment) and offers to pay the outstanding. */
    @Test
    fun invoicesListTheUsersPayments() {
        val paid = OlderPayFixture.upfrontPayment()
        // Capturing the first payment marks it paid, while the second one, created below and never
        // captured, stays pending, which gives one row of each status.
        val captured = OlderPayFixture.call("POST", "payments/capture", """{"payment_id":"$paid","razorpay_payment_id":"pay_invoice_1"}""")
        assertTrue(captured, JSONObject(captured).getJSONObject("data").getBoolean("captured"))
        OlderPayFixture.upfrontPayment()

        val activity = Robolectric.buildActivity(InvoiceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.payment_history_item)
        StandIn.await { list.adapter?.itemCount?.takeIf { it >= 2 } }
        // A RecyclerView attaches no rows until it is measured and laid out. An exact width of
        // 1080 px and up to 4000 px of height leave room for both rows, so childCount covers them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val statuses = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.payment_history_status).text.toString() }
        // On failure the message lists every status that was read.
        assertTrue(statuses.toString(), "Paid" in statuses && "Pending" in statuses)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.invoice_pay).visibility)
    }
}
