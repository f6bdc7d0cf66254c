package com.brabevex.android.zenith

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.brabevex.zenith.checkout.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithCheckoutTest {
    companion object {
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ZenithFixture.start(app)
        ZenithFixture.logIn(app)
        ZenithFixture.choosePlan(11)
        ZenithFixture.addToServerCart(501, 11)
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    private fun servicePacks(): List<Int> =
        (ZenithFixture.serverCartData()["serviceCartItems"] as List<*>).map { ((it as Map<*, *>)["servicePackId"] as Double).toInt() }

    @Test
    fun checkoutAddsAServicePackAndPaysThroughThePaymentModule() {
        val intent = ZenithFixture.route(app, "brabevex://unlmtd/checkout", compose)
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<Activity>(intent).use {
            // The plan's default pack (Flexi) comes with the cart: Lite ₹1,999 + Flexi ₹299.
            waitText("Care Plus")
            waitText("₹2,298")
            compose.onNodeWithText("ADD TO PLAN").performClick()
            ZenithFixture.until(compose) { servicePacks() == listOf(71, 72) }
            waitText("₹2,497")
            compose.onNodeWithText("MAKE PAYMENT").performClick()
            // The cart's payment, made to user 7's default address, goes to the payment module (tenant 2).
            assertEquals(PaymentActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
            assertNotNull(ZenithFixture.serverCartData()["paymentId"])
        }
    }
}
