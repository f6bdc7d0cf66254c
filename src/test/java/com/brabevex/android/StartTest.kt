/*
 * Builds RoutingActivity under Robolectric and checks where it routes: a first run goes to the
 * onboarding intro, an onboarded user goes home, a stored logged-in user wins over a ghost
 * session, and no network shows a toast and stays put. Each test sets preferences and network
 * state before building the activity, because routing reads them when it starts.
 * StandIn.nextActivity then waits for the started intent.
 */
package com.brabevex.android

import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.login.ui.activity.OnBoardingActivity
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Touching StandIn.server starts the server and sets the brabevex.server property before
        // any activity builds its base URL.
        StandIn.server
    }

    @Test
    fun firstRunEndsOnTheOnboardingIntro() {
        StandIn.network(app, online = true)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        assertEquals(OnBoardingActivity::class.java.name, StandIn.nextActivity(routing).component?.className)
    }

    @Test
    fun onboardedUserGoesHomeWithTheGhostTokenStored() {
        // Marking onboarding done is what turns the route from the intro to home, as
        // firstRunEndsOnTheOnboardingIntro shows by leaving it unset.
        Preferences.setUserOnBoarded()
        StandIn.network(app, online = true)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(routing).component?.className)
        assertNotNull(Preferences.getGhostSession()?.token)
    }

    @Test
    fun aLoggedInUserTakesPrecedenceOverAGhost() {
        Preferences.setUserOnBoarded()
        Preferences.setUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha")))
        // Waits until the app state holds the stored user, so routing starts with a logged-in user
        // already loaded.
        StandIn.await { app.appState.user.value }
        val ghostBefore = Preferences.getGhostSession()
        StandIn.network(app, online = true)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(routing).component?.className)
        assertEquals("Asha", StandIn.await { app.appState.user.value?.firstName })
        // An unchanged ghost session shows that routing left it alone while a user was logged in.
        assertEquals(ghostBefore, Preferences.getGhostSession())
    }

    @Test
    fun noNetworkSaysUnableToConnectAndStays() {
        StandIn.network(app, online = false)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        StandIn.await { ShadowToast.getTextOfLatestToast() }
        assertEquals("Unable to connect to network", ShadowToast.getTextOfLatestToast())
        // Not finishing means the routing screen stays on screen after the failed check.
        assertFalse(routing.isFinishing)
    }
}
