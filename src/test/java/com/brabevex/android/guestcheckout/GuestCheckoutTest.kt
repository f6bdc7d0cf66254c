/*
 * Runs GuestCheckoutActivity as the cart opens it, with a fixed payable amount, against the
 * StandIn server and with Bengaluru set as the city. Two tests fill the address form and press
 * continue, expecting either the payment fragment and then PaymentActivity, or a toast. Two more
 * use a ghost session whose cart does not match the amount, so the screen shows a cart prompt and
 * a redirect countdown. They check that the prompt goes away with the screen and that the
 * countdown restarts on resume.
 */
package com.brabevex.android.guestcheckout

import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.guestcheckout.viewmodel.GuestCheckoutViewModel
import com.brabevex.android.model.City
import com.brabevex.android.payment.PaymentActivity
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The guest checkout as the legacy cart starts it: the guest's address, then on to the older payment screen. */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        // Set before every test, so each one starts with the same city.
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
    }

    /**
     * The amount is put as an Int, 1499; setup() runs the activity up to resumed.
     */
    private fun start() = Robolectric.buildActivity(GuestCheckoutActivity::class.java,
        Intent(app, GuestCheckoutActivity::class.java).putExtra("source", "Cart").putExtra("total_payable_amount", 1499)
            .putExtra("arg_cart", true)).setup()

    private fun open(): GuestCheckoutActivity = start().get()

    /**
     * If an id is not in the layout, findViewById returns null and setText throws.
     */
    private fun fill(activity: GuestCheckoutActivity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    @Test
    fun theGuestsAddressIsKeptAndPaymentOpensForTheCartsAmount() {
        val activity = open()
        fill(activity, R.id.guestName to "Guest", R.id.guestPhone to "9876543210", R.id.guestEmail to "g@mail.example",
            R.id.guestAddress to "1 MG Road", R.id.guestPincode to "560001")
        // The first continue validates the form and shows the payment fragment.
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        StandIn.await { activity.supportFragmentManager.findFragmentByTag(GuestCheckoutNavigation.paymentFragmentTag) }
        // The address is saved in SessionManager before payment.
        assertEquals("560001", SessionManager.getInstance().getDeliveryAddress()!!.pincode)
        // The same button on the payment step starts PaymentActivity.
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        // The Int extra 1499 reaches PaymentActivity as the string "1499".
        assertEquals("1499", payment.getStringExtra("amount"))
    }

    @Test
    fun aWrongPhoneNumberIsRefused() {
        val activity = open()
        // Five digits, too short for a phone number.
        fill(activity, R.id.guestName to "Guest", R.id.guestPhone to "12345", R.id.guestEmail to "g@mail.example",
            R.id.guestAddress to "1 MG Road", R.id.guestPincode to "560001")
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        // Runs the queued main-thread work so the toast is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Enter a valid phone number", ShadowToast.getTextOfLatestToast())
        // A refused form never reaches the payment step.
        assertNull(activity.supportFragmentManager.findFragmentByTag(GuestCheckoutNavigation.paymentFragmentTag))
    }

    /** A guest whose cart (empty) no longer totals the amount the screen is opened with. */
    private fun guest() = app.appState.updateGhostSession(SessionToken(token = "ghost-guest-checkout"))

    @Test
    fun theCartPromptGoesWithTheScreen() {
        guest()
        val screen = start()
        // Waits for the prompt that the cart mismatch brings up.
        val prompt = StandIn.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        screen.pause().stop().destroy()
        // Destroying the activity must also dismiss its dialog.
        assertFalse(prompt.isShowing)
    }

    @Test
    fun comingBackRestartsTheRedirectCountdownRatherThanRunningASecond() {
        guest()
        val screen = start()
        val shown = mutableListOf<Int>()
        // observeForever records every second shown, in any lifecycle state.
        ViewModelProvider(screen.get())[GuestCheckoutViewModel::class.java].redirectCountdown.observeForever { shown += it }
        // Waits until the first countdown has shown a value.
        StandIn.await { shown.firstOrNull() }
        // Back on screen, the cart's total is checked again and still differs.
        screen.pause().resume()
        // The seconds shown from the restart on, once four have been shown.
        val restarted = StandIn.await { shown.drop(1).dropWhile { it != 58 }.takeIf { it.size >= 4 } }
        screen.pause().stop().destroy()
        // restarted skips the first value, then everything before the next 58, and waits until at
        // least four values follow from there; a second countdown running alongside would
        // interleave its own seconds, so these would not fall by one.
        assertEquals(listOf(58, 57, 56, 55), restarted.take(4))
    }
}
