package com.brabevex.android.address

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Preferences
import com.google.gson.JsonParser
import com.mappls.sdk.services.api.StandInPlaces
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The address module's place picker: search a place (the Mappls stand-in knows the places a test registers), drop the pin, save. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AddressPlacePickerTest {
    companion object {
        // Keep Firebase sessions' own coroutine failures out of the compose rule's test scope.
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    private val token = "panem-31-ravi"

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        // User 31 has no saved address.
        app.appState.updateUser(User(sessionToken = SessionToken(token = token), isLoggedIn = true, id = 31, contactNo = "9800000031"))
        Preferences.cityId = 1
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
        StandInPlaces.clear()
    }

    private fun cart() = OkHttpClient().newCall(
        Request.Builder().url(StandIn.server.url() + "api/v1/carts?cityId=1&pincode=560001").header("x-panem-token", token).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["cart"].asJsonObject }

    /** Waits, running compose frames (the fragments' effects run on them), until [read] gives a value. */
    private fun <T> until(read: () -> T?): T {
        var value: T? = null
        compose.waitUntil(120_000) { shadowOf(Looper.getMainLooper()).idle(); value = read(); value != null }
        return value!!
    }

    /** The address buttons draw no label: the widest clickable node without text. */
    private fun waitText(text: String) =
        compose.waitUntil(120_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** A user without saved addresses checks out: search a place, the pin drops on it, the new address is saved and set on the cart. */
    @Test
    fun searchedPlaceIsPinnedSavedAndSetOnTheCart() {
        StandInPlaces.add("LKV123", "Lake View Apartments", "Lake View Apartments", "Indiranagar", "Bengaluru", "560034", 12.9716, 77.6412)
        val cartId = cart()["id"].asString
        val picked = mutableListOf<Int>()
        var completed = false
        AddressModule.launch(app, 1, object : AddressListener {
            override fun onAddressIdCreationOrSelectionSuccess(addressId: Int, address: String, cityId: Int, pincode: Int) {
                picked += addressId
            }
            override fun onAddressIdCreationFailure() {}
            override fun onAddressFlowCompletionSuccess() { completed = true }
        }, cartId = cartId)
        val activity = Robolectric.buildActivity(AddressActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(activity)[AddressViewModel::class.java]

        // No saved address: the place picker opens; its bar opens the search.
        waitText("Search my location")
        compose.onNodeWithText("Search my location").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Lake View")
        waitText("Lake View Apartments")
        compose.onNodeWithText("Lake View Apartments").performClick()

        // The pin sits on the place: its address and a served pincode enable the confirm button.
        compose.waitUntil(120_000) { compose.onAllNodes(hasText("560034", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        until { viewModel.pincodeData.value as? UiState.Success }
        compose.onNodeWithText("Confirm Location", ignoreCase = true).performClick()

        waitText("Personal Information")
        compose.onNodeWithText("Floor").performTextInput("2")
        compose.onNodeWithText("Apt/ House No.").performTextInput("14B")
        compose.onNodeWithText("Apartment/House Name").performTextInput("Lake View Apartments")
        compose.onNodeWithText("Locality/ Road/ Area").performTextInput("100 Feet Road")
        compose.onNodeWithText("Apartment").performScrollTo().performClick()
        compose.onNodeWithText("Available").performScrollTo().performClick()
        compose.onNodeWithText("Name").performTextInput("Ravi")
        compose.onNodeWithText("Contact Number").performTextInput("9800000031")
        compose.onNodeWithText("Proceed", ignoreCase = true).performClick()

        until { picked.singleOrNull() }
        until { completed.takeIf { it } }
        val saved = picked.single()
        assertEquals(saved, cart()["shippingAddressDetails"].asJsonObject["id"].asInt)
    }
}
