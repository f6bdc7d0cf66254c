/*
 * Checks that picking a city in onboarding finishes setup with that city and a new session. The
 * test hosts CitySelectionFragment inside the Setup activity, waits for the server's city list,
 * and taps the Mumbai row. It then checks the session manager, the site-wide offers on
 * ApiRepository, and that no toast appeared.
 */
package com.brabevex.android.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.home.ApiRepository
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.Setup
import com.brabevex.android.ui.fragment.CitySelectionFragment
import com.brabevex.android.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CitySelectionTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the user set during the test from the application's state.
        app.appState.updateUser(null)
    }

    /** The page then refreshes the site-wide offers, which reads the signed-in user's id (README). */
    @Test
    fun aPickedCityGetsItsDeviceSessionAndEndsTheSetup() {
        StandIn.server
        // Starts from a different city, so the later check of Mumbai proves the tap changed it.
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // Setup is launched with NO_LOOK_BACK set to true.
        val intent = Intent(app, Setup::class.java).putExtra("NO_LOOK_BACK", true)
        val activity = Robolectric.buildActivity(Setup::class.java, intent).setup().get()
        val fragment = CitySelectionFragment.newInstance(R.layout.onboarding_view_page_city_select)
        // commitNow attaches the fragment at once, so requireView() on the next line already has a
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.citySelectionList)
        // Waits until the adapter holds all three cities, not just until it exists.
        StandIn.await { list.adapter?.takeIf { it.itemCount == 3 } }
        assertEquals(View.VISIBLE, list.visibility)
        // Rows exist as children only after measure and layout. The 1920 px height gives the three
        // rows room to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Searches the laid-out children by their visible city name rather than relying on adapter
        // order.
        val mumbai = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.older_city_name).text.toString() == "Mumbai" }

        mumbai.performClick()

        // Returns null until the activity is finishing, so await keeps polling until the tap has
        // ended setup.
        StandIn.await { if (activity.isFinishing) true else null }
        assertEquals("Mumbai", SessionManager.getInstance().getCity()?.name)
        // The new session token is expected to begin with "ghost-".
        assertTrue(SessionManager.getInstance().getSession()!!.token.startsWith("ghost-"))
        // Waits for the site-wide offers to be published on the relay.
        val offers = StandIn.await { ApiRepository.getInstance().siteWideOfferRelay.value }
        assertEquals(listOf("FIRSTRENT", "RENT10"), offers.map { it.code })
        // No toast at all is expected during the flow.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
