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

    private fun post(path: String, body: String): JSONObject {
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return JSONObject(it.body!!.string()) }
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
        val phone = "97" + (System.nanoTime() % 100000000 + next++).toString().padStart(8, '0')
        post("v1/users/verify-account", """{"account":"$phone"}""")
        post("v1/users/verify-otp", """{"account":"$phone","otp":"${StandIn.server.lastOtp(phone)}"}""")
        val answer = post("v1/users/register", """{"email_id":"u$phone@mail.example","contact_no":"$phone","name":"Tester"}""")
        val json = answer.getJSONObject("data").getJSONObject("user")
        val user = User(id = json.getInt("id"), firstName = "Tester", contactNo = phone, isLoggedIn = true,
            sessionToken = SessionToken(token = json.getJSONObject("session_token").getString("token")))
        app.appState.updateLocation(560001, 1)
        app.appState.updateUser(user)
        return user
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
