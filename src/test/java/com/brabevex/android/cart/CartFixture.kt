package com.brabevex.android.cart

import com.brabevex.android.AgoraApplication
import com.brabevex.android.util.Preferences
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Cart test set-up: a newly registered user (own cart) and items put in it through the app's cart client. */
object CartFixture {
    private var next = 0
    private val http = OkHttpClient()

    private fun post(path: String, body: String): JSONObject = call("POST", path, null, body)

    private fun call(method: String, path: String, token: String?, body: String? = null): JSONObject {
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path).header("x-pincode", "560001")
            .apply { token?.let { header("x-panem-token", it) } }
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** A new account at the stand-in (not logged in to the app): its id, session token and phone. */
    private fun register(): Triple<Int, String, String> {
        val phone = "97" + (System.nanoTime() % 100000000 + next++).toString().padStart(8, '0')
        post("v1/users/verify-account", """{"account":"$phone"}""")
        post("v1/users/verify-otp", """{"account":"$phone","otp":"${StandIn.server.lastOtp(phone)}"}""")
        val answer = post("v1/users/register", """{"email_id":"u$phone@mail.example","contact_no":"$phone","name":"Tester"}""")
        val json = answer.getJSONObject("data").getJSONObject("user")
        return Triple(json.getInt("id"), json.getJSONObject("session_token").getString("token"), phone)
    }

    /** Each test's start: a clean preferences file. */
    fun prepare(app: AgoraApplication) {
        StandIn.server
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        // Firebase sessions messages its lifecycle service, which has no binder here (bound at the application's
        // start, before any test code); Crashlytics' handler would end the JVM on that failure alone.
        val crashlytics = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) crashlytics?.uncaughtException(t, e)
        }
    }

    /** Registers a new account at the stand-in and logs the app in as it, in Bangalore 560001. */
    fun login(app: AgoraApplication): User {
        StandIn.server
        val (id, token, phone) = register()
        val user = User(id = id, firstName = "Tester", contactNo = phone, isLoggedIn = true, sessionToken = SessionToken(token = token))
        app.appState.updateLocation(560001, 1)
        app.appState.updateUser(user)
        return user
    }

    /** Saves a delivery address in 560001 for the user (the first one is the default); answers its id. */
    fun address(user: User): Int =
        call("POST", "v1/users/addresses", user.sessionToken?.token, """{"name":"Tester","address":"1 MG Road","pincode":560001}""")
            .getJSONObject("data").getJSONObject("deliveryAddress").getInt("id")

    /** Another account buys [quantity] of the product (paid), so less of it is left for this cart. */
    fun soldElsewhere(productId: Int, quantity: Int, tenure: Int? = null) {
        val token = register().second
        val cartId = call("GET", "v1/carts", token).getJSONObject("data").getJSONObject("cart").getLong("id")
        repeat(quantity) {
            call("POST", "v1/carts/$cartId/cartItems", token, """{"id":$productId${tenure?.let { ",\"tenure\":$it" } ?: ""}}""")
        }
        call("PUT", "v1/carts/$cartId", token, """{"shippingAddressId":1,"billingAddressId":1}""")
        val paymentId = call("POST", "v1/carts/$cartId/createPayment", token, "{}")
            .getJSONObject("data").getJSONObject("paymentDetails").getLong("id")
        check(StandIn.server.confirmPayment(paymentId.toString()))
    }

    /** The logged-in user's cart, delivered to its first address, checked out: the payment id (unpaid). */
    fun pay(user: User): String {
        val token = user.sessionToken?.token
        val cartId = call("GET", "v1/carts", token).getJSONObject("data").getJSONObject("cart").getLong("id")
        call("PUT", "v1/carts/$cartId", token, """{"shippingAddressId":1,"billingAddressId":1}""")
        return call("POST", "v1/carts/$cartId/createPayment", token, "{}")
            .getJSONObject("data").getJSONObject("paymentDetails").getLong("id").toString()
    }

    /** Puts (productId, tenure) pairs in the logged-in user's cart; answers the cart id. */
    fun add(vararg items: Pair<Int, Int?>): Int = runBlocking {
        val ds = Furlink.cartNetworkDataSource
        val id = ds.getCart("1", "560001").data!!.cart!!.id!!
        items.forEach { (product, tenure) -> ds.addToCart("1", "560001", id.toString(), product, tenure) }
        id
    }

    /** The cart as the server now holds it. */
    fun serverCart(context: String? = null): CartDataDto = runBlocking {
        Furlink.cartNetworkDataSource.getCart("1", "560001", context).data!!
    }

    /** Waits for the cart screen's next loaded cart. */
    fun loaded(activity: CartActivity): CartDataDto =
        StandIn.await { (activity.viewModel.cartData.value as? UiState.Success)?.data?.takeIf { it.cart != null } }
}
