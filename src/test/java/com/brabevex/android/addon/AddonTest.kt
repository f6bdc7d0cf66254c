/*
 * Opens AddonActivity for logged-in user 7 in city 1. It checks the first row's name and the first
 * two prices, then checks that tapping "Add to cart" raises SessionManager's cart count from 0 to
 * 1. The list fills from the server on other threads, so rows and the count are awaited rather
 * than read at once.
 */
package com.brabevex.android.addon

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.City
import com.brabevex.android.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddonTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun clearPreferences() {
        // Clearing the app's preferences before each test keeps a user, city or cart count left by
        // another test out of this one. The null-safe calls skip the clear when no preferences
        // exist.
        com.brabevex.android.util.Preferences.sharedPreferences?.edit()?.clear()?.commit()
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** The add-on list (as the home starts it) shows the city's add-ons with their prices; "Add to cart" puts one in the cart. */
    @Test
    fun anAddOnGoesIntoTheCart() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // The cart count starts at 0, so reaching exactly 1 proves a single add.
        SessionManager.getInstance().setCartCount(0)

        val activity = Robolectric.buildActivity(AddonActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.addon_list_view)
        val row = StandIn.await {
            // The list is measured and laid out on every try at a fixed 1080 by 6000 px, so that
            // view holders exist for findViewHolderForAdapterPosition. The lambda yields null
            // until row 0 is bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            list.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals("Cloud Queen Mattress", row.findViewById<TextView>(R.id.addon_name).text.toString())
        // each add-on's price: the rent at its tenure
        assertEquals(listOf("₹299", "₹149"), (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.addon_price).text.toString() })

        row.findViewById<View>(R.id.addon_add_to_cart).performClick()

        // If the count never reaches 1, await fails with "timed out" after its default 120
        // seconds.
        StandIn.await { SessionManager.getInstance().getCartCount().takeIf { it == 1 } }
    }
}
