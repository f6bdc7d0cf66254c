/*
 * Drives the registration screen the way a customer reaches it, from the onboarding hub's
 * registration step, and checks both what the form shows and what the server's onboarding state
 * records afterwards. A test first seeds another customer's server state with the package's
 * onboarding helpers, then switches the app to that customer with logIn, and only then calls
 * open(), so the hub and the form read the seeded state. Views are found by walking the
 * registration list after giving it a fixed, tall layout. Screens started for a result are built
 * by hand and their results fed back with receiveResult.
 */
package com.brabevex.android.onboarding

import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import android.Manifest
import android.hardware.Camera
import com.brabevex.android.camera.CameraActivity
import com.brabevex.android.onboarding.common.ImagePreviewActivity
import com.brabevex.android.onboarding.common.item.ImagePreviewItem
import com.brabevex.android.onboarding.registration.econtract.EcontractActivity
import com.xwray.groupie.GroupAdapter
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.login.otp.OtpActivity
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
        // Customer 7 is the default, and tests that seed another customer's state switch to that
        // customer with logIn before opening the hub.
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
    }

    @After
    fun logOut() {
        app.appState.updateUser(null)
    }

    /**
     * Replaces the logged-in user, so it must run after that customer's server state is seeded and
     * before open(), which goes through the hub.
     */
    private fun logIn(id: Int, token: String) =
        app.appState.updateUser(User(id = id, sessionToken = SessionToken(token = token), isLoggedIn = true))

    /** From the onboarding hub's registration step: with the onboarding and user types it fetched. */
    private fun open(): RegistrationActivity {
        // proceedFromHub only answers the intent the hub started, because Robolectric does not
        // launch it, so the registration is built here from that intent.
        val intent = proceedFromHub(openHub(app), "Register your subscription")
        assertEquals(RegistrationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun shown(activity: RegistrationActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.regList)
        // Measuring exactly 1080 by 6000 pixels and laying out to match makes the RecyclerView
        // bind as many rows as fit that tall window, so steps below the first screenful have views
        // to find. The layout is redone on every call because expanding a step changes the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return views(list).filter { it.isShown }
    }

    /** Opens the step whose header starts with [title]; answers its row once drawn. */
    private fun expand(activity: RegistrationActivity, title: String, row: Int): View {
        StandIn.await {
            shown(activity).firstOrNull { it.id == R.id.headerTitle && (it as TextView).text.startsWith(title) }
        }.performClick()
        // Answers the parent of the first shown view with id [row] whose parent is also shown, so
        // callers look up the step's other views inside it, and it waits until the header click
        // has drawn that row.
        return StandIn.await { shown(activity).firstOrNull { it.id == row && (it.parent as View).isShown }?.parent as View? }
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
        // takeIf answers null until a full second of wall-clock time has passed, well past the
        // field's pause, and the await waits through those nulls.
        StandIn.await { true.takeIf { System.currentTimeMillis() > typed } }
        // The input's parent is the email row, which holds the verify button and the error text
        // that the tests look up.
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
        // Waiting for the server's OTP for this address shows the send reached the server, not
        // only that the screen changed.
        StandIn.await { StandIn.server.lastOtp("asha.new@example.com") }
    }

    /** A malformed email is refused by the form itself: an error shows and nothing reaches the server. */
    @Test
    fun malformedEmailIsRefused() {
        val activity = open()
        val row = typeEmail(activity, "asha.new@example")
        // The error must show before verify is tapped, so the refusal checked below comes from the
        // form's own check.
        StandIn.await { row.findViewById<TextView>(R.id.fieldError).takeIf { it.isShown && it.text.isNotEmpty() } }
        row.findViewById<Button>(R.id.verifyButton).performClick()
        // The looper is idled, then half a second is left for any background request, then the
        // looper is idled again to run what that work posted, so a request, had one been made,
        // would land before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(StandIn.server.lastOtp("asha.new@example"))
    }

    /** The agreement opens from the registration; "send me a copy" has the server mail it, and the accepted agreement is signed. */
    @Test
    fun agreementIsMailedAndSigned() {
        // The verified email is the address the mail dialog names below, so it is seeded before
        // the form opens.
        verifyEmail("panem-31-ravi", 31, "ravi@example.com")
        logIn(31, "panem-31-ravi")
        val activity = open()
        val agreementRow = expand(activity, "Sign Subscription Agreement", R.id.iAgreeCheck)
        // The name header starts the agreement screen for a result, which is taken from the
        // activity's shadow and then built here.
        agreementRow.findViewById<View>(R.id.nameHeader).performClick()
        val toAgreement = StandIn.await { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(EcontractActivity::class.java.name, toAgreement.intent.component!!.className)
        val agreement = Robolectric.buildActivity(EcontractActivity::class.java, toAgreement.intent).setup().get()
        // sendMeACopy sets the agreement screen's result. Passing that result back with
        // receiveResult makes the registration show the mailed message in a dialog.
        agreement.findViewById<Button>(R.id.sendMeACopy).performClick()
        shadowOf(activity).receiveResult(toAgreement.intent, shadowOf(agreement).resultCode, shadowOf(agreement).resultIntent)
        val mailed = StandIn.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dgTxtMsg)?.text?.toString() }
        assertEquals("A copy of subscription agreement has been mailed to ravi@example.com.", mailed)

        StandIn.await { shown(activity).firstOrNull { it.id == R.id.submitButton && it.isEnabled } }.performClick()
        // The server is polled until the eContract status reads SIGNED, so the check holds however
        // late the submit request lands.
        StandIn.await {
            onboardingCall("panem-31-ravi", "GET", "v1/onboarding")["registrationStatus"].asJsonObject["eContract"]
                .asJsonObject.takeIf { it["status"].asString == "SIGNED" }
        }
    }

    /** A PAN scan taken with the camera from the registration is uploaded; submitted with the number, the server keeps that photo. */
    @Test
    fun cameraScanIsUploadedAndSubmitted() {
        verifyEmail("panem-32-meera", 32, "meera.rao@example.com")
        logIn(32, "panem-32-meera")
        val activity = open()
        expand(activity, "PAN", R.id.addMoreDoc).findViewById<View>(R.id.addMoreDoc).performClick()
        StandIn.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.galleryPicker) }.performClick() // the camera's picker
        val toCamera = StandIn.await { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(CameraActivity::class.java.name, toCamera.intent.component!!.className)

        // the device: a back camera, the permission granted
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // A back camera and the camera permission are in place before the camera screen is built,
        // so it has a camera to open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, toCamera.intent).setup().get()
        camera.findViewById<View>(R.id.button_capture).performClick()
        // Capturing shows a confirm button, and confirming makes the camera finish with the photo
        // file under FILEPATH.
        StandIn.await { camera.findViewById<View>(R.id.button_ok_question) }.performClick()
        StandIn.await { camera.isFinishing.takeIf { it } }
        val photo = shadowOf(camera).resultIntent.getSerializableExtra("FILEPATH") as File
        shadowOf(activity).receiveResult(toCamera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)

        // uploaded, then submitted with the number
        StandIn.await { shown(activity).firstOrNull { it.id == R.id.completed } }
        val pan = shown(activity).first { it.id == R.id.addMoreDoc }.parent as View
        pan.findViewById<EditText>(R.id.inputField).setText("ABCDE1234F")
        val typed = System.currentTimeMillis() + 1000 // the field reports what was typed once typing pauses (300 ms)
        StandIn.await { true.takeIf { System.currentTimeMillis() > typed } }
        pan.findViewById<Button>(R.id.verifyButton).performClick()
        // Polls the server until the requirement whose first oneOf type is PAN reads SUBMITTED.
        val kept = StandIn.await {
            onboardingCall("panem-32-meera", "GET", "v1/onboarding")["registrationStatus"].asJsonObject["documents"].asJsonObject["requirements"]
                .asJsonArray.map { it.asJsonObject }.first { it["oneOf"].asJsonArray[0].asString == "PAN" }.takeIf { it["status"].asString == "SUBMITTED" }
        }
        assertEquals("ABCDE1234F", kept["document_number"].asString)
        val key = kept["files"].asJsonArray.single().asJsonObject["key"].asString
        // The document stored under that key must hold the exact bytes of the captured photo.
        assertEquals(photo.readBytes().toList(), StandIn.server.onboardingDocument(key).toList())
    }

    /** A document under review opens from the registration in the preview, one page per scan the server keeps. */
    @Test
    fun submittedScanOpensInThePreview() {
        verifyEmail("panem-31-ravi", 31, "ravi@example.com")
        // Submitting Aadhaar before opening leaves that document under review with a single
        // uploaded scan.
        submitDocument("panem-31-ravi", 31, "AADHAAR", "234567890123")
        logIn(31, "panem-31-ravi")
        val activity = open()
        // a document under review shows opened, with its scans
        StandIn.await { shown(activity).firstOrNull { it.id == R.id.imageView2 } }.performClick()
        val next = StandIn.nextActivity(activity)
        assertEquals(ImagePreviewActivity::class.java.name, next.component!!.className)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, next).setup().get()

        val adapter = preview.findViewById<RecyclerView>(R.id.imagePreviewList).adapter as GroupAdapter<*>
        val pages = (0 until adapter.itemCount).map { (adapter.getItem(it) as ImagePreviewItem).imageUrl }
        val kept = onboardingCall("panem-31-ravi", "GET", "v1/onboarding")["registrationStatus"].asJsonObject["documents"].asJsonObject["requirements"]
            .asJsonArray.map { it.asJsonObject }.first { it["oneOf"].asJsonArray[0].asString == "AADHAAR" }["files"].asJsonArray
            .map { it.asJsonObject.let { f -> "https://docs.example/api/v2/onboarding/document/${f["bucket"].asString}/${f["key"].asString}" } }
        // The pages must match the server's files in order, each file turned into a URL from its
        // bucket and key.
        assertEquals(kept, pages)
        // submitDocument uploads one scan, so the counter reads page 1 of 1.
        assertEquals("1/1", preview.findViewById<TextView>(R.id.textView4).text.toString())
    }

    /** A document picked from the registration that can no longer be read is reported. */
    @Test
    fun aPickedFileThatCannotBeReadIsReported() {
        val activity = open()
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT), 45632)
        // Nothing the test's content resolver can open sits behind this content URI, so reading
        // the picked file fails and the registration reports the failure with a toast.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/picker/0/gone.pdf")))
        StandIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Failed to read the picked file, please try again" } }
    }
}
