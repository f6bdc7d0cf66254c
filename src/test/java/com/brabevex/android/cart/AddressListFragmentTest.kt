/*
 * Checks the address sheet in a plain AppCompatActivity host. AddressListPresenter loads the
 * addresses and shows the sheet only once loading completes. The test then clicks the first row
 * and Continue. It expects a PaymentActivity start carrying the amount as a string, and the picked
 * address stored as the delivery address in SessionManager. setUp resets preferences through
 * CartFixture, reports the network as online through StandIn and sets the city before each test.
 */
package com.brabevex.android.cart

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.model.City
import com.brabevex.android.payment.PaymentActivity
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy cart's address sheet: the user's saved address picked, then on to the older payment screen. */
@RunWith(RobolectricTestRunner::class)
class AddressListFragmentTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
    }

    @Test
    fun thePickedAddressIsKeptAndPaymentOpensForTheTotal() {
        val addressId = CartFixture.address(CartFixture.login(app))
        // A bare host activity supplies only the FragmentManager the sheet is shown on.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = AddressListFragment().apply { setCartSummary(CartSummary(total = 1499, payable = 1499)) }
        var shown = false
        // The lambda runs after the presenter has loaded, so the sheet is shown only with its data
        // in hand; the flag records that it ran.
        AddressListPresenter(sheet).load { sheet.show(host.supportFragmentManager, "address"); shown = true }
        StandIn.await { shown.takeIf { it } }
        // isShowing becomes true only after the fragment transaction has run, hence the wait.
        val dialog = StandIn.await { sheet.dialog?.takeIf { it.isShowing } }
        val list = dialog.findViewById<RecyclerView>(R.id.address_list_view)!!
        // The RecyclerView binds rows after layout, so the view holder at position 0 is polled
        // for.
        StandIn.await { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        dialog.findViewById<Button>(R.id.btn_continue)!!.performClick()
        val payment = StandIn.nextActivity(host)
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        // Total and payable are both 1499, and the extra arrives as the string "1499".
        assertEquals("1499", payment.getStringExtra("amount"))
        // Clicking Continue also saved the picked address in SessionManager.
        assertEquals(addressId, SessionManager.getInstance().getDeliveryAddress()!!.id)
    }
}
