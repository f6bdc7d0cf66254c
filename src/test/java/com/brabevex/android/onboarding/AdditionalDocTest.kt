/*
 * Drives the additional-documents screen from the onboarding hub, with logged-in user 31 set
 * before each test and cleared after. The form is found by walking the RecyclerView's view tree
 * with all() rather than through the adapter. requirement() reads the server's copy directly over
 * HTTP, so each check of what was kept bypasses the app. One test submits a partial form and then
 * a full one; the other feeds the screen a picked file that cannot be read.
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
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.onboarding.additionaldoc.AdditionalDocActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Additional documents, opened from the onboarding hub's row: the form comes from the server; a
 * required field left empty is refused on the screen; the filled form is submitted and kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AdditionalDocTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * setUp gives the user this same token and requirement() sends it, so both act for user 31.
     */
    private val token = "panem-31-ravi"

    @Before
    fun setUp() {
        // A bare reference to the server property, read before the network is set online.
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        app.appState.updateUser(User(id = 31, sessionToken = SessionToken(token = token), isLoggedIn = true, contactNo = "9800000031"))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /**
     * Only the first requirement of additionalDocStatus is read; the tests expect the form under
     * test to be that one.
     */
    private fun requirement(): JsonObject = OkHttpClient().newCall(
        Request.Builder().url(StandIn.server.url() + "api/v1/onboarding").header("x-panem-token", token).build()
    ).execute().use {
        JsonParser.parseString(it.body!!.string()).asJsonObject["additionalDocStatus"].asJsonObject["requirements"].asJsonArray[0].asJsonObject
    }

    /**
     * A pre-order walk: the root is tested first, then each child in index order. Every call adds
     * to the same out list, so matches come back in layout order.
     */
    private fun <T : View> all(root: View, type: Class<T>, out: MutableList<T> = mutableListOf()): List<T> {
        if (type.isInstance(root)) out += type.cast(root)!!
        if (root is ViewGroup) for (i in 0 until root.childCount) all(root.getChildAt(i), type, out)
        return out
    }

    @Test
    fun emptyRequiredFieldIsRefusedThenFilledFormIsSubmitted() {
        val intent = proceedFromHub(openHub(app), "Additional Documents")
        assertEquals(AdditionalDocActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AdditionalDocActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.add_doc_list)

        // The requirement from the server, opened.
        StandIn.await { all(list, TextView::class.java).firstOrNull { it.text.toString() == "Work details" } }.performClick()
        // Two inputs appear only after the requirement is expanded. inputs[0] is taken as the
        // company name and inputs[1] as the work email, matching the slugs asserted at the end.
        val inputs = StandIn.await { all(list, EditText::class.java).takeIf { it.size == 2 } }

        // Only the company name: refused, nothing reaches the server.
        inputs[0].setText("Acme Rentals")
        all(list, Button::class.java).first { it.id == R.id.submitButton }.performClick()
        // The refusal is shown as a toast, and the test waits for its exact text.
        StandIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Enter all the required details" } }
        // The server still reports NOT_SUBMITTED, so the refused tap sent nothing.
        assertEquals("NOT_SUBMITTED", requirement()["status"].asString)

        // Filled: submitted and kept.
        inputs[1].setText("ravi@acme.example")
        all(list, RadioButton::class.java).first { it.text.toString() == "Salaried" }.performClick()
        all(list, Button::class.java).first { it.id == R.id.submitButton }.performClick()
        // Polls the server itself until the status turns SUBMITTED.
        val kept = StandIn.await { requirement().takeIf { it["status"].asString == "SUBMITTED" } }
        // Maps each element's slug to its value; if a slug were repeated, the later value would
        // win.
        val values = kept["form_elements"].asJsonArray.associate { it.asJsonObject["slug"].asString to it.asJsonObject["value"].asString }
        assertEquals(mapOf("company_name" to "Acme Rentals", "work_email" to "ravi@acme.example", "employment_type" to "Salaried"), values)
    }

    @Test
    fun aPickedFileThatCannotBeReadIsReported() {
        val screen = Robolectric.buildActivity(AdditionalDocActivity::class.java, proceedFromHub(openHub(app), "Additional Documents")).setup().get()
        // The picker hands back a document that can no longer be read.
        screen.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT), 45632)
        // The result is delivered for the intent just started, so it arrives under the same
        // request code; its content Uri points at a file that can no longer be read.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/picker/0/gone.pdf")))
        StandIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Failed to read the picked file, please try again" } }
    }
}
