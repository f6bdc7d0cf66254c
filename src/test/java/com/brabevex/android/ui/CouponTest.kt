/*
 * Exercises the coupon screen opened from the cart. A code picked from the offer list is sent back
 * to the caller, while a code typed by hand is checked for length on the device and by the server.
 * The start helper prepares the server, city and signed-in user and launches CouponActivity, so
 * each test begins from the same screen.
 */
package com.brabevex.android.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.CouponActivity
import com.brabevex.android.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CouponTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the user set during the test from the application's state.
        app.appState.updateUser(null)
    }

    private fun start(): CouponActivity {
        StandIn.server
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // The source extra is set to "Cart".
        val intent = Intent(app, CouponActivity::class.java).putExtra("source", "Cart")
        return Robolectric.buildActivity(CouponActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCodeChosenFromTheOffersIsAppliedAndHandedBack() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.offer_code_list_view)
        // Waits until the adapter has at least one offer.
        StandIn.await { list.adapter?.takeIf { it.itemCount > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Laying out the list creates its rows, so getChildAt(0) returns the first offer's view.
        list.layout(0, 0, 1080, 1920)
        val code = list.getChildAt(0).findViewById<TextView>(R.id.voucherCode)
        assertEquals("FIRSTRENT", code.text.toString())

        code.performClick()

        StandIn.await { if (activity.isFinishing) true else null }
        // The result code is expected to be 11 rather than Activity.RESULT_OK.
        assertEquals(11, shadowOf(activity).resultCode)
        assertEquals("FIRSTRENT", shadowOf(activity).resultIntent.getStringExtra("COUPON_CODE"))
        // the offer's own success text, as the server sent it (no JSON quotes)
        assertEquals("20% off your first month", shadowOf(activity).resultIntent.getStringExtra("SUCCESS_MESSAGE"))
        // The same text is shown as a toast before the screen closes.
        assertEquals("20% off your first month", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTypedCodeTheServerDoesNotKnowIsRefusedAndAShortOneIsNotSent() {
        val activity = start()
        val input = activity.findViewById<AppCompatEditText>(R.id.coupon_code_input)
        val redeem = activity.findViewById<View>(R.id.coupon_code_redeem_button)

        // A two-character code is refused on the device: the field shows R.string.ref_code_error
        // as its error.
        input.setText("AB")
        redeem.performClick()
        assertEquals(activity.getString(R.string.ref_code_error), input.error?.toString())

        // A code long enough to pass the local check goes to the server, which answers with a
        // refusal.
        input.setText("NOSUCHCODE")
        redeem.performClick()
        // Waits for the server's refusal text to appear as a toast.
        StandIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "This code is not valid" } }
        // A refused code leaves the coupon screen open.
        assertFalse(activity.isFinishing)
    }
}
