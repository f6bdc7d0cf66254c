/*
 * Drives ReferralActivity under Robolectric in two states. With a signed-in user whose profile
 * comes from the server and is saved, the screen must show the server's referral code and put it,
 * with the bonus text, into the share widget. With no user, it must hand off to LoginActivity. The
 * user set in appState is cleared after every test.
 */
package com.brabevex.android.ui

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.model.City
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.ui.activity.ReferralActivity
import com.brabevex.android.ui.view.ShareWidget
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
class ReferralTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the user the first test set, so no signed-in state is left in appState.
        app.appState.updateUser(null)
    }

    @Test
    fun showsTheReferralCodeTheServerGaveTheUser() {
        StandIn.server
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // This stub user is set before getUser is called. The profile the screen reads is the one
        // the server returns and saveUser stores on the next lines.
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        val fromServer = AccountApiClient.AuthApi.getPanemApi().getUser().execute().body()!!
        SessionManager.getInstance().saveUser(fromServer)
        StandIn.remoteConfig() // the referral bonus of the app's defaults has landed

        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()

        assertEquals("ASHA7", activity.findViewById<TextView>(R.id.txt_ref_code).text.toString())
        val share = activity.findViewById<ShareWidget>(R.id.widget_share).shareText
        // The share text is also the assertion message, so a failure prints the text that was
        // actually built.
        assertTrue(share, share.contains("ASHA7") && share.contains("we both get ₹1500 off"))
    }

    @Test
    fun withNoUserItAsksForLogin() {
        StandIn.server
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))

        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
