/*
 * Runs LoginV2Activity's phone and OTP flow against StandIn.server. Each test starts the activity,
 * types a phone number on the phone screen, then types the OTP the server recorded for that
 * number, read through lastOtp. The helpers read the navigation host's primary fragment to tell
 * which screen is showing, and they wait for the expected screen type. The tests cover three
 * cases: a known phone with a post-login link, a wrong OTP that leaves no user logged in, and a
 * new phone that must sign up before the activity finishes with an OK result.
 */
package com.brabevex.android.login

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.deeplink.AgoraDeepLinkActivity
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.login.ui.fragment.OtpFragment
import com.brabevex.android.login.ui.fragment.PhoneNumberFragment
import com.brabevex.android.login.ui.fragment.SignUpFragment
import com.brabevex.android.util.Preferences
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brabevex.android.common.otpview.OtpTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginV2Test {
    companion object {
        // Keep Firebase sessions' own coroutine failures out of the compose rule's test scope.
        init {
            // Set in the companion's init, so it is in place when the class loads, before the
            // compose rule is created for any test.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
    }

    /** Preferences and Furlink keep their state in statics across tests: log the user out. */
    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** The intent AgoraApplication's login gate (onLoginRequest) builds. */
    private fun gateIntent(uri: String) = Intent(app, LoginV2Activity::class.java).putExtra("post-login-uri", uri)

    private fun LoginV2Activity.current(): Fragment? = StandIn.await {
        // This is null until the navigation host exists and has a primary fragment, so the
        // enclosing await repeats until a screen is shown.
        supportFragmentManager.findFragmentById(R.id.nav_host_container)?.childFragmentManager?.primaryNavigationFragment
    }

    private inline fun <reified F : Fragment> LoginV2Activity.awaitScreen(): F =
        StandIn.await { current() as? F }

    private fun LoginV2Activity.enterPhone(phone: String): OtpFragment {
        val phoneScreen = awaitScreen<PhoneNumberFragment>()
        phoneScreen.requireView().findViewById<EditText>(R.id.phoneEditText).setText(phone)
        phoneScreen.requireView().findViewById<Button>(R.id.submitPhoneButton).performClick()
        // F is inferred from the return type as OtpFragment, so this waits for the OTP screen
        // after the phone is submitted.
        return awaitScreen()
    }

    private fun OtpFragment.typeOtp(otp: String) {
        val view = requireView()
        view.findViewById<OtpTextView>(R.id.otpView4Digit).otp = otp
        // The isEnabled check fails the test early if the entered OTP did not enable the submit
        // button.
        view.findViewById<Button>(R.id.submitOtpButton).also { assertEquals(true, it.isEnabled) }.performClick()
    }

    /** The right OTP logs in even when the server's answer is posted before the main looper has run. */
    @Test
    fun knownPhoneLogsInLoadsCartAndOpensTheForwardLink() {
        val login = Robolectric.buildActivity(LoginV2Activity::class.java, gateIntent("brabevex://my/wishlist")).setup().get()
        val otpScreen = login.enterPhone("9800000007")
        // lastOtp gives the code the server issued for this number; the !! fails the test if none
        // was issued.
        otpScreen.typeOtp(StandIn.server.lastOtp("9800000007")!!)
        // The server answers before the main looper runs: hold it until the answer's status is posted.
        val status = ViewModelProvider(login)[LoginV2ViewModel::class.java].otpSubmitStatus
        // LiveData.postValue keeps the value in the private mPendingData field until a task on the
        // main looper dispatches it. Reading that field therefore sees the answer before the
        // looper runs.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        // The loop polls every 20 milliseconds and gives up after 120 seconds; check then throws
        // with its message if no OTP_VERIFIED status was posted.
        val end = System.currentTimeMillis() + 120_000
        while (pending.get(status) != OtpSubmitStatus.OTP_VERIFIED) {
            check(System.currentTimeMillis() < end) { "no answer posted" }
            Thread.sleep(20)
        }

        val next = StandIn.nextActivity(login)
        assertEquals(AgoraDeepLinkActivity::class.java.name, next.component?.className)
        assertEquals("brabevex://my/wishlist", next.dataString)
        assertEquals("9800000007", Preferences.loggedInUser?.contactNo)
        assertNotNull(StandIn.await { app.appState.cartDto.value })
    }

    @Test
    fun wrongOtpShowsTheServerErrorAndStaysOnTheOtpScreen() {
        val login = Robolectric.buildActivity(LoginV2Activity::class.java, gateIntent("brabevex://unlmtd/home")).setup().get()
        val otpScreen = login.enterPhone("9800000007")
        val right = StandIn.server.lastOtp("9800000007")!!
        // Picks a code that differs from the right one: if the server issued 0000 the test types
        // 1111, otherwise it types 0000.
        otpScreen.typeOtp(if (right == "0000") "1111" else "0000")

        val error = otpScreen.requireView().findViewById<TextView>(R.id.phoneNumberErrorTv)
        // Waits for the error text to be both visible and non-empty, since the server's message
        // arrives after the click.
        StandIn.await { error.takeIf { it.visibility == View.VISIBLE && it.text.isNotEmpty() } }
        assertNull(Preferences.loggedInUser)
        assertNull(shadowOf(login).nextStartedActivity)
        // The same OTP fragment instance is still shown, so no navigation took place.
        assertEquals(otpScreen, login.current())
    }

    @Test
    fun newPhoneSignsUpWithNameEmailAndWhatsappConsentAndReturnsOk() {
        // Built without an intent, so no link is passed; the test expects a result code rather
        // than a started activity.
        val login = Robolectric.buildActivity(LoginV2Activity::class.java).setup().get()
        val otpScreen = login.enterPhone("9811112222")
        otpScreen.typeOtp(StandIn.server.lastOtp("9811112222")!!)

        val signUp = login.awaitScreen<SignUpFragment>()
        val fields = signUp.requireView()
        fields.findViewById<View>(R.id.nameTextField).let { (it as com.google.android.material.textfield.TextInputLayout).editText!!.setText("Ravi Kumar") }
        fields.findViewById<View>(R.id.textField).let { (it as com.google.android.material.textfield.TextInputLayout).editText!!.setText("meera@example.com") }
        // The consent control is a compose node found by part of its text; clicking it should give
        // the saved user a consent status of true.
        compose.onNodeWithText("Get order updates on", substring = true).performClick()
        fields.findViewById<Button>(R.id.createAccountButton).also { assertEquals(true, it.isEnabled) }.performClick()

        // Yields null until the activity is finishing, which is when its result code can be read.
        StandIn.await { login.isFinishing.takeIf { it } }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = Preferences.loggedInUser!!
        assertEquals("meera@example.com", user.emailId)
        assertEquals("9811112222", user.contactNo)
        assertEquals(true, user.whatsappConsentStatus)
    }
}
