/*
 * Books an order for a new user and opens RescheduleActivity for that order's one visit. The test
 * then picks the second offered date and a reason, and confirms. It checks both sides: the
 * confirmation screen and status shown by the app, and the visit's date as the server now returns
 * it.
 */
package com.brabevex.android.reschedule

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.reschedule.models.ConfirmRescheduleData
import com.brabevex.android.reschedule.models.RescheduleData
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RescheduleTest {
    /**
     * An empty compose rule launches nothing itself; it finds the Compose content of the activity
     * Robolectric builds below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aVisitMovesToTheChosenDateWithTheReason() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        // single() fails the test unless the server lists exactly one visit for this user.
        val visit = runBlocking { Furlink.rescheduleNetworkDataSource.getVisits() }.data!!.visits!!.single()
        val intent = Intent(app, RescheduleActivity::class.java).putExtra("visit_id", visit.id.toString())
        val activity = Robolectric.buildActivity(RescheduleActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[RescheduleViewModel::class.java]
        // Waits until the view model's dates state is a Success whose data is the expected
        // RescheduleData type.
        val options = StandIn.await { (viewModel.availableDatesAndEnrichments.value as? UiState.Success<*>)?.data as? RescheduleData.Companion.RescheduleData }
        // Index 1, the second date, needs at least two offered dates.
        val chosen = options.availableDates[1]

        // the date sheet opens first; its CONFIRM is the last one on screen
        compose.onNodeWithText(chosen.date).performClick()
        compose.onAllNodesWithText("CONFIRM").onLast().performClick()
        compose.onNodeWithText("I will not be at home").performClick()
        // Once the sheet has closed, the first CONFIRM left on screen is the reason screen's own.
        compose.onAllNodesWithText("CONFIRM")[0].performClick()

        val nav = Navigation.findNavController(activity, R.id.rescheduleNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.rescheduleConfirmationFragment } }
        // The confirmation's state is read from the same view model the screens share.
        val done = StandIn.await { (viewModel.confirmReschedule.value as? UiState.Success<*>)?.data as? ConfirmRescheduleData.Companion.ConfirmRescheduleData }
        assertEquals("RESCHEDULED", done.status)
        compose.onNodeWithText("Order Rescheduled Successfully").assertExists()
        val moved = runBlocking { Furlink.rescheduleNetworkDataSource.getVisits() }.data!!.visits!!.single()
        // The date text was what got clicked; its value is what the server is expected to store.
        assertEquals(chosen.value, moved.date)
    }
}
