package com.brabevex.android.payment

import com.brabevex.android.AgoraApplication
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The older payment screens' tests: seed user 7 logged in, online, in Bengaluru, with the app's remote-config defaults. */
object OlderPayFixture {
    private const val TOKEN = "panem-7-asha"

    fun start(app: AgoraApplication) {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateLocation(560001, 1)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        app.appState.updateUser(User(id = 7, firstName = "Asha", identifier = "user-7", isLoggedIn = true,
            sessionToken = SessionToken(token = TOKEN)))
        StandIn.remoteConfig() // the app's defaults (UPI apps and UPI IDs on) have landed
    }

    /** User 7's own call to the stand-in server. */
    fun call(method: String, path: String, body: String? = null): String {
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path).header("x-panem-token", TOKEN)
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** A prepaid-rent payment of one month, as the upfront screen makes it: its id. */
    fun upfrontPayment(): Long = JSONObject(call("POST", "users/user-7/upfront_payments", """{"offer_id":"1"}""")).getLong("payment_id")
}
