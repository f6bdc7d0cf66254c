/*
 * Checks that the home screen's offer action passes its offer texts to OfferDialog. The test
 * prepares network, city and onboarding flags and runs RoutingActivity so it routes to
 * HomeActivity. It then calls navigateToOfferDialog inside a launched HomeActivity and captures
 * the intent that call starts. That intent is replayed into a newly built OfferDialog, whose offer
 * list and second list are laid out and checked.
 */
package com.brabevex.android.home.offer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.home.HomeActivity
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

@RunWith(RobolectricTestRunner::class)
class OfferDialogTest {

    @Test
    fun theListingsOfferButtonOpensTheOffersCardWithTheOfferTexts() {
        StandIn.server
        StandIn.network(ApplicationProvider.getApplicationContext(), online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        // The start as the program runs it: routing fetches the ghost session and opens home.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(routing).component?.className)
        // Filled inside the onActivity callback and read after the scenario has closed; it stays
        // null if navigateToOfferDialog starts nothing.
        var intent: android.content.Intent? = null
        ActivityScenario.launch(HomeActivity::class.java).use { home ->
            home.onActivity {
                it.navigateToOfferDialog(it.findViewById(android.R.id.content), arrayListOf("Flat 10% off on the first month", "Free delivery"))
                // nextStartedActivity returns the latest intent started from the home activity,
                // which here is the one the offer action built.
                intent = shadowOf(it).nextStartedActivity
            }
        }
        val dialog = Robolectric.buildActivity(OfferDialog::class.java, intent).setup().get()

        val offers = dialog.findViewById<RecyclerView>(R.id.offerList)
        // A RecyclerView binds rows only after measure and layout; the 1000 by 2000 box is tall
        // enough for both offer rows to exist, so the holder at position 1 is not null.
        offers.measure(0, 0); offers.layout(0, 0, 1000, 2000)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.offerGroup).visibility)
        // Two offer texts were passed in, so two rows are expected, and row 1 holds the second
        // text.
        assertEquals(2, offers.adapter!!.itemCount)
        assertEquals("Free delivery", (offers.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.offerText)).text.toString())
        assertEquals(2, dialog.findViewById<RecyclerView>(R.id.whyChooseBrabevexList).adapter!!.itemCount)
    }
}
