package com.brabevex.android.vittie

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.StandIn
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.ui.bottomsheet.BottomSheetPaymentFailure
import com.brabevex.vittie.ui.items.TopCollapsibleItem
import com.brabevex.vittie.ui.items.payment.CreditCardItem
import com.brabevex.vittie.ui.items.payment.UpiOptionItem
import com.brabevex.vittie.ui.listener.VittiePaymentListener
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.brabevex.vittie.ui.payment.PaymentActivityNetBankingListener
import com.brabevex.vittie.ui.payment.CardDataListenerImpl
import com.brabevex.vittie.ui.payment.UpiOptionPaymentListener
import com.brabevex.vittie.ui.payment.AutopayVpaVerifier
import com.brabevex.vittie.domain.util.AutopayPaymentMethod
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.payment.CardPaymentListenerImpl
import com.brabevex.vittie.ui.model.CardDetails
import com.razorpay.Razorpay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentModuleTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val token = "panem-7-asha"
    private val results = mutableListOf<String>()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
    }

    /** What the cart does before launch (CartUtil.proceedToPayment): a payment for a cart with one rent item. */
    private fun createPayment(autopay: Boolean = false): String {
        val cartView = JSONObject(call("GET", "v1/carts")).getJSONObject("data").getJSONObject("cart")
        val cart = cartView.getLong("id")
        // a fresh cart each time: what earlier tests left unpaid goes
        cartView.optJSONObject("rentCart")?.optJSONArray("rentalCartItems")?.let { items ->
            for (i in 0 until items.length()) call("DELETE", "v1/carts/$cart/cartItems/" + items.getJSONObject(i).getLong("id"))
        }
        call("POST", "v1/carts/$cart/cartItems", """{"id":101,"tenure":3}""")
        call("PUT", "v1/carts/$cart", """{"shippingAddressId":1,"billingAddressId":1}""")
        call("PUT", "v1/carts/$cart", """{"isAutopaySelected":$autopay}""")
        val payment = JSONObject(call("POST", "v1/carts/$cart/createPayment", """{"gstin":""}"""))
        return payment.getJSONObject("data").getJSONObject("paymentDetails").getLong("id").toString()
    }

    private fun call(method: String, path: String, body: String? = null): String {
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path)
            .header("x-panem-token", token).header("x-pincode", "560001")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return it.body!!.string() }
    }

    private fun paymentStatus(paymentId: String) =
        JSONObject(call("GET", "v1/carts/payments/$paymentId/summary")).getJSONObject("data")
            .getJSONObject("summary").getString("paymentStatus")

    /** The caller's set-up and launch (AgoraApplication init, CartUtil fields and listener, launch(1)). */
    private fun launch(paymentId: String): PaymentActivity {
        PaymentModule.init(app, token)
        PaymentModule.setPaymentId(paymentId)
        PaymentModule.setCityId("1")
        PaymentModule.setPinCode("560001")
        PaymentModule.setPaymentListener(object : VittiePaymentListener {
            override fun onPaymentSuccess(id: String, brabevexPaymentId: String) { results += "success:$id:$brabevexPaymentId" }
            override fun onPaymentFailure(message: String, brabevexPaymentId: String) { results += "failure:$brabevexPaymentId" }
        })
        PaymentModule.launch(1)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        StandIn.await { activity.viewModel.paymentInfo.value }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun launchChecksWhatTheCallerSet() {
        PaymentModule.init(app, token)
        PaymentModule.setPaymentId("1")
        PaymentModule.setCityId("1")
        PaymentModule.setPinCode("")
        val error = runCatching { PaymentModule.launch(1) }.exceptionOrNull()
        assertTrue(error is IllegalStateException && error.message!!.startsWith("Pincode"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun paymentScreenShowsTheServersOptionsAndSummary() {
        val activity = launch(createPayment())
        val items = activity.itemsList
        assertTrue(items.any { it is CreditCardItem })
        assertTrue(items.any { it is UpiOptionItem })
        assertTrue(items.any { it.javaClass.simpleName == "NetbankingOptionItem" })
        assertEquals(1, (0 until (activity.paymentRecycler.adapter!!.itemCount)).count {
            (activity.paymentRecycler.adapter as com.xwray.groupie.GroupAdapter<*>).getItem(it) is TopCollapsibleItem
        })
    }

    @Test
    fun netBankingPaidAtTheGatewayIsReportedOnlyAfterTheServerConfirms() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val info = activity.viewModel.paymentInfo.value!!
        val netBanking = info.details!!.first { it?.paymentMethod == PaymentMethod.NET_BANKING.value }!!
        Razorpay.completeNextPaymentWith("pay_nb_1")
        PaymentActivityNetBankingListener(activity, info, netBanking).onNetBankingPaymentInitiated(netBanking, "HDFC", "NETBANKING")
        StandIn.await { results.firstOrNull() }
        assertEquals(listOf("success:pay_nb_1:$paymentId"), results)
        assertEquals("COMPLETED", paymentStatus(paymentId))
        assertTrue(activity.isFinishing)
    }

    private fun cardItem(activity: PaymentActivity) =
        activity.viewModel.paymentInfo.value!!.details!!.first { it?.paymentMethod == PaymentMethod.CARD.value }!!

    @Test
    fun newCardPaysAfterTheBinCheck() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val info = activity.viewModel.paymentInfo.value!!
        val card = cardItem(activity)
        // what CreditCardItem calls: the BIN check once six digits are in, then the payment on "Pay now"
        CardDataListenerImpl(activity, card.paymentConfigId, card.paymentGateway?.order?.paymentId, card.paymentGateway?.order?.orderId)
            .first6digits("411111")
        StandIn.await { activity.viewModel.cardBinCheck.value }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("HDFC", activity.cardBinDataV2.bankCode)
        Razorpay.completeNextPaymentWith("pay_card_1")
        CardPaymentListenerImpl(activity, card, info).onCardPaymentInitiated(card, info.paymentDetails!!,
            CardDetails("Asha", "4111111111111111", "12", "30", "123", true), null)
        StandIn.await { results.firstOrNull() }
        assertEquals(listOf("success:pay_card_1:$paymentId"), results)
        assertEquals("4111111111111111", Razorpay.getLastPayload().getString("card[number]"))
        assertEquals("COMPLETED", paymentStatus(paymentId))
    }

    @Test
    fun upiCollectPaysThroughRazorpay() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val info = activity.viewModel.paymentInfo.value!!
        val upi = info.details!!.first { it?.paymentMethod == PaymentMethod.UPI.value }!!
        Razorpay.completeNextPaymentWith("pay_upi_1")
        UpiOptionPaymentListener(activity, upi, info).onUpiPaymentInitiated(upi, info.paymentDetails!!, "asha@okhdfcbank", false)
        StandIn.await { results.firstOrNull() }
        assertEquals(listOf("success:pay_upi_1:$paymentId"), results)
        assertEquals("asha@okhdfcbank", Razorpay.getLastPayload().getString("vpa"))
        assertEquals("COMPLETED", paymentStatus(paymentId))
    }
}
