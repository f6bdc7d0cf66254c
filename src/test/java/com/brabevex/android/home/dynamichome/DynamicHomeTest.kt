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
import com.brabevex.android.home.dynamichome.bottomsheet.BottomSheetDialog
import com.brabevex.android.home.dynamichome.bottomsheet.HelpSectionActivity
import com.brabevex.android.home.dynamichome.models.HeaderCard
import com.brabevex.android.home.dynamichome.models.NavigationHeaderCard
import com.brabevex.android.home.dynamichome.models.WelcomeCard
import com.brabevex.android.model.City
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older dynamic home in HomeActivity: its rows, a row's deep link to the support sheet, and the help section. */
@RunWith(RobolectricTestRunner::class)
class DynamicHomeTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    private fun HomeActivity.next(name: String): Intent = StandIn.await {
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == name }
    }

    @Test
    fun rowsShowAndTheSupportRowOpensTheSheetWhoseFaqOpensTheHelpSection() {
        StandIn.server
        StandIn.network(app, online = true)
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // The start as the program runs it: routing fetches the ghost session and opens home.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandIn.nextActivity(routing)).setup().get()
        val fragment = DynamicHomeFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ViewModelProvider(home)[HomeActivityViewModel::class.java].dynamicHomeRow.value = Pair(listOf(
            WelcomeCard("welcome_card", "Hello Asha", "Your home, furnished", null, null),
            HeaderCard("header_card", "Need help?", "We are here", null, null),
            NavigationHeaderCard("navigation_header_card", "Customer Support", "", "brabevex://support", null)), false)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList)
        val support = StandIn.await {
            list.children().firstOrNull { it.findViewById<TextView?>(R.id.header)?.text == "Customer Support" }
        }
        assertEquals("Hello Asha", fragment.requireView().findViewById<TextView>(R.id.welcome_card_title).text.toString())
        assertEquals(3, list.adapter!!.itemCount)
        support.performClick()

        val sheet = StandIn.await { home.supportFragmentManager.findFragmentByTag("HELP_SECTION") as BottomSheetDialog? }
        val items = StandIn.await { sheet.view?.findViewById<RecyclerView>(R.id.bottomSheetList)?.takeIf { it.childCount == 4 } }
        assertEquals("Customer Support", sheet.requireView().findViewById<TextView>(R.id.heading).text.toString())
        items.getChildAt(0).findViewById<View>(R.id.rootClick).performClick()

        val help = Robolectric.buildActivity(HelpSectionActivity::class.java, home.next(HelpSectionActivity::class.java.name)).setup().get()
        assertEquals(View.GONE, help.findViewById<View>(R.id.chat_sec).visibility)
        help.findViewById<View>(R.id.email_sec).performClick()
        assertEquals("mailto:help@store.example", shadowOf(help).nextStartedActivity.data.toString())
        help.findViewById<View>(R.id.toc_section).performClick()
        assertEquals(app.getString(R.string.t_n_c_link), shadowOf(help).nextStartedActivity.data.toString())
    }

    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }
}
