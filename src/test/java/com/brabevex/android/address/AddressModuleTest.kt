/*
 * Exercises the address module as user 7 in three ways. AddressModule.launch starts
 * AddressActivity for a cart and sets the default address on it. postUserAddress saves or refuses
 * an address by pincode. setMapDataFromLatLng resolves a dropped pin through places registered in
 * StandInPlaces. The cart helper reads the cart straight over HTTP with the session token, so
 * assertions check what the server holds. Registered places are cleared after each test.
 */
package com.brabevex.android.address

import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.address.model.PostAddressData
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.ui.UiState
import com.mappls.sdk.services.api.StandInPlaces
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

@RunWith(RobolectricTestRunner::class)
class AddressModuleTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    private val token = "panem-7-asha"

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateUser(User(sessionToken = SessionToken(token = token), isLoggedIn = true, id = 7, contactNo = "9800000007"))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
        StandInPlaces.clear()
    }

    /**
     * The path is appended to StandIn.server.url(), so that URL must end with a slash. The answer
     * is unwrapped as data.cart, and any missing field throws.
     */
    private fun cart() = OkHttpClient().newCall(
        Request.Builder().url(StandIn.server.url() + "api/v1/carts?cityId=1&pincode=560001").header("x-panem-token", token).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["cart"].asJsonObject }

    @Test
    fun cartCheckoutPicksTheDefaultAddressAndSetsItOnTheCart() {
        val cartId = cart()["id"].asString
        val picked = mutableListOf<Int>()
        var completed = false
        // As CartActivity's checkout launches it: tenant 1, the cart's id.
        AddressModule.launch(app, 1, object : AddressListener {
            override fun onAddressIdCreationOrSelectionSuccess(addressId: Int, address: String, cityId: Int, pincode: Int) {
                picked += addressId
            }
            override fun onAddressIdCreationFailure() {}
            override fun onAddressFlowCompletionSuccess() { completed = true }
        }, cartId = cartId)
        // launch only asks for AddressActivity to start. Robolectric does not run started
        // activities, so the test takes the intent from the application's shadow and builds the
        // activity itself.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AddressActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(AddressActivity::class.java, intent).setup()

        StandIn.await { completed.takeIf { it } }
        // Exactly one selection callback arrives, with address 501.
        assertEquals(listOf(501), picked)
        assertEquals(501, cart()["shippingAddressDetails"].asJsonObject["id"].asInt)
    }

    /** The place picker's save (PinCodeValidationCallback → postUserAddress): a served pincode is saved, another fails. */
    @Test
    fun savingAnAddressKeepsItOnlyForAServedPincode() {
        val viewModel = AddressViewModel()
        // Each save sends the real request and waits until a callback sets result. A success
        // counts as true only when the returned delivery address has the pincode that was sent.
        fun save(pincode: String): Boolean? {
            var result: Boolean? = null
            viewModel.postUserAddress(Furlink.addressNetworkDataSource, 1,
                PostAddressData("Asha", "9800000007", "2", "14B", "Lake View", "Indiranagar", "14B Lake View, 100 Feet Road",
                    "Bengaluru", pincode, 12.97, 77.64, "APARTMENT", 2, true),
                onSuccess = { result = it.deliveryAddress?.pincode == pincode.toInt() },
                onFailure = { result = false })
            return StandIn.await { result }
        }
        assertEquals(true, save("560034"))
        assertEquals(false, save("110001"))
        val saved = StandIn.await {
            var data: com.brabevex.android.network.address.AddressDataDto? = null
            // getUserAddresses suspends, so runBlocking runs it inside the await loop, which
            // repeats while data is null.
            kotlinx.coroutines.runBlocking { data = Furlink.addressNetworkDataSource.getUserAddresses().data }
            data
        }
        // No 110001 entry appears among the saved pincodes, so the refused save left nothing
        // behind.
        assertEquals(listOf(560001, 560034, 560034), saved.deliveryAddresses?.map { it?.pincode })
    }

    /** The place picker's pin (setMapDataFromLatLng): moved due east onto another place, it shows that place. */
    @Test
    fun aPinMovedAlongItsLatitudeShowsTheNewPlace() {
        StandInPlaces.add("LKV123", "Lake View Apartments", "Lake View Apartments", "Indiranagar", "Bengaluru", "560034", 12.9716, 77.6412)
        StandInPlaces.add("HPK456", "Hill Park", "Hill Park", "Domlur", "Bengaluru", "560071", 12.9716, 77.6500)
        val viewModel = AddressViewModel()
        viewModel.setMapDataFromLatLng(12.9716, 77.6412)
        // Waiting for the first place's pincode before moving keeps the second wait from being met
        // by the first result.
        StandIn.await { (viewModel.mapData.value as? UiState.Success)?.data?.pincode?.takeIf { it == "560034" } }
        viewModel.setMapDataFromLatLng(12.9716, 77.6500)
        // Only a pincode other than 560034 ends this wait, so it passes once the view model has
        // resolved the new longitude 77.6500 on the same latitude.
        val moved = StandIn.await { (viewModel.mapData.value as? UiState.Success)?.data?.takeIf { it.pincode != "560034" } }
        assertEquals("560071", moved.pincode)
    }
}
