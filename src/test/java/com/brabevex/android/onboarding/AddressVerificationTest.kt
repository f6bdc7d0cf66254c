// In the search screen's package: the test stands in for a picked suggestion through its package-private startMapsActivity.
package com.brabevex.android.onboarding.address.gpspindrop

import android.app.Activity
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.onboarding.address.AddressVerificationActivity
import com.brabevex.android.onboarding.openHub
import com.brabevex.android.onboarding.proceedFromHub
import com.brabevex.android.onboarding.submitRegistration
import com.google.android.gms.maps.model.LatLng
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

/**
 * Address verification from the onboarding hub's address step: edit the address, pin it
 * (search screen -> map -> confirm), agree and submit; the server keeps the address and puts the
 * step under review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AddressVerificationTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** The onboarding as the server keeps it. */
    private fun onboarding(): JsonObject = OkHttpClient().newCall(
        Request.Builder().url(StandIn.server.url() + "api/v1/onboarding").header("x-panem-token", "panem-7-asha").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    @Test
    fun pinnedAddressIsSubmittedAndKept() {
        // The registration submitted, the hub's address step opens it with the onboarding and user types it read.
        submitRegistration("panem-7-asha", 7, "asha@example.com")
        val intent = proceedFromHub(openHub(app), "Upload Address Proof")
        assertEquals(AddressVerificationActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AddressVerificationActivity::class.java, intent).setup().get()
        StandIn.await { screen.findViewById<TextView>(R.id.savedAddress)?.text?.takeIf { it.contains("MG Road") } }
        assert(screen.findViewById<TextView>(R.id.consentText).text.contains("I declare"))

        screen.findViewById<TextView>(R.id.editAddress).performClick()
        StandIn.await { screen.findViewById<View>(R.id.addressField)?.takeIf { it.isShown } }
        screen.findViewById<EditText>(R.id.addressField).setText("4th floor, 80 Feet Road, Koramangala")

        // Pin it: the search screen opens for the address's city.
        screen.findViewById<TextView>(R.id.pickOnMap).performClick()
        val toSearch = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddressSearchActivity::class.java.name, toSearch.intent.component!!.className)
        assertEquals(1, toSearch.intent.getSerializableExtra("city_id"))
        // Not created here: its Google Places client (places 6.1.0) needs Java 21's java.lang.MatchException, which this
        // JVM 17 host lacks, and Google's server is out of reach. A picked suggestion is what it hands to the map.
        val search = Robolectric.buildActivity(AddressSearchActivity::class.java, toSearch.intent).get()
        search.startMapsActivity(LatLng(12.9352, 77.6245), 1)
        val toMap = shadowOf(search).nextStartedActivityForResult
        assertEquals(AddressMapsActivity::class.java.name, toMap.intent.component!!.className)
        val map = Robolectric.buildActivity(AddressMapsActivity::class.java, toMap.intent).setup().get()
        map.findViewById<Button>(R.id.saveButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)

        // The pin travels back through the search screen to the verification screen.
        shadowOf(search).receiveResult(toMap.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        assert(search.isFinishing)
        shadowOf(screen).receiveResult(toSearch.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        screen.findViewById<Button>(R.id.consentButton).performClick()

        val step = StandIn.await {
            onboarding()["addressVerificationStatus"].asJsonObject.takeIf { it["status"].asString == "REVIEW_PENDING" }
        }
        val kept = step["delivery_address"].asJsonObject
        assertEquals("4th floor, 80 Feet Road, Koramangala", kept["address"].asString)
        assertEquals("560001", kept["pincode"].asString)
        assertEquals(12.9352, kept["latitude"].asDouble, 1e-6)
        assertEquals(77.6245, kept["longitude"].asDouble, 1e-6)
        assertEquals("OWNER", step["documents"].asJsonObject["requirements"].asJsonArray[0].asJsonObject["owner_type"].asString)
    }
}
