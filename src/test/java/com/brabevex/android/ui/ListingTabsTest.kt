/*
 * Hosts the older listing fragment inside HomeActivity after preparing a signed-in, onboarded user
 * with a chosen city and a loaded ApiRepository. The test waits for the group tabs and checks that
 * the pager has one page per tab, opened on the requested group. It then taps the offer button and
 * inspects the intent it starts.
 */
package com.brabevex.android.ui

import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.home.ApiRepository
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.offer.OfferDialog
import com.brabevex.android.model.City
import com.brabevex.android.ui.fragment.PLPFragment
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older listing (PLPFragment in home): one tab per package group; the site-wide offer's button opens the offers card. */
@RunWith(RobolectricTestRunner::class)
class ListingTabsTest {

    @Test
    fun theListingShowsAGroupTabPerGroupAndItsOfferButtonOpensTheOffers() {
        val app: AgoraApplication = ApplicationProvider.getApplicationContext()
        // Setup order: the cart fixture, an online network, login, city, then the onboarding
        // flags. After these, fetchAll loads the data the listing reads.
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // Both preference flags are set before HomeActivity launches.
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        ApiRepository.getInstance().fetchAll()

        // use closes the scenario when the block ends, even if an assertion fails.
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            lateinit var home: HomeActivity
            // onActivity hands over the running instance; lateinit holds it for the rest of the
            // block.
            scenario.onActivity { home = it }
            run {
                // Asks for the "bedroom" group inside "home", with no third argument.
                val fragment = PLPFragment.newInstance("home", "bedroom", null)
                home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                val view = fragment.requireView()
                val tabs = view.findViewById<TabLayout>(R.id.tab_layout_pgs)
                // Tabs are filled after data arrives, so the wait is for a tab count above zero.
                StandIn.await { tabs.tabCount.takeIf { it > 0 } }
                val pager = view.findViewById<ViewPager>(R.id.pager_pgs)
                // Each tab must have a matching pager page.
                assertEquals(tabs.tabCount, pager.adapter!!.count)
                // the asked group's tab is selected
                assertEquals("BEDROOM", pager.adapter!!.getPageTitle(pager.currentItem).toString())

                val offer = view.findViewById<View>(R.id.offerFab)
                // The offer button must be visible before it is tapped.
                assertEquals(View.VISIBLE, offer.visibility)
                offer.performClick()
                val started = shadowOf(home).nextStartedActivity
                assertEquals(OfferDialog::class.java.name, started.component?.className)
                // The offers card receives a non-empty OFFER_TEXT list.
                assertTrue(started.getStringArrayListExtra("OFFER_TEXT")!!.isNotEmpty())
            }
        }
    }
}
