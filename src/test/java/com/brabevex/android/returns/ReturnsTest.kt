package com.brabevex.android.returns

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.returns.fragments.ReturnsQuestionsFragment
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.viewmodels.ReturnsViewModel
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReturnsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    private fun addAddress(token: String) = OkHttpClient().newCall(
        Request.Builder().url(StandIn.server.url() + "api/v1/users/addresses").header("x-panem-token", token)
            .post("""{"name":"Tester","address":"4 Lake Road, Indiranagar","pincode":560001}""".toRequestBody("application/json".toMediaType()))
            .build()
    ).execute().close()

    private fun open(): ReturnsActivity =
        Robolectric.buildActivity(ReturnsActivity::class.java, Intent(app, ReturnsActivity::class.java)).setup().get()

    private fun products(activity: ReturnsActivity) = StandIn.await {
        ((ViewModelProvider(activity)[ReturnsViewModel::class.java].returnProducts.value as? UiState.Success<*>)?.data
            as? ReturnProductData.Companion.ReturnProductData)?.products
    }

    /** Pick the rented product, a reason, the pickup address and date; the confirmed return is booked and the product is no longer returnable. */
    @Test
    fun aRentedProductIsReturnedThroughReasonsAddressAndDate() {
        val token = PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        addAddress(token)
        val activity = open()
        val product = products(activity).single()
        compose.onNodeWithText(product.name).performClick()
        compose.onNodeWithText("Proceed (1)").performClick()
        // returned within its tenure: the early-return warning comes first
        compose.onNodeWithText("Returning before your tenure ends").assertExists()
        compose.onNodeWithText("RETURN").performClick()
        val nav = Navigation.findNavController(activity, R.id.returnsNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsQuestionsFragment } }

        compose.onNodeWithText("Moving out of the city").performClick()
        compose.onNodeWithText("Proceed").performClick()
        val addressIntent = StandIn.nextActivity(activity)
        assertEquals(AddressActivity::class.java.name, addressIntent.component?.className)
        Robolectric.buildActivity(AddressActivity::class.java, addressIntent).setup()
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText("4 Lake Road", substring = true).assertExists() }.isSuccess }
        compose.onNodeWithText("4 Lake Road", substring = true).performClick()
        compose.onNodeWithText("PROCEED").performClick()

        // the summary for that address opens the pickup dates
        val questions = activity.supportFragmentManager.findFragmentById(R.id.returnsNavContainer)!!
            .childFragmentManager.primaryNavigationFragment as ReturnsQuestionsFragment
        StandIn.await { questions.viewModel.returnsDates.value as? UiState.Success<*> }
        compose.onNodeWithText("Schedule Pickup").assertExists()
        compose.onNodeWithText("CONFIRM").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsDetails } }
        compose.onNodeWithText("Confirm Return").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsConfirmationFragment } }
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText("Return Order Placed!").assertExists() }.isSuccess }
        compose.onNodeWithText("Return ID: RET", substring = true).assertExists()

        // booked: the product leaves the returnable list
        val after = runBlocking { Furlink.returnsNetworkDataSource.returnProduct() }.data!!
        assertTrue(after.products!!.isEmpty())
    }
}
