/*
 * Drives RatingActivity's rating dialog under Robolectric and checks that low-rating feedback
 * reaches the test server as a ticket. The ticket's description carries the feedback, the star
 * rating and, for a logged-in user, a customer identifier. The constructor reads StandIn.server.
 * Each test then starts from cleared preferences and ends with the app's user cleared, so one
 * test's login and flags do not reach the next.
 */
package com.brabevex.android.rating

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import com.brabevex.android.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.profile.ProfileFragment
import com.brabevex.android.model.City
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager

@RunWith(RobolectricTestRunner::class)
class RatingTest {

    init {
        // Reading the server in the constructor happens for every test instance, before @Before
        // and the test method run.
        StandIn.server
    }

    /** The app's preferences outlive a test (Preferences keeps the first file it opened): start with none. */
    @org.junit.Before
    fun clearPreferences() {
        // The safe calls skip clearing when no preferences have been opened yet; commit() writes
        // synchronously, so the file is empty before the test body starts.
        com.brabevex.android.util.Preferences.sharedPreferences?.edit()?.clear()?.commit()
    }

    @Test
    fun lowRatingFeedbackIsFiledAsATicket() {
        // as brabevex://rate?option=no starts it: three stars, the feedback field shown
        val intent = Intent(ApplicationProvider.getApplicationContext(), RatingActivity::class.java).putExtra("option", "no")
        val activity = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().get()
        // Idling the main looper runs work posted while the activity started, so the dialog's
        // fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment is registered under "rating", and requireView throws if
        // the fragment has no view yet; either fails the test here.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("rating") as RatingDialogFragment).requireView()
        val feedback = dialog.findViewById<AppCompatEditText>(R.id.feedback)
        assertEquals(View.VISIBLE, feedback.visibility)

        feedback.setText("The bed creaks")
        dialog.findViewById<View>(R.id.submit_feedback).performClick()
        // Tickets are matched by their description's prefix, and the last match is taken; while
        // none matches, the block yields null and the wait goes on.
        val ticket = StandIn.await { StandIn.server.ticketDescriptions().lastOrNull { it.startsWith("Feedback : The bed creaks") } }
        // The three-star preset from option "no" appears as the decimal "3.0".
        assertTrue(ticket.contains("Rating : 3.0"))
    }

    @org.junit.After
    fun logOut() {
        // JUnit runs this after every test, including failed ones, so the next test starts logged
        // out.
        ApplicationProvider.getApplicationContext<AgoraApplication>().appState.updateUser(null)
    }

    @Test
    fun rateUsFromTheProfileMenuFilesTheFeedbackWithTheCustomerIdentifier() {
        // the older profile menu hosted in HomeActivity, as ProfileTest reaches it, for a logged-in user
        val app: AgoraApplication = ApplicationProvider.getApplicationContext()
        StandIn.network(app, online = true)
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        // HomeActivity is built from the intent RoutingActivity started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandIn.nextActivity(routing)).setup().get()
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // execute() runs the request on the test thread; body()!! fails the test if the answer has
        // no body.
        SessionManager.getInstance().saveUser(AccountApiClient.AuthApi.getPanemApi().getUser().execute().body()!!)
        val profile = ProfileFragment.newInstance()
        // commitNow attaches the fragment at once, so its view exists on the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        val list = profile.requireView().findViewById<RecyclerView>(R.id.profileRecycler)
        val row = StandIn.await {
            // RecyclerView only has child views for rows it has laid out, so each try scrolls to
            // the last row and searches the current children for the "Rate Us" header.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.header)?.text == "Rate Us" }
        }
        row.findViewById<View>(R.id.rootClick).performClick()

        // no extras: no star preset; two stars ask for the feedback
        val activity = Robolectric.buildActivity(RatingActivity::class.java, StandIn.nextActivity(home)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("rating") as RatingDialogFragment).requireView()
        val feedback = dialog.findViewById<AppCompatEditText>(R.id.feedback)
        // The second child of the star container stands for two stars.
        dialog.findViewById<LinearLayout>(R.id.rating_bar_container).getChildAt(1).performClick()
        assertEquals(View.VISIBLE, feedback.visibility)
        feedback.setText("The sofa came late")
        dialog.findViewById<View>(R.id.submit_feedback).performClick()
        val ticket = StandIn.await { StandIn.server.ticketDescriptions().lastOrNull { it.startsWith("Feedback : The sofa came late") } }
        // Whole-string equality fixes the format: feedback, rating and identifier in that order,
        // one per line, with the identifier built from user id 7.
        assertEquals("Feedback : The sofa came late\nRating : 2.0\nCustomer Identifier : user-7", ticket)
    }
}
