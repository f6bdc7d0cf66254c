/*
 * Drives the KYC flow from start to finish against the StandIn server. A logged-in user is set on
 * the app state, the Unlmtd event listener is asked for KYC, and the activity it starts is built
 * from the captured intent. Each test then polls the Compose tree, idling the main looper on every
 * poll, and taps through the steps the server sends back, checking each refusal and each next
 * step. Launched controllers are kept in a list so that tearDown can destroy them and clear the
 * user, and close takes one out early. kycStep posts steps straight to the server, changing its
 * state behind the open screen.
 */
package com.brabevex.android.dastavez

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.zenith.network.Unlmtd
import java.io.ByteArrayInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class KycTest {
    companion object {
        init {
            // Set in the companion's init so the property holds before any instance exists, and so
            // before the compose rule is created.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Every controller that launchKyc builds, destroyed in order by tearDown unless close has
     * already taken it out.
     */
    private val opened = mutableListOf<ActivityController<KycActivity>>()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        // Clears the user so the next test starts logged out.
        app.appState.updateUser(null)
    }

    private fun logIn(id: Int, token: String) =
        app.appState.updateUser(User(id = id, sessionToken = SessionToken(token = token), isLoggedIn = true))

    /** As the Unlmtd screens ask for KYC: the app's listener launches the module, which starts its activity. */
    private fun launchKyc(): KycActivity {
        // The !! fails the test if the app has not registered its listener.
        Unlmtd.unlmtdEventListener!!.onKycRequest()
        val intent = StandIn.await { started { it.component?.className == KycActivity::class.java.name } }
        // setup() takes the activity through create, start and resume, so its compose content is
        // on screen when this returns.
        return Robolectric.buildActivity(KycActivity::class.java, intent).setup().also { opened += it }.get()
    }

    /**
     * indexOfFirst gives -1 for an activity that is not in the list, and removeAt then throws, so
     * only activities from launchKyc can be closed; removing it keeps tearDown from destroying it
     * a second time.
     */
    private fun close(activity: KycActivity) = opened.removeAt(opened.indexOfFirst { it.get() == activity }).pause().stop().destroy()

    /** Waits, running compose frames, until [read] gives a value. */
    private fun <T> until(read: () -> T?): T {
        var value: T? = null
        // Each poll first runs the main looper's queued work, so posted results reach the UI
        // before read looks; waitUntil gives up with an exception after 120 seconds.
        compose.waitUntil(120_000) { shadowOf(Looper.getMainLooper()).idle(); value = read(); value != null }
        // The wait only ends once read has returned a non-null value, so the !! holds.
        return value!!
    }

    /**
     * Substring matching, so a node counts if its text contains text anywhere.
     */
    private fun waitText(text: String) =
        compose.waitUntil(120_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        // Waits first, because performClick fails at once on a node that is not there yet.
        waitText(text)
        compose.onNodeWithText(text, substring = true).performClick()
    }

    @Test
    fun launchOpensTheFirstStepTheServerNames() {
        logIn(31, "panem-31-ravi")
        launchKyc()
        waitText("We would love to stay in touch")
        // The first step shows the logged-in user's email as the server names it.
        compose.onNodeWithText("ravi@example.com").assertExists()
        compose.onNodeWithText("SEND OTP").assertExists()
    }

    @Test
    fun kycWalksEveryStepTheServerSendsUpToScheduling() {
        logIn(7, "panem-7-asha")
        var kyc = launchKyc()

        // Email OTP: a wrong code shows the error, the right one moves on.
        tap("SEND OTP")
        waitText("VERIFY")
        // The code the server issued for that address, read back from StandIn.server.
        val otp = StandIn.await { StandIn.server.lastOtp("asha@example.com") }
        // onNode fails if more than one node can take text, so each step must show exactly one
        // field.
        val field = compose.onNode(hasSetTextAction())
        // Picks a code that differs from the real one: if the OTP is "0000" it types "1111",
        // otherwise it types "0000".
        field.performTextInput(if (otp == "0000") "1111" else "0000")
        tap("VERIFY")
        waitText("Something went wrong")
        // Without clearing, the right code would be appended to the wrong one.
        field.performTextClearance()
        field.performTextInput(otp)
        tap("VERIFY")

        // PAN: the server checks its form.
        waitText("Enter your PAN")
        // Ten characters ending in a digit, which the server refuses; the value typed next ends in
        // a letter.
        compose.onNode(hasSetTextAction()).performTextInput("ABCDE12345")
        tap("I confirm that this PAN is mine")
        tap("SUBMIT")
        waitText("Something went wrong")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("ABCDE1234F")
        tap("SUBMIT")

        // Contract: the box at the start of the consent line, then submit.
        waitText("I have read and accepted")
        // The offset is relative to the node's bounds: four pixels in from its left edge, at half
        // its height, so the tap lands on the box and not on the linked text.
        compose.onNodeWithText("I have read and accepted", substring = true).performTouchInput { click(Offset(4f, height / 2f)) }
        tap("SUBMIT")

        waitText("What do you do?")
        tap("Self-employed")
        tap("SUBMIT")

        // ID capture needs the device camera, which the capture SDK reports as unavailable here.
        waitText("Verify your identity")
        tap("Passport")
        waitText("Failure in the front of ID uploaded")

        // Opened again, the step offers DigiLocker: its page hands back to the KYC server's address.
        close(kyc)
        kyc = launchKyc()
        tap("Aadhaar via DigiLocker")
        // Searches the window's view tree depth-first until the step's WebView is attached.
        val webView = until { kyc.window.decorView.find(WebView::class.java) }
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://api.digitallocker.gov.in/"))
        // Calls the client as the WebView would on a redirect, handing the app the address with a
        // granted code.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect("https://kyc.example/api/v1/kyc/digilocker?code=granted"))

        // Self-employed: the server asks for a business proof (a photo from the gallery and a name).
        waitText("A few more documents")
        // Choosing the proof shows its form; its photo tile is then matched as a clickable node
        // that is not the text field and does not wrap the SUBMIT button, beside the GST
        // certificate label, and the unmerged tree keeps the tile and its label as separate nodes.
        tap("Business proof")
        // The photo tile above its label opens the picker sheet.
        compose.onNode(hasClickAction() and !hasSetTextAction() and !hasAnyDescendant(hasText("SUBMIT")) and
            hasAnySibling(hasText("GST certificate")), useUnmergedTree = true).performClick()
        tap("Gallery")
        // The gallery hands back a photo of its own.
        val photo = Uri.parse("content://media/picker/0/gst.jpg")
        // Gives the content resolver 64 bytes to return for that URI, so the screen can open the
        // photo it is handed.
        shadowOf(kyc.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(kyc).nextStartedActivityForResult.intent
        // Delivers RESULT_OK with the photo URI to the request the picker was started with.
        shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        compose.onNode(hasSetTextAction()).performTextInput("Meera Crafts")
        tap("SUBMIT")

        // Under review: the delivery waiting for a date opens the schedules link.
        waitText("Your documents are under review")
        tap("SCHEDULE DELIVERY")
        val link = until { started { it.action == Intent.ACTION_VIEW } }
        // Only the two ends are checked, so the delivery id between them may be any value.
        assertTrue(link.dataString!!.startsWith("brabevex://my/schedules?id="))
        assertTrue(link.dataString!!.endsWith("&type=DELIVERY"))
    }

    @Test
    fun aStepAlreadyTakenElsewhereShowsTheFailure() {
        // kycStep always sends user 32's token, so this test must log in as user 32.
        logIn(32, "panem-32-meera")
        val email = "meera.rao@example.com"
        // The email, OTP and PAN steps are done through the API before launch, so the screen opens
        // on the contract.
        kycStep("email/otp", "{}")
        kycStep("email/verify", """{"email_id":"$email","code":"${StandIn.server.lastOtp(email)}"}""")
        kycStep("pan", """{"pan":"ABCDE1234F"}""")
        var kyc = launchKyc()

        // Signed from another device while the contract is open: this accept is refused.
        waitText("I have read and accepted")
        // Accepts the contract on the server after the screen has shown it, so the app's own
        // accept is refused.
        kycStep("contract", "{}")
        compose.onNodeWithText("I have read and accepted", substring = true).performTouchInput { click(Offset(4f, height / 2f)) }
        tap("SUBMIT")
        waitText("Something went wrong")

        // The same for the occupation.
        close(kyc)
        kyc = launchKyc()
        waitText("What do you do?")
        // Same race: the server records the occupation before the tap.
        kycStep("occupation", """{"occupation":"Self-employed"}""")
        tap("Self-employed")
        tap("SUBMIT")
        waitText("Something went wrong")
    }

    /**
     * Posts one step as JSON and closes the response unread; its status is not checked.
     */
    private fun kycStep(step: String, json: String) = OkHttpClient().newCall(Request.Builder().url(StandIn.server.url() + "api/v1/kyc/$step")
        .header("x-panem-token", "panem-32-meera").post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()

    /**
     * A main-frame GET redirect to url, in the shape shouldOverrideUrlLoading takes.
     */
    private fun redirect(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The first activity started since the last look that matches (the app and its activities share one list). */
    private fun started(matches: (Intent) -> Boolean): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches)

    /**
     * Returns this view if it is an instance of type, otherwise the first match among its children
     * in index order, searched depth-first; null if none.
     */
    private fun <V : View> View.find(type: Class<V>): V? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }
}
