package com.brabevex.android.autopay_controls

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.autopay_controls.viewmodel.AutopayControlsViewModel
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.schedule.ServiceFixture
import com.brabevex.android.ui.UiState
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the end-autopay sheet opens half way: its buttons need a phone-tall screen
class AutopayControlsTest {
    /**
     * The empty rule launches no activity; Robolectric builds the activity, and the rule only
     * finds its compositions and waits for idle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    private fun start(): Pair<AutopayControlsActivity, AutopayControlsViewModel> {
        // setup() takes the activity through create, start and resume, so its composition and
        // navigation host exist before any node lookup.
        val activity = Robolectric.buildActivity(AutopayControlsActivity::class.java, Intent(app, AutopayControlsActivity::class.java)).setup().get()
        // The provider looks up the view model in the activity's own ViewModelStore and creates
        // one there if none exists yet.
        return activity to ViewModelProvider(activity)[AutopayControlsViewModel::class.java]
    }

    private fun mandates(viewModel: AutopayControlsViewModel): AutopayControlsResponseDto =
        StandIn.await { (viewModel.autopayControlsData.value as? UiState.Success)?.data }

    /** From the end-autopay card through the sheet's cancel button to the status screen. */
    private fun endAutopay(activity: AutopayControlsActivity) {
        val nav = Navigation.findNavController(activity, R.id.autopayControlsNavContainer)
        // The card can sit below the visible area, so the one scrollable node is scrolled to it
        // first; onNode fails if more than one scrollable node matches.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("End Autopay"))
        compose.onNodeWithText("End Autopay").performClick()
        // takeIf yields null on any other destination, so this polls until the layout fragment is
        // current.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.autopayLayoutFragment } }
        // fetchSemanticsNodes returns an empty list instead of failing, so it can be polled until
        // the sheet's uppercase button has been composed.
        StandIn.await { compose.onAllNodes(hasText("END AUTOPAY")).fetchSemanticsNodes().firstOrNull() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("END AUTOPAY"))
        compose.onNodeWithText("END AUTOPAY").performClick()
        // This is the sheet's confirm button; the server call starts from here.
        compose.onNodeWithText("CANCEL AUTOPAY").performClick()
        // The sheet asks for the status screen once the view model has the server's answer: let the
        // composition see it.
        StandIn.await { compose.waitForIdle(); nav.currentDestination?.id?.takeIf { it == R.id.autopayStatusFragment } }
    }

    @Test
    fun theMandateIsListedEndedAtTheServerAndItsStatusShown() {
        ServiceFixture.seededUser(app) // user 7: mandate 601 on UPI for products 101 and 103
        val (activity, viewModel) = start()
        val mandate = mandates(viewModel)
        // Seeded user 7 holds mandate 601.
        assertEquals(601, mandate.mandateInfo?.autopayMandateId)
        // single() and the !! operators fail the test unless there is exactly one mandate detail
        // carrying products.
        assertEquals(listOf("Oslo Queen Bed", "Frost Double Door Fridge"), mandate.autopayMandateDetails!!.single()!!.products!!.map { it?.name })
        compose.onNodeWithText("UPI asha@okbank").assertExists()
        compose.onNodeWithText("Oslo Queen Bed").assertExists()

        endAutopay(activity)
        // A Success wrapping true means the server accepted the cancel.
        StandIn.await { (viewModel.isMandateDataDeleted.value as? UiState.Success)?.data?.takeIf { it } }
        compose.onNodeWithText("Your Autopay has been cancelled.").assertExists()

        // The server has ended it: asked again, it lists no mandate.
        viewModel.getAutopayControls(Furlink.autopayControlsNetworkDataSource)
        // Until the refetch lands, the live data still holds the earlier Success with mandate 601,
        // so the takeIf filters that value out and waits for the empty answer.
        val after = StandIn.await { (viewModel.autopayControlsData.value as? UiState.Success)?.data?.takeIf { it.mandateInfo == null } }
        assertEquals("No active autopay", after.notFoundDetails?.errorHeading)
    }

    @Test
    fun anAutopayEndedElsewhereCannotBeEndedAgainAndTheFailureIsShown() {
        ServiceFixture.seededUser(app)
        // Switching the app to user 31 after seeding makes the screen load that user's mandate
        // 602.
        app.appState.updateUser(User(id = 31, firstName = "Ravi", contactNo = "9800000031", isLoggedIn = true,
            sessionToken = SessionToken(token = "panem-31-ravi")))
        val (activity, viewModel) = start()
        assertEquals(602, mandates(viewModel).mandateInfo?.autopayMandateId)

        // Ended from another device while this screen is open.
        val request = Request.Builder().url(StandIn.server.url() + "api/v1/autopay-mandates/602")
            .header("x-panem-token", "panem-31-ravi").delete().build()
        // The delete goes straight to the server with user 31's token, outside the app; the 200
        // confirms the mandate is gone before the screen tries to cancel it.
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }

        endAutopay(activity)
        // The refusal arrives as a Success wrapping false, not as an Error state.
        StandIn.await { (viewModel.isMandateDataDeleted.value as? UiState.Success)?.data?.takeIf { !it } }
        compose.onNodeWithText("We couldn’t cancel your Autopay!").assertExists()
        // Retry asks the server again, which still refuses.
        compose.onNodeWithText("RETRY").performClick()
        StandIn.await { (viewModel.isMandateDataDeleted.value as? UiState.Success)?.data?.takeIf { !it } }
        compose.onNodeWithText("We couldn’t cancel your Autopay!").assertExists()
    }

    @Test
    fun aMandateTheServerCannotEndReportsAFailure() {
        ServiceFixture.seededUser(app) // user 7 has mandate 601 only
        val outcome = mutableListOf<String>()
        // A fresh view model is used with no screen at all; 600 is not among user 7's mandates,
        // and each callback appends its outcome.
        AutopayControlsViewModel().deleteMandate(Furlink.autopayControlsNetworkDataSource, 600,
            onSuccess = { outcome += "success" }, onFailure = { outcome += "failure" })
        // singleOrNull stays null until exactly one callback has fired, so this also fails if both
        // fired.
        assertEquals("failure", StandIn.await { outcome.singleOrNull() })
    }
}
