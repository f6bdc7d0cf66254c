/*
 * Tests UpdatePhoneFragment inside LoginActivity for a logged-in user. Setup prepares the cart
 * fixture, network and city, then logs in through CartFixture so that SessionManager holds a user.
 * The screen helper builds the activity, swaps the fragment into the login container, types the
 * number and idles the main looper. It returns the activity and the fragment's view. A ten-digit
 * number must be saved on the user with an OK result, while a five-digit one must leave the button
 * disabled and the error shown.
 */
package com.brabevex.android.login

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.login.userlogin.UpdatePhoneFragment
import com.brabevex.android.model.City
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The older login's phone update: a valid number is saved for the user and the login ends; a short one is refused. */
@RunWith(RobolectricTestRunner::class)
class UpdatePhoneTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        CartFixture.login(app)
    }

    private fun screen(phone: String): Pair<LoginActivity, View> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The !! requires the login in setUp to have stored a user.
        val fragment = UpdatePhoneFragment.create(SessionManager.getInstance().getUser()!!)
        // replace with commitNow puts the fragment in place synchronously, so its view exists on
        // the next line.
        login.supportFragmentManager.beginTransaction().replace(R.id.login_container, fragment).commitNow()
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.userPhoneTv).setText(phone)
        // Runs the tasks queued by the text change, so the button and error state match the number
        // before the tests read them.
        ShadowLooper.idleMainLooper()
        return login to view
    }

    @Test
    fun aNewNumberIsSavedAndTheLoginEnds() {
        val (login, view) = screen("9811122233")
        view.findViewById<Button>(R.id.setPhone).performClick()
        StandIn.await { login.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("9811122233", SessionManager.getInstance().getUser()!!.telephoneNumber)
    }

    @Test
    fun aShortNumberIsRefused() {
        val (login, view) = screen("98111")
        assertFalse(view.findViewById<Button>(R.id.setPhone).isEnabled)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.phoneErrorMessage).visibility)
        // The activity must not finish when the number is refused.
        assertFalse(login.isFinishing)
    }
}
