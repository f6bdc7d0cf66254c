/*
 * Exercises ProfileFragment inside a HomeActivity reached through RoutingActivity. Preferences are
 * cleared and the onboarding flags set so that routing goes to home. The app state then gets a
 * logged-in user, and SessionManager stores the user the account API returns. The fragment is
 * added to the content view and its rows are searched for the name and the subscription row; a
 * click on that row must start SubscriptionActivity.
 */
package com.brabevex.android.home.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.model.City
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.subscription.SubscriptionActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older profile menu hosted in HomeActivity: the logged-in user, and a row opening its screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Runs after every test so the logged-in user set during the test does not carry into the
        // next one.
        app.appState.updateUser(null)
    }

    @Test
    fun showsTheUserAndTheSubscriptionRowOpensTheSubscription() {
        StandIn.server
        StandIn.network(app, online = true)
        // Clearing first drops flags left by earlier tests before the two needed ones are set
        // again.
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        // Home is built from the intent that routing started, so it receives whatever routing put
        // in that intent.
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandIn.nextActivity(routing)).setup().get()
        // Set before the getUser call below, which runs synchronously through execute(); a reply
        // without a body fails the test at the !!.
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        SessionManager.getInstance().saveUser(AccountApiClient.AuthApi.getPanemApi().getUser().execute().body()!!)

        val fragment = ProfileFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.profileRecycler)
        // Rows fill in after the fragment starts, so the block yields null until some attached row
        // has a non-empty name; the first such text is the result.
        val name = StandIn.await { list.children().firstNotNullOfOrNull { it.findViewById<TextView?>(R.id.profileName)?.text?.toString()?.takeIf(String::isNotEmpty) } }
        assertEquals("Asha", name)
        val row = StandIn.await { list.children().firstOrNull { it.findViewById<TextView?>(R.id.header)?.text == "My Subscription" } }
        row.findViewById<View>(R.id.rootClick).performClick()

        // The click may start the next screen later, so the started intent is polled rather than
        // read once.
        val started = StandIn.await { shadowOf(home).nextStartedActivity }
        assertEquals(SubscriptionActivity::class.java.name, started.component?.className)
    }

    /**
     * Lists only the child views currently attached to the RecyclerView, not every adapter item,
     * so the searches above see only rows that are laid out.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }
}
