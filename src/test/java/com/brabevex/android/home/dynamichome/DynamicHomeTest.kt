package com.brabevex.android.home.dynamichome

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.HomeActivityViewModel
import com.brabevex.android.home.HomeControllerFragment
import com.brabevex.android.home.dynamichome.bottomsheet.BottomSheetDialog
import com.brabevex.android.home.dynamichome.bottomsheet.HelpSectionActivity
import com.brabevex.android.model.City
import com.brabevex.android.model.Session
import com.brabevex.android.common.model.User
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older dynamic home in HomeActivity: its rows, a row's deep link to the support sheet, and the help section (the profile's Help row). */
@RunWith(RobolectricTestRunner::class)
class DynamicHomeTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    private fun HomeActivity.next(name: String): Intent = StandIn.await {
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == name }
    }

    @Test
    fun rowsShowAndTheSupportRowOpensTheSheetAndHelpOpensTheHelpSection() {
        StandIn.server
        StandIn.network(app, online = true)
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // The start as the program runs it: routing fetches the ghost session and opens home.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandIn.nextActivity(routing)).setup().get()
        // The dynamic home is read for a user with a session (the older one, which the store's fetcher checks).
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        SessionManager.getInstance().saveSession(Session().apply { token = "panem-7-asha" })
        // The home controller shows the dynamic home once the view model finds its rows (from the server, through the store).
        val controller = HomeControllerFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, controller).commitNow()
        ViewModelProvider(home)[HomeActivityViewModel::class.java].decideHomeController()
        val fragment = StandIn.await { controller.childFragmentManager.findFragmentByTag(HomeControllerFragment.FRAGMENT_DYNAMIC_HOME) as DynamicHomeFragment? }

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList)
        val support = StandIn.await {
            list.children().firstOrNull { it.findViewById<TextView?>(R.id.header)?.text == "Customer Support" }
        }
        assertEquals("Hello Asha", fragment.requireView().findViewById<TextView>(R.id.welcome_card_title).text.toString())
        // The support row came in place of the lazy card, from its own route.
        assertEquals(3, list.adapter!!.itemCount)
        support.performClick()

        val sheet = StandIn.await { home.supportFragmentManager.findFragmentByTag("HELP_SECTION") as BottomSheetDialog? }
        val items = StandIn.await { sheet.view?.findViewById<RecyclerView>(R.id.bottomSheetList)?.takeIf { it.childCount == 4 } }
        assertEquals("Customer Support", sheet.requireView().findViewById<TextView>(R.id.heading).text.toString())
        // The FAQ row opens the help centre (Zendesk's, nothing started here); the help section is the profile's Help row.
        items.getChildAt(0).findViewById<View>(R.id.rootClick).performClick()
        home.navigateToHelpUs()

        val help = Robolectric.buildActivity(HelpSectionActivity::class.java, home.next(HelpSectionActivity::class.java.name)).setup().get()
        assertEquals(View.GONE, help.findViewById<View>(R.id.chat_sec).visibility)
        help.findViewById<View>(R.id.email_sec).performClick()
        assertEquals("mailto:help@store.example", shadowOf(help).nextStartedActivity.data.toString())
        help.findViewById<View>(R.id.toc_section).performClick()
        assertEquals(app.getString(R.string.t_n_c_link), shadowOf(help).nextStartedActivity.data.toString())
    }

    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }
}
