/*
 * Drives AddressDetailsActivity as started with a TOTAL_PAY extra of 2499. The contact form's Next
 * checks the fields, then the saved-address list loads, and the list's own Next starts
 * PaymentActivity. setUp logs in user 7. One test switches to user 31, whose list comes back
 * empty, and one gives a five-digit phone number that the form refuses.
 */
package com.brabevex.android.address

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.address.view.AddressDetailsActivity
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressDetailsTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateUser(User(sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true, id = 7, contactNo = "9800000007"))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    private fun start() = Robolectric.buildActivity(AddressDetailsActivity::class.java,
        Intent(app, AddressDetailsActivity::class.java).putExtra("TOTAL_PAY", 2499)).setup().get()

    /**
     * Types the three fields, taps Next and idles the main looper, so work posted by the click
     * runs before the caller inspects the screen.
     */
    private fun AddressDetailsActivity.fill(name: String, email: String, phone: String) {
        findViewById<EditText>(R.id.userNameEdit).setText(name)
        findViewById<EditText>(R.id.emailEdit).setText(email)
        findViewById<EditText>(R.id.phoneNumberEdit).setText(phone)
        findViewById<View>(R.id.next).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** As CartFragment starts it: contact details, then the saved addresses, then payment. */
    @Test
    fun contactDetailsLeadToTheSavedAddressesAndOnToPayment() {
        val activity = start()
        activity.fill("Asha", "asha@example.com", "9800000007")
        // The list view appears only once the form is accepted, and its adapter fills after the
        // address call returns. The wait therefore passes only when at least one row exists.
        val list = StandIn.await { activity.findViewById<RecyclerView>(R.id.addressListMain)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertNotNull(list)
        activity.findViewById<View>(R.id.nextAddressList).performClick()
        assertEquals(PaymentActivity::class.java.name, StandIn.nextActivity(activity).component?.className)
    }

    /** User 31 has no saved address: the list shows empty, ready for a new one. */
    @Test
    fun aUserWithoutSavedAddressesGetsAnEmptyList() {
        // Set before start(), so the activity uses user 31 and not user 7 from setUp.
        app.appState.updateUser(User(sessionToken = SessionToken(token = "panem-31-ravi"), isLoggedIn = true, id = 31, contactNo = "9800000031"))
        val activity = start()
        activity.fill("Ravi", "ravi@example.com", "9800000031")
        // Waits only for an adapter, not for rows, because an empty list is the expected result.
        val list = StandIn.await { activity.findViewById<RecyclerView>(R.id.addressListMain)?.takeIf { it.adapter != null } }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aWrongPhoneNumberStaysOnTheForm() {
        val activity = start()
        activity.fill("Asha", "asha@example.com", "12345")
        assertEquals("Enter a valid Phone Number", activity.findViewById<EditText>(R.id.phoneNumberEdit).error?.toString())
        // A missing list view shows the form did not move on to the address step.
        assertEquals(null, activity.findViewById<View>(R.id.addressListMain))
    }
}
