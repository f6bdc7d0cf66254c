package com.brabevex.android.onboarding

import android.content.Intent
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.login.otp.OtpActivity
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.onboarding.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class RegistrationTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
    }

    @After
    fun logOut() {
        app.appState.updateUser(null)
    }

    /** As the onboarding hub starts it: with the onboarding and user types it fetched. */
    private fun open(): RegistrationActivity {
        val cia = LegacyApi.create(CiaService::class.java)
        val intent = Intent(app, RegistrationActivity::class.java)
            .putExtra("TYPE_ONBOARDING_PROCEED", cia.getOnBoarding().blockingFirst())
            .putExtra("TYPE_USERTYPE_PROCEED", cia.getUserType().blockingFirst())
        return Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun shown(activity: RegistrationActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.regList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return views(list).filter { it.isShown }
    }

    /** Opens the email step (its header) and types [email] into it. */
    private fun typeEmail(activity: RegistrationActivity, email: String): View {
        val header = StandIn.await {
            shown(activity).firstOrNull { it.id == R.id.headerTitle && (it as TextView).text.startsWith("Email ID") }
        }
        header.performClick()
        val input = StandIn.await { shown(activity).firstOrNull { it.id == R.id.inputField } as EditText? }
        input.setText(email)
        // the field reports what was typed once typing pauses (300 ms)
        val typed = System.currentTimeMillis() + 1000
        StandIn.await { true.takeIf { System.currentTimeMillis() > typed } }
        return (input.parent as View)
    }

    /** The form comes from the server; a well-formed email is saved and its OTP sent, then the OTP screen opens. */
    @Test
    fun validEmailIsSubmittedAndVerifiedByOtp() {
        val activity = open()
        val row = typeEmail(activity, "asha.new@example.com")
        val verify = row.findViewById<Button>(R.id.verifyButton)
        verify.performClick()

        val next = StandIn.nextActivity(activity)
        assertEquals(OtpActivity::class.java.name, next.component!!.className)
        assertEquals("asha.new@example.com", next.getStringExtra("account"))
        assertEquals("TYPE_VERIFY_EMAIL", next.getStringExtra("type"))
        StandIn.await { StandIn.server.lastOtp("asha.new@example.com") }
    }

    /** A malformed email is refused by the form itself: an error shows and nothing reaches the server. */
    @Test
    fun malformedEmailIsRefused() {
        val activity = open()
        val row = typeEmail(activity, "asha.new@example")
        StandIn.await { row.findViewById<TextView>(R.id.fieldError).takeIf { it.isShown && it.text.isNotEmpty() } }
        row.findViewById<Button>(R.id.verifyButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(StandIn.server.lastOtp("asha.new@example"))
    }
}
