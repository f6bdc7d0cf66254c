package com.brabevex.android.zenith

import android.content.Intent
import android.os.Looper
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.routing.RoutingActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.printToString
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The module as the host starts it: online, Bengaluru (city 1), a seed user, and Unlmtd.launch with a link. */
object ZenithFixture {
    fun start(app: AgoraApplication) {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateLocation(560114, 1)
    }

    private val names = mapOf(7 to "asha", 31 to "ravi", 32 to "meera")

    /** Seed user 7 (a lead), 31 (a subscriber awaiting delivery) or 32 (a subscriber with delivered products). */
    fun logIn(app: AgoraApplication, id: Int = 7) {
        app.appState.updateUser(User(id = id, firstName = names.getValue(id).replaceFirstChar { it.uppercase() },
            sessionToken = SessionToken(token = token(id))))
    }

    private fun token(id: Int) = "panem-$id-${names.getValue(id)}"

    /** The user's own call to the server, as the app makes it (Bengaluru). */
    private fun call(id: Int, path: String, method: Request.Builder.() -> Request.Builder): Map<*, *> {
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path)
            .header("x-panem-token", token(id)).header("x-city-id", "1").header("x-pincode", "560114").method().build()
        val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return Gson().fromJson(answer, Map::class.java)
    }

    /** The user's plan choice made beforehand (as the Unlmtd home makes it). */
    fun choosePlan(cityPlanId: Int, id: Int = 7) {
        call(id, "v1/unlmtd/user") { put("""{"cityPlanId":$cityPlanId}""".toRequestBody("application/json".toMediaType())) }
    }

    /** The cart's payment as the checkout makes it, to user 7's address 501: its id. */
    fun createPayment(id: Int = 7): String {
        val body = """{"deliveryAddressId":501}""".toRequestBody("application/json".toMediaType())
        val data = call(id, "v1/unlmtd/carts/create-payment") { post(body) }["data"] as Map<*, *>
        return ((data["payment"] as Map<*, *>)["id"] as Double).toLong().toString()
    }

    fun paymentStatus(paymentId: String, id: Int = 7): Any? =
        ((call(id, "v1/unlmtd/carts/payments/$paymentId/summary") { get() }["data"] as Map<*, *>)["summary"] as Map<*, *>)["paymentStatus"]

    /** One of a product put in the user's cart beforehand. */
    fun addToServerCart(productId: Int, cityPlanId: Int, id: Int = 7) {
        val body = """{"cityPlanId":$cityPlanId,"productId":$productId,"cityId":1,"pincode":560114}"""
        call(id, "v1/unlmtd/carts/add") { post(body.toRequestBody("application/json".toMediaType())) }
    }

    private fun serverSubscription(id: Int): Map<*, *>? =
        ((call(id, "v1/unlmtd/subscriptions") { get() }["data"] as Map<*, *>)["subscriptionPlans"] as List<*>).firstOrNull() as Map<*, *>?

    /** The state of the user's subscription plan on the server. */
    fun serverSubscriptionState(id: Int): String? = serverSubscription(id)?.get("subscriptionPlanState") as String?

    /** The names of the products the user's subscription holds on the server. */
    fun serverSubscriptionProducts(id: Int): List<String> =
        (serverSubscription(id)?.get("subscriptionProducts") as List<*>).flatMap { (it as Map<*, *>)["products"] as List<*> }
            .map { (it as Map<*, *>)["name"] as String }

    /** The server's DIY cart of the user's subscription plan: product id -> action (PICKUP / DELIVERY). */
    fun serverDiyCart(id: Int, subscriptionPlanId: Int): Map<Int, String> =
        ((call(id, "v1/unlmtd/carts?subscriptionPlanId=$subscriptionPlanId") { get() }["data"] as Map<*, *>)["cartItems"] as List<*>)
            .map { it as Map<*, *> }.associate { ((it["product"] as Map<*, *>)["productId"] as Double).toInt() to it["action"] as String }

    /** The server's order requests of the user's subscription: title -> status. */
    fun serverOrders(id: Int, planId: Int): Map<String, String> {
        val orders = call(id, "v1/unlmtd/orders?planId=$planId") { get() }["data"] as Map<*, *>
        return ((orders["pendingOrders"] as List<*>) + (orders["pastOrders"] as List<*>)).map { it as Map<*, *> }
            .associate { it["title"] as String to it["status"] as String }
    }

    /** The server's cart of the user as CartResponse JSON (service packs and payment id too). */
    fun serverCartData(id: Int = 7): Map<*, *> = call(id, "v1/unlmtd/carts?cityPlanId=") { get() }["data"] as Map<*, *>

    /** The user's products taken out of the server's cart, as the cart's remove does (a test starts from an empty cart). */
    fun emptyServerCart(id: Int = 7) {
        (serverCartData(id)["cartItems"] as List<*>).map { it as Map<*, *> }.forEach {
            val body = """{"cartItemId":${(it["id"] as Double).toInt()},"quantity":${(it["quantity"] as Double).toInt()}}"""
            call(id, "v1/unlmtd/carts/remove") { delete(body.toRequestBody("application/json".toMediaType())) }
        }
    }

    /** The server's cart of the user: product id -> quantity. */
    fun serverCart(id: Int = 7): Map<Int, Int> {
        val cart = serverCartData(id)
        return (cart["cartItems"] as List<*>).map { it as Map<*, *> }
            .associate { ((it["product"] as Map<*, *>)["productId"] as Double).toInt() to (it["quantity"] as Double).toInt() }
    }

    /** Unlmtd.launch starts zenith routing with the link; routing posts the meta and hands the link on: that next screen. */
    fun route(app: AgoraApplication, deeplink: String, compose: ComposeTestRule? = null): Intent {
        Unlmtd.launch(deeplink = deeplink)
        val routingIntent = shadowOf(app).nextStartedActivity
        assertEquals(RoutingActivity::class.java.name, routingIntent.component?.className)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, routingIntent).setup()
        val next = if (compose == null) StandIn.nextActivity(routing.get()) else next(app, compose)
        routing.pause().stop().destroy()
        return next
    }

    /** Waits for a node showing text; on a time-out prints the screen's tree. */
    /** Waits for done under a compose rule: its clock drives the screens, the main looper the app's callbacks. */
    fun until(compose: ComposeTestRule, timeoutMs: Long = 120_000, done: () -> Boolean) =
        compose.waitUntil(timeoutMs) { shadowOf(Looper.getMainLooper()).idle(); done() }

    fun waitText(compose: ComposeTestRule, text: String, timeoutMs: Long = 120_000) {
        try {
            until(compose, timeoutMs) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            runCatching {
                val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
                roots.fetchSemanticsNodes().indices.forEach { println(roots[it].printToString(Int.MAX_VALUE)) }
            }
            println("toast: " + ShadowToast.getTextOfLatestToast())
            throw e
        }
    }

    /** The next screen started, under a compose rule (its clock drives the screens' effects). */
    fun next(app: AgoraApplication, compose: ComposeTestRule): Intent {
        try {
            until(compose) { shadowOf(app).peekNextStartedActivity() != null }
        } catch (e: Throwable) {
            println("toast: " + ShadowToast.getTextOfLatestToast())
            throw e
        }
        return shadowOf(app).nextStartedActivity
    }
}
