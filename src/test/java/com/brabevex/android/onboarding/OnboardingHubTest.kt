package com.brabevex.android.onboarding

import android.content.Context
import android.content.Intent
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeActivity
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProcessItem
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import com.brabevex.android.onboarding.survey.SurveyQuestionsActivity
import com.brabevex.android.ui.activity.WebViewActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.xwray.groupie.GroupAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The hub as the profile's onboarding row opens it (ProfileFragment.onOnbordingClick). */
internal fun openHub(context: Context): OnBoardingHomeActivity = Robolectric.buildActivity(OnBoardingHomeActivity::class.java,
    Intent(context, OnBoardingHomeActivity::class.java).putExtra("source", "Home")).setup().get()

private fun views(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

/** Taps the hub's step [title] once it is drawn from the server's state; answers the screen it starts. */
internal fun proceedFromHub(hub: OnBoardingHomeActivity, title: String): Intent {
    val row = StandIn.await {
        views(hub.findViewById(R.id.onBoardingRecyclerView)).firstOrNull {
            it.id == R.id.rootView && it.findViewById<TextView>(R.id.ProcessTitle).text.toString() == title &&
                it.findViewById<View>(R.id.loadingView).visibility == View.GONE
        }
    }
    row.performClick()
    return StandIn.nextActivity(hub)
}

/** A call of the onboarding API as the customer [token]; answers its body. */
internal fun onboardingCall(token: String, method: String, path: String, body: RequestBody? = null): JsonObject =
    OkHttpClient().newCall(Request.Builder().url(StandIn.server.url() + "api/" + path).header("x-panem-token", token)
        .method(method, body).build()).execute().use {
        val text = it.body!!.string()
        check(it.isSuccessful) { text }
        JsonParser.parseString(text).asJsonObject
    }

private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

/** The customer's email verified by the OTP the server sends it, as the registration's OTP screen does. */
internal fun verifyEmail(token: String, userId: Int, email: String) {
    onboardingCall(token, "POST", "v1/onboarding/users/$userId/otp", json("""{"type":"email"}"""))
    onboardingCall(token, "POST", "v1/users/otp/verify", json(
        """{"type":"TYPE_VERIFY_EMAIL","account":"$email","user_id":$userId,"otp":"${StandIn.server.lastOtp(email)}"}"""))
}

/** Submits the customer's identity document [type] with a scan uploaded as the registration uploads it. */
internal fun submitDocument(token: String, userId: Int, type: String, number: String) {
    val scan = onboardingCall(token, "POST", "v1/onboarding/documents", MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("customer_id", "$userId")
        .addFormDataPart("file", "$type.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build())
    onboardingCall(token, "POST", "v1/onboarding/documents/submit", json(
        """{"submittedDocuments":[{"doc_tag":"IDENTITY","type":"$type","doc_number":"$number","attachments":[$scan]}]}"""))
}

/** The customer's registration submitted (email verified, PAN and Aadhaar given, agreement signed): the later steps open. */
internal fun submitRegistration(token: String, userId: Int, email: String) {
    verifyEmail(token, userId, email)
    submitDocument(token, userId, "PAN", "ABCDE1234F")
    submitDocument(token, userId, "AADHAAR", "234567890123")
    onboardingCall(token, "POST", "v1/onboarding/documents/submit", json("""{"submittedDocuments":[{"doc_tag":"E_CONTRACT","type":"DEFAULT_USER"}]}"""))
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class OnboardingHubTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** The hub of a logged-in customer shows each step as the server's onboarding state has it, down to the FAQ row. */
    @Test
    fun hubListsStepsFromServerState() {
        val activity = openHub(app)
        val adapter = activity.findViewById<RecyclerView>(R.id.onBoardingRecyclerView).adapter as GroupAdapter<*>
        fun step(title: String) = (0 until adapter.itemCount).map { adapter.getItem(it) }
            .filterIsInstance<OnBoardingProcessItem>().single { it.title == title }

        // registration started (the phone is verified), not yet submitted: the later steps stay locked
        val identity = StandIn.await { step("Register your subscription").takeIf { !it.viewState.isLoading && it.viewState.isPending } }
        assertEquals("Continue", identity.viewState.buttonText)
        assertTrue(step("Upload Address Proof").viewState.isLocked)
        assertTrue(step("Pay First Month Rent").viewState.isLocked)
        assertTrue(step("Additional Questions").viewState.isLocked)
        // a locked step, tapped, tells the customer why it is locked
        val locked = StandIn.await {
            views(activity.findViewById(R.id.onBoardingRecyclerView)).firstOrNull {
                it.id == R.id.rootView && it.findViewById<TextView>(R.id.ProcessTitle).text.toString() == "Upload Address Proof"
            }
        }
        locked.performClick()
        StandIn.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.dismissButton) != null } }
        val progress = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<OnBoardingProgressItem>().single()
        assertTrue(progress.progress > 0)

        // the last row, the FAQ, is drawn and opens the registration FAQs
        val faq = StandIn.await { views(activity.findViewById(R.id.onBoardingRecyclerView)).firstOrNull { it.id == R.id.helpTv && it.isShown } }
        faq.performClick()
        val next = StandIn.nextActivity(activity)
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.home-rentals.example/registration/faqs", next.getStringExtra("WEB_URL"))
    }

    /** Once the registration is submitted, the survey opens from the hub and submits every answer; the step is then complete. */
    @Test
    fun surveySubmitsAnswers() {
        submitRegistration("panem-32-meera", 32, "meera.rao@example.com")
        app.appState.updateUser(User(id = 32, sessionToken = SessionToken(token = "panem-32-meera"), isLoggedIn = true))
        val intent = proceedFromHub(openHub(app), "Additional Questions")
        assertEquals(SurveyQuestionsActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SurveyQuestionsActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<View>(R.id.submitSurveyQuestions)

        fun option(text: String): CompoundButton = StandIn.await {
            views(activity.findViewById<RecyclerView>(R.id.surveyRecyclerView))
                .filterIsInstance<CompoundButton>().firstOrNull { it.text.toString() == text }
        }
        option("Family").performClick()
        // one question still open: nothing to submit yet
        assertEquals(View.GONE, submit.visibility)
        option("Bedroom").performClick()
        option("Kitchen").performClick()
        assertEquals(View.VISIBLE, submit.visibility)
        submit.performClick()

        StandIn.await { activity.isFinishing.takeIf { it } }
        val survey = LegacyApi.create(CiaService::class.java).getOnBoarding().blockingFirst().surveyStatus
        assertEquals("COMPLETE", survey.status)
    }
}
