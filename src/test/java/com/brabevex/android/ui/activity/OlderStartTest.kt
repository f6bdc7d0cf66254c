/*
 * Covers the app's earlier entry points, in four parts. WishlistActivity stands for a screen that
 * redirects to LoginActivity when nobody is signed in. SplashActivity is checked for its version
 * gate and its choice between Setup and HomeActivity. Setup is checked on its final city page, and
 * DeepLinkingActivity on routing links to the browser, the splash or their target screen.
 * Preferences and remote config are reset around every test, and a city is chosen only where a
 * test needs one.
 */
package com.brabevex.android.ui.activity

import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.R
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.model.City
import com.brabevex.android.rating.RatingActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import com.brabevex.android.wishlist.WishlistActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older start: the login gate, splash (minimum version, then setup or home) and the older deep-link entry. */
@RunWith(RobolectricTestRunner::class)
class OlderStartTest {

    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    init {
        // This runs in the constructor, so the server is touched before @Before and the test
        // method run. JUnit builds a new instance for every test.
        StandIn.server
    }

    /** The app's preferences outlive a test (Preferences keeps the first file it opened): start with none. */
    @org.junit.Before
    fun clearPreferences() {
        // If Preferences has not opened a file yet, the chain stops at null and nothing is
        // cleared. commit writes synchronously, so the test that follows reads an empty file.
        com.brabevex.android.util.Preferences.sharedPreferences?.edit()?.clear()?.commit()
    }

    @After
    fun resetRemoteConfig() = StandIn.remoteConfig()

    private fun remote(vararg values: Pair<String, String>) = StandIn.remoteConfig(*values)

    private fun chooseCity() = SessionManager.getInstance().setCity(City(1, "Bengaluru"))

    @Test
    fun anAuthenticatedScreenOpensLoginWithoutAUserAndStaysWithOne() {
        chooseCity()
        val wishlist = Robolectric.buildActivity(WishlistActivity::class.java).setup().get()
        val login = StandIn.nextActivity(wishlist)
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The default of true given to getBooleanExtra means a missing "skippable" extra also
        // fails this check; only an explicit false passes.
        assertEquals(false, login.getBooleanExtra("skippable", true))

        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // A second instance is built once the user is set. With that user it must neither finish
        // nor start another activity.
        val kept = Robolectric.buildActivity(WishlistActivity::class.java).setup().get()
        assertEquals(false, kept.isFinishing)
        assertEquals(null, shadowOf(kept).nextStartedActivity)
    }

    @Test
    fun splashForcesAnUpdateBelowTheMinimumVersion() {
        // With min_version_android set to 186, the splash is expected to show an AlertDialog. The
        // dialog appears asynchronously, so the test polls the shown dialogs for the latest
        // androidx one.
        remote("min_version_android" to "186")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = StandIn.await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull() }
        assertTrue(dialog.isShowing)
        dialog.getButton(FrameworkAlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button starts an intent whose data is a market: URI for the app's own
        // package.
        assertEquals("market://details?id=com.brabevex.android", StandIn.nextActivity(splash).data.toString())
    }

    @Test
    fun splashOpensSetupOnAFirstRunAndHomeOnceOnboarded() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no city and no onboarding flag, the splash opens Setup. The second build, after
        // both are set, must open HomeActivity instead.
        assertEquals(Setup::class.java.name, StandIn.nextActivity(first).component?.className)

        chooseCity()
        Preferences.setUserOnBoarded()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(again).component?.className)
    }

    /** Once it opens home the splash is done: back from home does not return to it. */
    @Test
    fun splashFinishesOnceItOpensHome() {
        chooseCity()
        Preferences.setUserOnBoarded()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(splash).component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun setupsLastPageSetsTheChosenCityAndOpensHome() {
        val intent = Intent(app, Setup::class.java).putExtra("source", "Splash Screen")
        val setup = Robolectric.buildActivity(Setup::class.java, intent).setup().get()
        // Setting the pager to index 4 shows the final onboarding page. Its city buttons appear
        // later, so the lookup is retried until a button with that label exists.
        setup.findViewById<ViewPager>(R.id.pager).currentItem = 4
        val mumbai = StandIn.await {
            setup.findViewById<LinearLayout?>(R.id.final_onboarding_cities)?.children?.filterIsInstance<Button>()?.firstOrNull { it.text == "Mumbai" }
        }
        mumbai.performClick()
        // The tapped city must be stored as the session city with id 2, and onboarding must be
        // marked complete before home opens.
        assertEquals(2, SessionManager.getInstance().getCity()?.id)
        assertTrue(SessionManager.getInstance().isOnboardingCompleted())
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(setup).component?.className)
    }

    private fun deepLink(link: String) =
        Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun deepLinksOpenExcludedLinksInTheBrowserAskForACityFirstAndElseDispatch() {
        // The excluded list holds "/blog", but the link's path is "/Blog/tips". The match the test
        // expects is therefore neither case-sensitive nor an exact path match.
        remote("excluded_deeplink_url" to """{"url": ["/blog"]}""", "min_version_android" to "0")
        val excluded = StandIn.nextActivity(deepLink("https://www.rentals.example/Blog/tips"))
        // An excluded link goes to the browser through a URI that carries the whole original link
        // as its url parameter.
        assertEquals("googlechrome://navigate?url=https://www.rentals.example/Blog/tips", excluded.data.toString())

        // Before a city is chosen, a link that is not excluded opens SplashActivity rather than
        // its target.
        assertEquals(SplashActivity::class.java.name, StandIn.nextActivity(deepLink("brabevex://rate")).component?.className)

        chooseCity()
        val rate = StandIn.nextActivity(deepLink("brabevex://rate?option=no"))
        assertEquals(RatingActivity::class.java.name, rate.component?.className)
        // The link's query parameter "option" is copied into the RatingActivity intent as a string
        // extra of the same name.
        assertEquals("no", rate.getStringExtra("option"))
    }
}
