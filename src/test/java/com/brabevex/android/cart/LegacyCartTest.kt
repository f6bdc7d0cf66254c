package com.brabevex.android.cart

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.address.view.AddressDetailsActivity
import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.common.model.User
import com.brabevex.android.common.serviceresumption.SafetyCard
import com.brabevex.android.common.serviceresumption.SafetyCardDetails
import com.brabevex.android.model.City
import com.brabevex.android.util.SessionManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The legacy cart (CartFragment with the CartPresenter its newInstance makes) on the stand-in's cart. */
@RunWith(RobolectricTestRunner::class)
class LegacyCartTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()
    private lateinit var user: User
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        user = CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
    }

    /** The cart's line shows with its quantity; plus raises it on the server and the list shows the new one. */
    @Test
    fun theCartListsItsLineAndPlusRaisesTheQuantity() {
        CartFixture.add(101 to 3)
        val list = open().requireView().findViewById<RecyclerView>(R.id.cart_list)
        val row = StandIn.await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("1", row.findViewById<TextView>(R.id.cartLineQuantity).text.toString())
        row.findViewById<TextView>(R.id.cartLinePlus).performClick()
        StandIn.await {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.cartLineQuantity)
                ?.takeIf { it.text.toString() == "2" }
        }
        assertEquals(2, CartFixture.serverCart().cart!!.rentCart!!.rentalCartItems!!.first().quantity)
    }

    /** Each line shows its monthly rent as the server's cart prices it, and the deposit their sum. */
    @Test
    fun theLinesAndTheDepositShowTheServersMonthlyRents() {
        CartFixture.add(101 to 3, 102 to 6)
        val view = open().requireView()
        val list = view.findViewById<RecyclerView>(R.id.cart_list)
        val shown = StandIn.await { (0..1).map { list.findViewHolderForAdapterPosition(it)?.itemView ?: return@await null } }
            .map { it.findViewById<TextView>(R.id.cartLineRent).text.toString() }
        val rents = CartFixture.serverCart().cart!!.rentCart!!.rentalCartItems!!.map { it.monthlyRentalPrice!!.value!!.toLong() }
        assertEquals(listOf(799L, 1199L), rents.sorted())
        assertEquals(rents.map { "₹$it" }.sorted(), shown.sorted())
        assertEquals("₹${rents.sum()}", view.findViewById<TextView>(R.id.security_deposit_amount).text.toString())
    }

    /** Checkout with a saved address goes to the saved-addresses step, whose list shows that address. */
    @Test
    fun checkoutWithASavedAddressOpensTheSavedAddresses() {
        CartFixture.address(user)
        val started = checkout()
        assertEquals(AddressDetailsActivity::class.java.name, started.component?.className)
        val details = Robolectric.buildActivity(AddressDetailsActivity::class.java, started).setup().get()
        details.findViewById<EditText>(R.id.userNameEdit).setText("Tester")
        details.findViewById<EditText>(R.id.emailEdit).setText("tester@mail.example")
        details.findViewById<EditText>(R.id.phoneNumberEdit).setText(user.contactNo)
        details.findViewById<View>(R.id.next).performClick()
        val row = StandIn.await { details.findViewById<RecyclerView>(R.id.addressListMain)?.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(true, row.findViewById<TextView>(R.id.olderAddressText).text.startsWith("1 MG Road"))
    }

    /** Checkout with no saved address goes to the new-address form. */
    @Test
    fun checkoutWithoutSavedAddressesOpensTheNewAddressForm() {
        assertEquals(AddressActivity::class.java.name, checkout().component?.className)
    }

    /** Cards shown again (a refresh) take the place of the carousel's cards rather than adding to them. */
    @Test
    fun theSafetyCarouselShownAgainHoldsOnlyItsNewCards() {
        val cart = open()
        val cards = SafetyCardDetails(null, null, null, null, null, listOf(SafetyCard(null, null, "Masks on", null, null)))
        cart.showSafetyCarousel(cards)
        cart.showSafetyCarousel(cards)
        assertEquals(1, cart.requireView().findViewById<RecyclerView>(R.id.cart_safety_recycler_View).adapter!!.itemCount)
    }

    /** A summary without total_payable pays its total; a line without rent is priced at its sell price. */
    @Test
    fun aSummaryWithoutTotalPayableOrRentFallsBackToTotalAndSellPrice() {
        val summary = Gson().fromJson("""{"total":1598,"items":[{"sell_price":"799","quantity":2}]}""", CartSummary::class.java)
        val line = CartItemSource.flatten(summary).single()
        assertEquals(1598, line.totalPayable)
        assertEquals(1598f, line.totalRent)
    }

    private fun open(): CartFragment {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return CartFragment.newInstance().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /** A cart with a line, checked out: the screen it starts. */
    private fun checkout(): Intent {
        CartFixture.add(101 to 3)
        val view = open().requireView()
        StandIn.await { view.findViewById<RecyclerView>(R.id.cart_list).findViewHolderForAdapterPosition(0) }
        view.findViewById<View>(R.id.btn_continue).performClick()
        return StandIn.nextActivity(host)
    }
}
