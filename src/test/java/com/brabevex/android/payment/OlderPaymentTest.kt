/*
 * Tests the checkout screen, PaymentActivity, and the upfront-offer list that leads to it, against
 * the OlderPayFixture server. A payment comes either from the invoice's pay button or from
 * OlderPayFixture.upfrontPayment, whose id goes into an intent built by hand. The tests then work
 * the screen (a UPI app, the card form, a net-banking option) and read the payment's status back
 * from the server's invoice through the private status helper. Razorpay.completeNextPaymentWith
 * makes the next gateway attempt succeed. In the attempts made without it, the gateway answers
 * unpaid and a failure bottom sheet opens.
 */
package com.brabevex.android.payment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.invoice.InvoiceActivity
import com.brabevex.android.ui.activity.BillPaymentConfirmationActivity
import com.brabevex.android.upfrontpay.UpfrontFragment
import com.brabevex.android.upfrontpay.data.PaymentOffer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.razorpay.Razorpay
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OlderPaymentTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = OlderPayFixture.start(app)

    /**
     * The upfront screen (the invoice screen from onboarding) prices each offer a month (the 6-month row: ₹1349 a month
     * for ₹1499), makes the first month's payment and opens the checkout for it; paying with a UPI app first fails (the
     * gateway answers unpaid), then the retry is paid (the test's completeNextPaymentWith), captured by the server and
     * the bill is confirmed.
     */
    @Test
    fun upfrontRentIsPaidWithAUpiAppAfterAFailedAttempt() {
        val upi = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.upiapp"; name = "com.example.upiapp.Pay"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.upiapp" }
            }
            nonLocalizedLabel = "Example UPI"
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upi)

        // When started with the source_is_onboarding extra (its value repeats the key), the
        // invoice hosts the upfront offer list.
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java,
            Intent(app, InvoiceActivity::class.java).putExtra("source_is_onboarding", "source_is_onboarding")).setup().get()
        val offers = invoice.findViewById<RecyclerView>(R.id.upfront_payment_list)
        // Waits for all four offers; the row at position 2 is the 6-month one.
        StandIn.await { offers.adapter?.itemCount?.takeIf { it == 4 } }
        // Scrolling first makes the list bind row 2. Otherwise findViewHolderForAdapterPosition
        // returns null for a row that isn't attached, and the await would keep polling.
        offers.scrollToPosition(2)
        val sixMonths = StandIn.await { offers.findViewHolderForAdapterPosition(2) }.itemView
        assertEquals("6 months", sixMonths.findViewById<TextView>(R.id.payment_offer_peroid).text.toString())
        assertEquals("₹1349", sixMonths.findViewById<TextView>(R.id.discountPerMonth).text.toString())
        // ₹1349 is the discounted monthly price and ₹1499 the struck-through one; the checkout
        // below is asked for 1499.
        assertEquals("₹1499", sixMonths.findViewById<TextView>(R.id.actualPerMonth).text.toString())
        invoice.findViewById<Button>(R.id.btn_pay_upfront).performClick()
        val checkout = StandIn.nextActivity(invoice)
        assertEquals(PaymentActivity::class.java.name, checkout.component?.className)
        // The amount travels as a string extra.
        assertEquals("1499", checkout.getStringExtra("amount"))
        // getIntExtra falls back to 0 when the extra is missing, and status() would then fail to
        // find that payment.
        val paymentId = checkout.getIntExtra("payment_id", 0)

        val activity = Robolectric.buildActivity(PaymentActivity::class.java, checkout).setup().get()
        val apps = activity.findViewById<RecyclerView>(R.id.upi_app_list)
        // Tapping the first UPI row starts an attempt. No successful completion has been armed
        // yet, so the gateway answers unpaid and the failure sheet opens.
        StandIn.await { apps.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The latest dialog Robolectric has seen is accepted only once it is a showing
        // BottomSheetDialog.
        val sheet = StandIn.await { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing } }
        assertEquals("unpaid", "Pending", status(paymentId))

        // Arms the gateway so that the next attempt completes with this payment id; it has to come
        // before the retry click.
        Razorpay.completeNextPaymentWith("pay_older_upi_1")
        sheet.findViewById<Button>(R.id.retry_button)!!.performClick()
        // A confirmation screen is started only after the server has captured the payment, which
        // the status check below confirms.
        val next = StandIn.nextActivity(activity)
        assertEquals(BillPaymentConfirmationActivity::class.java.name, next.component?.className)
        assertEquals("Paid", status(paymentId))
        assertTrue(activity.isFinishing)
    }

    /** An upfront offer that comes without its month's amount (offerAmount) is still listed, with no struck-through price. */
    @Test
    fun anUpfrontOfferWithoutItsMonthlyAmountIsListed() {
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java,
            Intent(app, InvoiceActivity::class.java).putExtra("source_is_onboarding", "source_is_onboarding")).setup().get()
        val offers = invoice.findViewById<RecyclerView>(R.id.upfront_payment_list)
        StandIn.await { offers.adapter?.itemCount?.takeIf { it == 4 } }
        // Fetches the same offers the screen shows, then removes offerAmount from the first one,
        // so the parsed PaymentOffer carries no monthly amount for it.
        val answer = JSONObject(OlderPayFixture.call("GET", "users/user-7/upfront_offers"))
        answer.getJSONArray("offers").getJSONObject(0).remove("offerAmount")
        val fragment = invoice.supportFragmentManager.findFragmentById(R.id.invoice_container) as UpfrontFragment
        // Handing the edited offers to the fragment re-renders the list without another server
        // call.
        fragment.showOffers(Gson().fromJson(answer.toString(), PaymentOffer::class.java))
        val oneMonth = StandIn.await { offers.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("1 month", oneMonth.findViewById<TextView>(R.id.payment_offer_peroid).text.toString())
        // GONE rather than INVISIBLE, so the missing struck-through price takes no space in the
        // row.
        assertEquals(View.GONE, oneMonth.findViewById<View>(R.id.actualPerMonth).visibility)
    }

    /** The card form refuses an expired card: nothing is paid. */
    @Test
    fun anExpiredCardIsRefused() {
        val paymentId = OlderPayFixture.upfrontPayment()
        // The shortlink is "pl_" followed by the payment id, and the id is also passed as an Int
        // for the status lookups.
        val intent = Intent(app, PaymentActivity::class.java).putExtra("payment_shortlink", "pl_$paymentId")
            .putExtra("payment_id", paymentId.toInt()).putExtra("amount", "1499").putExtra("monthly_payment", true)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.add_new_card_button).performClick()
        activity.findViewById<android.widget.EditText>(R.id.card_number).setText("4111111111111111")
        // An expiry of 01/20 lies in the past, so the form's check rejects the card.
        activity.findViewById<android.widget.EditText>(R.id.card_date).setText("01/20")
        activity.findViewById<android.widget.EditText>(R.id.card_cvv).setText("123")
        activity.findViewById<android.widget.EditText>(R.id.card_holder_name).setText("Asha")
        // ButterKnife's clicks are debounced until the main looper runs again
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.pay_now_button).performClick()
        // Runs the click's posted work before the assertions read the form.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val layout = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.card_date_layout)
        // The message is the latest toast's text, so if the field error is missing, the failure
        // shows what was toasted instead.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), "Card expired", layout.error?.toString())
        // The server's record of the payment is still Pending, so nothing was charged.
        assertEquals("Pending", status(paymentId.toInt()))
    }

    /** Clearing a half-typed expiry ("12/") leaves the card form with an empty expiry field. */
    @Test
    fun aHalfTypedExpiryCanBeCleared() {
        val paymentId = OlderPayFixture.upfrontPayment()
        val intent = Intent(app, PaymentActivity::class.java).putExtra("payment_shortlink", "pl_$paymentId")
            .putExtra("payment_id", paymentId.toInt()).putExtra("amount", "1499").putExtra("monthly_payment", true)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.add_new_card_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // lets ButterKnife take clicks again in later tests
        val date = activity.findViewById<android.widget.EditText>(R.id.card_date)
        // Typing the two month digits makes the field's formatter append the slash on its own.
        date.setText("12")
        assertEquals("12/", date.text.toString())
        // Clearing the field must leave it truly empty, with no stray "/" put back by the
        // formatter.
        date.setText("")
        assertEquals("", date.text.toString())
    }

    /** Net banking fails (the gateway answers unpaid) and leaves the screen usable: the retry starts another attempt. */
    @Test
    fun aFailedNetBankingPaymentCanBeRetried() {
        val paymentId = OlderPayFixture.upfrontPayment()
        val intent = Intent(app, PaymentActivity::class.java).putExtra("payment_shortlink", "pl_$paymentId")
            .putExtra("payment_id", paymentId.toInt()).putExtra("amount", "1499").putExtra("monthly_payment", true)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle() // ButterKnife's debounce
        // The net-banking option; with no completion armed, the attempt comes back unpaid and the
        // failure sheet opens.
        activity.findViewById<View>(R.id.hdfc).performClick()
        val failed = StandIn.await { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing } }
        failed.findViewById<Button>(R.id.retry_button)!!.performClick()
        // The identity check keeps the first sheet, still showing, from passing; only a new sheet
        // proves that the retry started another attempt, which fails in the same way.
        StandIn.await { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it !== failed && it.isShowing } }
        assertEquals("Pending", status(paymentId.toInt()))
    }

    /** The checkout's older payment screen for a new user's cart (401 for 6 months, 202) shows the lines' sum as deposit. */
    @Test
    fun theCartSummaryShowsTheLinesSumAsTheDeposit() {
        // Logs a user in, then puts product 401 with a 6-month tenure and product 202 with no
        // tenure into the server cart.
        CartFixture.login(app)
        CartFixture.add(401 to 6, 202 to null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // start is given a bare host activity; StandIn.nextActivity picks up the intent it fired,
        // so Robolectric can build the real screen from that intent.
        PaymentActivity.start(host, "4848")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, StandIn.nextActivity(host)).setup().get()
        StandIn.await { activity.findViewById<TextView>(R.id.total_amount).text.takeIf { it.isNotEmpty() } }
        assertEquals("2 packages", activity.findViewById<TextView>(R.id.num_packages).text.toString())
        // Each line has a quantity of 1, so the deposit is 349 + 4499 = 4848, shown as "₹4848".
        assertEquals("₹" + (349 * 1 + 4499 * 1), activity.findViewById<TextView>(R.id.security_deposit_amount).text.toString())
    }

    /**
     * Reads user-7's invoice and returns the status of the payment whose id matches. The ids are
     * compared as strings, since getString also turns numbers into text. An id that isn't found
     * throws through error() instead of returning null, so a wrong id fails the test loudly.
     */
    private fun status(paymentId: Int): String {
        val payments = JSONObject(OlderPayFixture.call("GET", "users/user-7/invoice")).getJSONArray("payments")
        for (i in 0 until payments.length()) {
            val payment = payments.getJSONObject(i)
            if (payment.getString("id") == paymentId.toString()) return payment.getString("status")
        }
        error("no payment $paymentId")
    }
}
