/*
 * Hosts AddressFragmentV2 for an amount of "1499" in a bare AppCompatActivity, fills email,
 * address and PIN, and taps pay. setUp logs in through CartFixture and fixes a city whose only
 * served PIN is 560001. So 560001 goes through and 110001 is refused.
 */
package com.brabevex.android.address

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.model.City
import com.brabevex.android.payment.PaymentActivity
import com.brabevex.android.util.SessionManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The delivery-details form: a typed address in a served PIN goes on to payment; an unserved PIN is refused. */
@RunWith(RobolectricTestRunner::class)
class AddressFragmentV2Test {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        // The City is built with Gson from JSON so that its pincodes list is filled; the outcome
        // of both tests rests on that list.
        SessionManager.getInstance().setCity(Gson().fromJson("""{"id":1,"name":"Bengaluru","pincodes":["560001"]}""", City::class.java))
        CartFixture.login(app)
    }

    private fun form(pin: String): Pair<AppCompatActivity, AddressFragmentV2> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = AddressFragmentV2.newInstance("1499")
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // has a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val view = form.requireView()
        view.findViewById<EditText>(R.id.mEmail).setText("tester@example.com")
        view.findViewById<EditText>(R.id.mAddress).setText("1 MG Road")
        view.findViewById<EditText>(R.id.mPIN).setText(pin)
        view.findViewById<android.view.View>(R.id.mPayButton).performClick()
        // Idling the main looper runs what the click posted before the caller looks for a started
        // activity or a field error.
        ShadowLooper.idleMainLooper()
        return host to form
    }

    @Test
    fun anAddressInAServedPinGoesOnToPayment() {
        val (host, _) = form("560001")
        val payment = StandIn.nextActivity(host)
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        // The amount given to newInstance reaches the payment intent's "amount" extra unchanged,
        // as a string.
        assertEquals("1499", payment.getStringExtra("amount"))
        // The typed PIN is stored in SessionManager's delivery address before payment starts.
        assertEquals("560001", SessionManager.getInstance().getDeliveryAddress()!!.pincode)
    }

    @Test
    fun anUnservedPinIsRefused() {
        val (host, form) = form("110001")
        assertNotNull(form.requireView().findViewById<EditText>(R.id.mPIN).error)
        // No started activity means the refusal kept the flow on the form.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
