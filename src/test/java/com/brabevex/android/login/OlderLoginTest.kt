/*
 * Tests the older login screens against StandIn.server, with setup preparing the server, network
 * and city and teardown logging the user out. A small OkHttp helper posts JSON to the server's api
 * path. setPassword uses it to run the reset steps in order: send an OTP, verify it for a reset
 * token, then set the password with that token. The tests cover password login through
 * LoginActivity's fragments, the set-password back button, and a wrong OTP in OtpActivity. A last
 * test checks that SmsRetrieverB turns a retrieved message into one OtpReceivedEvent on EventBus.
 */
package com.brabevex.android.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.login.otp.OtpActivity
import com.brabevex.android.login.otp.broadcast.OtpReceivedEvent
import com.brabevex.android.login.otp.broadcast.SmsRetrieverB
import com.brabevex.android.login.userlogin.EmailLoginFragment
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.login.userlogin.LoginFragment
import com.brabevex.android.login.userlogin.SetPasswordFragment
import com.brabevex.android.model.City
import com.brabevex.android.model.User
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older login (LoginActivity, OtpActivity, SmsRetrieverB) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OlderLoginTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** POSTs a JSON body to the stand-in server and answers the envelope's data. */
    private fun post(path: String, vararg fields: Pair<String, String>): JSONObject {
        // Each pair becomes a JSON string field; if a key repeats, toMap keeps its last value.
        val body = JSONObject(fields.toMap()).toString().toRequestBody("application/json".toMediaType())
        // The path is appended after api/, so v1/users/otp/send posts to the server's
        // api/v1/users/otp/send.
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path).post(body).build()
        // use closes the response even when parsing fails; a reply without a body fails at the !!,
        // and one without a data object throws a JSONException.
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getJSONObject("data") }
    }

    /** A password for the account, set the way a user sets one: forgot password, OTP, new password. */
    private fun setPassword(account: String, password: String) {
        post("v1/users/otp/send", "type" to "TYPE_RESETPASSWORD", "account" to account)
        // Verifying needs the OTP the send step just issued, so these calls must run in this
        // order; the verify data carries the reset_token the last step needs.
        val token = post("v1/users/otp/verify", "type" to "TYPE_RESETPASSWORD", "account" to account,
            "otp" to StandIn.server.lastOtp(account)!!).getString("reset_token")
        post("v1/users/password/reset", "reset_token" to token, "password" to password)
    }

    @Test
    fun passwordLoginSetsTheSessionAndReturnsTheUser() {
        // The password must exist on the server before the login screen submits it.
        setPassword("asha@example.com", "secret12")
        // as BrabevexAuthenticatedActivity starts it
        val intent = Intent(app, LoginActivity::class.java).putExtra("source", "BrabevexAuthenticationActivity").putExtra("skippable", false)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        // The first fragment is the email-or-phone form; the cast gives null until that fragment
        // is in the container.
        val first = StandIn.await { login.supportFragmentManager.findFragmentById(R.id.login_container) as? LoginFragment }
        first.requireView().findViewById<EditText>(R.id.emailOrPhoneEditText).setText("asha@example.com")
        first.requireView().findViewById<Button>(R.id.loginButton).performClick()

        // Entering an email must lead to the password fragment, and this wait requires it.
        val passwordScreen = StandIn.await { login.supportFragmentManager.findFragmentById(R.id.login_container) as? EmailLoginFragment }
        val view = passwordScreen.requireView()
        view.findViewById<EditText>(R.id.password).setText("secret12")
        view.findViewById<View>(R.id.emailLoginButton).performClick()

        // Once the activity is finishing, its result has been set.
        StandIn.await { login.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = shadowOf(login).resultIntent.getParcelableExtra<User>("user")!!
        assertEquals("9800000007", user.telephoneNumber)
        assertEquals("9800000007", Preferences.loggedInUser?.contactNo)
        // The token returned to the caller must equal the one stored as the session token.
        assertEquals(user.panemToken, Preferences.loggedInUser?.sessionToken?.token)
        // The app's user must have id 7, the same account whose phone number is checked above.
        assertEquals(7, app.user?.id)
    }

    @Test
    fun setPasswordBackButtonReturnsToTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Shows the set-password screen directly with a token string, skipping the reset steps.
        login.showSetPassword("reset-token")
        val screen = StandIn.await { login.supportFragmentManager.findFragmentById(R.id.login_container) as? SetPasswordFragment }
        screen.requireView().findViewById<View>(R.id.backButton).performClick()
        // Idling runs the fragment transaction that the back click queued, so the container holds
        // the login fragment when it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.login_container) is LoginFragment)
    }

    @Test
    fun wrongOtpShowsItsErrorAndReturnsNothing() {
        val intent = Intent(app, OtpActivity::class.java).putExtra("type", "TYPE_LOGIN").putExtra("account", "9800000031")
        val otp = Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()
        // The activity asks for an OTP when it starts, so the code is read once the server has
        // recorded one.
        val right = StandIn.await { StandIn.server.lastOtp("9800000031") }

        // Types 1111 if the server issued 0000 and 0000 otherwise, so the entered code is always
        // wrong.
        otp.findViewById<EditText>(R.id.pinEntry).setText(if (right == "0000") "1111" else "0000")
        // The verify button is clicked only after the entered pin has enabled it.
        StandIn.await { otp.findViewById<Button>(R.id.verifyButton).takeIf { it.isEnabled } }.performClick()

        val error = StandIn.await { otp.findViewById<TextView>(R.id.errorLabel).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Incorrect OTP. Please try again.", error.text.toString())
        // After a wrong code the activity stays open and no user is stored.
        assertFalse(otp.isFinishing)
        assertNull(Preferences.loggedInUser)
    }

    @Test
    fun smsRetrieverPostsTheFirstFourDigits() {
        val action = SmsRetriever.SMS_RETRIEVED_ACTION
        // Queries the merged manifest for receivers of the retrieved-SMS action in this package;
        // SmsRetrieverB must be among them so that the system delivers the broadcast to it.
        val receivers = app.packageManager.queryBroadcastReceivers(Intent(action).setPackage(app.packageName), 0)
        assertTrue(receivers.any { it.activityInfo.name == SmsRetrieverB::class.java.name })

        val received = ArrayList<String>()
        // An anonymous object with an @Subscribe method is enough for EventBus to register; each
        // event's otp is collected in order.
        val subscriber = object {
            @Subscribe
            fun onEvent(event: OtpReceivedEvent) {
                received.add(event.otp)
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            // onReceive is called directly with a success status and a message; the list below
            // expects exactly one event, 4821, the first four digits of the message's numbers.
            SmsRetrieverB().onReceive(app, Intent(action)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> 482193 is your code. Code 4821 ref 77"))
        } finally {
            // Runs in finally so the subscriber leaves the default EventBus even if onReceive
            // throws, which keeps later events out of this list.
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals(listOf("4821"), received)
    }
}
