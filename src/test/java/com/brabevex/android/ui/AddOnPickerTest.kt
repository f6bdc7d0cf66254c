/*
 * Checks that the add-on picker screen returns the tapped add-on to its caller.
 * PackagesListActivity is started without a package query for a signed-in user, the test waits for
 * the add-on list, and it taps the first row. The activity result then carries that add-on.
 */
package com.brabevex.android.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.addon.data.AddOn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.PackagesListActivity
import com.brabevex.android.ui.activity.PromotionActivity
import com.brabevex.android.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddOnPickerTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the user set during the test from the application's state.
        app.appState.updateUser(null)
    }

    /**
     * RecyclerView creates view holders only during layout. This gives the list a fixed 1080×6000
     * area so the rows exist before they are looked up by position.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    /** With no package query the screen is the add-on picker: the chosen add-on goes back to the caller. */
    @Test
    fun theAddOnPickerHandsTheChosenAddOnBack() {
        // Reading StandIn.server is the only step here. It is the same first step the other
        // server-backed tests take.
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))

        val activity = Robolectric.buildActivity(PackagesListActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.add_on_list)
        StandIn.await { list.adapter }
        // Two add-ons are expected from the server for this city and user.
        assertEquals(2, list.adapter!!.itemCount)
        list.layOut()
        // Without the earlier layOut call this lookup would return null.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cloud Queen Mattress", first.findViewById<TextView>(R.id.add_on_name).text.toString())
        first.performClick()

        // Tapping a row is expected to set RESULT_OK and finish, rather than open another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The typed getParcelableExtra is deprecated, so the warning is suppressed for this
        // lookup.
        @Suppress("DEPRECATION")
        val chosen = shadowOf(activity).resultIntent.getParcelableExtra<AddOn>("addon")!!
        assertEquals("Cloud Queen Mattress", chosen.name)
        assertTrue(activity.isFinishing)
    }
}
