package com.brabevex.android.myorders

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.items.PaymentEnterUpiOptionItem
import com.brabevex.vittie.ui.items.payment.UpiOptionItem
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.razorpay.Razorpay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Post-order test set-up: a new account logged in to the app that has checked out (payment confirmed at the stand-in). */
object PostOrderFixture {
    private val http = OkHttpClient()

    private fun call(method: String, path: String, token: String?, body: String? = null): JSONObject {
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path).header("x-pincode", "560001")
            .apply { token?.let { header("x-panem-token", it) } }
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /**
     * Registers, logs the app in and buys (or rents, with [tenure]) [productId] and the products [also], with the
     * [coupon] applied to the buy side; answers the session token.
     */
    fun userWithOrder(app: AgoraApplication, productId: Int, tenure: Int? = null, also: List<Int> = emptyList(), coupon: String? = null): String {
        // Firebase sessions binds its lifecycle service and messages it from its own thread: give the bind a live messenger.
        val sessions = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
        shadowOf(app as Application).setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(sessions), sessions, Messenger(Handler(Looper.getMainLooper())).binder
        )
        val phone = "96" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        call("POST", "v1/users/verify-account", null, """{"account":"$phone"}""")
        call("POST", "v1/users/verify-otp", null, """{"account":"$phone","otp":"${StandIn.server.lastOtp(phone)}"}""")
        val json = call("POST", "v1/users/register", null, """{"email_id":"u$phone@mail.example","contact_no":"$phone","name":"Tester"}""")
            .getJSONObject("data").getJSONObject("user")
        val token = json.getJSONObject("session_token").getString("token")
        app.appState.updateLocation(560001, 1)
        app.appState.updateUser(User(id = json.getInt("id"), firstName = "Tester", contactNo = phone, isLoggedIn = true,
            sessionToken = SessionToken(token = token)))
        val cartId = call("GET", "v1/carts", token).getJSONObject("data").getJSONObject("cart").getLong("id")
        call("POST", "v1/carts/$cartId/cartItems", token, """{"id":$productId${tenure?.let { ",\"tenure\":$it" } ?: ""}}""")
        also.forEach { call("POST", "v1/carts/$cartId/cartItems", token, """{"id":$it}""") }
        coupon?.let { call("POST", "v1/carts/$cartId/applyCoupon?cartType=BUY", token, """{"appliedCouponCode":"$it"}""") }
        call("PUT", "v1/carts/$cartId", token, """{"shippingAddressId":1,"billingAddressId":1}""")
        val paymentId = call("POST", "v1/carts/$cartId/createPayment", token, "{}")
            .getJSONObject("data").getJSONObject("paymentDetails").getLong("id")
        assertTrue(StandIn.server.confirmPayment(paymentId.toString()))
        return token
    }

    /** Saves an address (its [line], in 560001) for the user of [token]: the user's first is the default one. */
    fun address(token: String, line: String) {
        call("POST", "v1/users/addresses", token, """{"name":"Tester","address":"$line","pincode":560001}""")
    }

    /** What the payment screen's recycler does for a row: inflate its layout and bind it. */
    private fun bind(parent: ViewGroup, item: Item<ViewHolder>): View =
        LayoutInflater.from(parent.context).inflate(item.layout, parent, false).also { item.bind(item.createViewHolder(it), 0) }

    /**
     * Pays on the payment screen [intent] opens, as a user does: a UPI id typed in the UPI option (for autopay too,
     * where it is verified and sets up the mandate) and Pay, the gateway told to pay it as [razorpayPaymentId]
     * (null: not told, it answers unpaid); answers once the screen closes (the server has it paid, or the failure
     * of a renewal or buy-out reported).
     */
    fun payOnPaymentScreen(intent: Intent, razorpayPaymentId: String?) {
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        StandIn.await { payment.viewModel.paymentInfo.value }
        shadowOf(Looper.getMainLooper()).idle()
        razorpayPaymentId?.let { Razorpay.completeNextPaymentWith(it) }
        val upi = payment.itemsList.first { it is UpiOptionItem } as UpiOptionItem
        val rows = bind(payment.paymentRecycler, upi).findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        val enter = bind(payment.paymentRecycler, rows.getItem(rows.itemCount - 1) as PaymentEnterUpiOptionItem)
        enter.findViewById<EditText>(R.id.paymentEnterUpiEditText).setText("tester@okhdfcbank")
        enter.findViewById<View>(R.id.paymentEnterUpiPayButton).performClick()
        StandIn.await { payment.isFinishing.takeIf { it } }
    }
}
