/*
 * Covers the Compose subscriptions screen: the listed subscription and its details destination,
 * the services sheet's links, and the detail card on its own. Tests read SubscriptionsViewModel
 * from the activity and wait for its subscriptions before tapping. Fragment destinations are
 * checked through the navigation controller of the subscriptionsNavContainer host, and
 * StandIn.nextActivity reads the intent each tap started. The email test runs in native graphics,
 * so text has a real layout and a tap can land on the address inside a longer sentence.
 */
package com.brabevex.android.subscriptions

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.subscriptions.components.SubscriptionDetailCard
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.returns.ReturnsActivity
import com.brabevex.android.autopay_controls.AutopayControlsActivity
import com.brabevex.android.tto.TtoActivity
import com.brabevex.android.subscriptions.viewmodel.SubscriptionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aRentedProductIsListedWithItsServicesAndDetails() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java, Intent(app, SubscriptionsActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[SubscriptionsViewModel::class.java]
        // single() fails unless exactly one subscription is listed; its tenure matches the tenure
        // = 3 given to the fixture.
        val subscription = StandIn.await { viewModel.subscriptionsData.value?.subscriptions }.single()
        assertEquals(3, subscription.tenureInMonths)
        assertEquals("PENDING", subscription.state)

        compose.onNodeWithText(subscription.name!!).assertExists()
        compose.onNodeWithText("View more details").performClick()
        val nav = Navigation.findNavController(activity, R.id.subscriptionsNavContainer)
        // The destination changes after the click, so the wait returns only once the details
        // fragment is current.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.subscriptionDetailsFragment } }
        compose.onNodeWithText("Delivery pending", substring = true).assertExists()

        // Popping back returns to the list, where the services card can be tapped again.
        nav.popBackStack()
        compose.onAllNodesWithText("Subscription Services")[0].performClick() // the card (the sheet repeats the title)
        compose.onNodeWithText("Return Products").performClick()
        // Each tap is checked right after it, so every started intent is read in the order the
        // taps happened.
        assertEquals(ReturnsActivity::class.java.name, StandIn.nextActivity(activity).component?.className)
        compose.onNodeWithText("Renew Products").performClick()
        assertEquals(RenewalsActivity::class.java.name, StandIn.nextActivity(activity).component?.className)
    }

    @Test
    fun theServicesSheetOpensBuyOutAutopayControlsAndServiceRequest() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        app.appState.updateUserSegment(listOf("LOGGED_IN", "RTO")) // the buy-out card is for rent-to-own users only
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java, Intent(app, SubscriptionsActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[SubscriptionsViewModel::class.java]
        StandIn.await { viewModel.subscriptionsData.value?.subscriptions }

        compose.onAllNodesWithText("Subscription Services")[0].performClick()
        compose.onNodeWithText("Buy your Rental Products").performClick()
        val buyOut = StandIn.nextActivity(activity)
        assertEquals(TtoActivity::class.java.name, buyOut.component?.className)
        // The buy-out intent carries RENT_TO_OWN under the CONTEXT extra.
        assertEquals("RENT_TO_OWN", buyOut.getStringExtra("CONTEXT"))
        compose.onNodeWithText("Autopay Controls").performClick()
        assertEquals(AutopayControlsActivity::class.java.name, StandIn.nextActivity(activity).component?.className)
        compose.onNodeWithText("Service Request").performClick()
        val nav = Navigation.findNavController(activity, R.id.subscriptionsNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.serviceRequestFragment } }
    }

    @Test
    fun anAddressWithoutItsCityShowsItsNameAlone() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AgoraTheme(ThemeType.GENERIC) {
                // The null just before the address line stands for the missing city; the card must
                // still show the address name and the address line.
                SubscriptionDetailCard("Subscription details:", "Active", "Started on:", "1 May", "Paid till:", "1 Aug",
                    "Your Product is secured with", null, { true }, "Address details:", "Home", null, "9 Lake Road")
            }
        }
        compose.onNodeWithText("9 Lake Road").assertExists()
        compose.onNodeWithText("Home").assertExists()
    }

    /**
     * Native graphics makes Robolectric lay text out for real, which the bounding-box tap below
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theServiceRequestEmailOpensAnEmailApp() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java, Intent(app, SubscriptionsActivity::class.java)).setup().get()
        StandIn.await { ViewModelProvider(activity)[SubscriptionsViewModel::class.java].subscriptionsData.value?.subscriptions }
        compose.onAllNodesWithText("Subscription Services")[0].performClick()
        compose.onNodeWithText("Service Request").performClick()
        // a tap on the address itself (text is laid out for real in native graphics)
        val email = compose.onNodeWithText("help@example.com", substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult hands the node's text layout to the lambda, which collects it;
        // single() expects exactly one.
        email.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
        // The prefix with one address letter is 19 characters long, so offset 19 is the address's
        // second character; tapping its box centre lands inside the address rather than the
        // sentence around it.
        email.performTouchInput { click(layout.single().getBoundingBox("Please mail us at h".length).center) }
        val chooser = StandIn.nextActivity(activity)
        // The email opens through a chooser, so the activity started is the chooser, not the email
        // app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mailto target is on the wrapped intent in EXTRA_INTENT, not on the chooser's own
        // data.
        assertEquals("mailto:help@example.com", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data.toString())
    }
}
