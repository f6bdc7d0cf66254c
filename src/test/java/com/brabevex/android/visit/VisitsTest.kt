/*
 * Drives VisitsActivity on a tall screen, with a Compose rule that only finds nodes.
 * PostOrderFixture sets up a user with order 101 and tenure 3, and the activity's
 * RescheduleViewModel is read through ViewModelProvider. The single listed visit is then
 * rescheduled to the third available slot. The test checks the confirm response, the success text,
 * and that the server's visit list now carries the booked date.
 */
package com.brabevex.android.visit

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp") // tall enough for the date sheet to open fully
class VisitsTest {
    /**
     * createEmptyComposeRule launches nothing itself: Robolectric builds the activity below, and
     * the rule queries its Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aVisitIsListedAndBookedOnAnotherSlot() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val activity = Robolectric.buildActivity(VisitsActivity::class.java, Intent(app, VisitsActivity::class.java)).setup().get()
        // ViewModelProvider on the activity returns the instance the activity already holds, so
        // the test observes the same state the screen renders.
        val viewModel = ViewModelProvider(activity)[RescheduleViewModel::class.java]
        val visit = StandIn.await { ((viewModel.visits.value as? UiState.Success<*>)?.data as? VisitListDto)?.visits }.single()!!
        compose.onNodeWithText(visit.displayId!!).assertExists()

        compose.onNodeWithText("RESCHEDULE").performClick()
        val slots = StandIn.await { (viewModel.scheduleSlots.value as? UiState.Success<*>)?.data as? SchedulableSlotsResponseDto }
        // Index 2 is the third slot, so availableSlots must hold at least three entries.
        val slot = slots.availableSlots!![2]
        compose.onNodeWithText(slot.date!!).performClick()
        compose.onNodeWithText("CONFIRM").performClick()
        val booked = StandIn.await { (viewModel.confirmSlot.value as? UiState.Success<*>)?.data as? ConfirmSlotResponseDto }
        assertEquals(slot.value, booked.scheduledDate?.value)
        compose.onNodeWithText("Hurraaaay !").assertExists()
        // The visit list is fetched again straight from Furlink's data source, apart from the
        // screen. Its single visit's date must equal the booked slot's value.
        assertEquals(slot.value, runBlocking { Furlink.rescheduleNetworkDataSource.getVisits() }.data!!.visits!!.single()!!.date)
    }
}
