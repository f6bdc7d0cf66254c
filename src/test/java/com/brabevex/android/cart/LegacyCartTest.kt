package com.brabevex.android.cart

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.City
import com.brabevex.android.util.SessionManager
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

    @Before
    fun setUp() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
    }

    /** The cart's line shows with its quantity; plus raises it on the server and the list shows the new one. */
    @Test
    fun theCartListsItsLineAndPlusRaisesTheQuantity() {
        CartFixture.add(101 to 3)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CartFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.cart_list)
        val row = StandIn.await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("1", row.findViewById<TextView>(R.id.cartLineQuantity).text.toString())
        row.findViewById<TextView>(R.id.cartLinePlus).performClick()
        StandIn.await {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.cartLineQuantity)
                ?.takeIf { it.text.toString() == "2" }
        }
        assertEquals(2, CartFixture.serverCart().cart!!.rentCart!!.rentalCartItems!!.first().quantity)
    }
}
