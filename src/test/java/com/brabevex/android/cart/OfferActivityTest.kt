/*
 * Tests the legacy OfferActivity against a payment fixture started fresh before each test. open
 * builds the activity to resumed and waits until its coupon list has at least one row, so the
 * offers have loaded before a code is typed. One test applies a listed code and checks both the
 * RESULT_OK close and the voucher the fixture reports as applied. The other types an unknown code
 * and checks that a warning appears and the screen stays open.
 */
package com.brabevex.android.cart

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.payment.OlderPayFixture
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy cart's offers screen, opened as CartFragment opens it (for a result). */
@RunWith(RobolectricTestRunner::class)
class OfferActivityTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = OlderPayFixture.start(app)

    private fun open(): OfferActivity {
        val activity = Robolectric.buildActivity(OfferActivity::class.java, Intent(app, OfferActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.validCouponRecycler)
        // takeIf turns a count of zero into null, so the wait lasts until a row exists.
        StandIn.await { list.adapter?.itemCount?.takeIf { it > 0 } }
        return activity
    }

    /** A code of the offers applies to the cart; the screen then closes with RESULT_OK. */
    @Test
    fun aValidCodeIsAppliedAndTheScreenCloses() {
        val activity = open()
        activity.findViewById<EditText>(R.id.couponCodeEditText).setText("RENT10")
        activity.findViewById<android.view.View>(R.id.apply_coupon).performClick()
        // Finishing is the sign that the apply went through.
        StandIn.await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The fixture's validation call reports the voucher it now holds, and its code must be the
        // one typed.
        assertEquals("RENT10", JSONObject(OlderPayFixture.call("GET", "vouchers/validation")).getJSONObject("appliedVoucher").getString("code"))
    }

    /** An unknown code is refused: nothing is applied and the screen stays. */
    @Test
    fun anUnknownCodeIsRefused() {
        val activity = open()
        activity.findViewById<EditText>(R.id.couponCodeEditText).setText("NOPE")
        activity.findViewById<android.view.View>(R.id.apply_coupon).performClick()
        // The snackbar message is a pair whose second part is its kind; the wait ends on a "warn"
        // message.
        StandIn.await { activity.viewModel.snackbarMessage.value?.takeIf { it.second == "warn" } }
        assertFalse(activity.isFinishing)
    }
}
