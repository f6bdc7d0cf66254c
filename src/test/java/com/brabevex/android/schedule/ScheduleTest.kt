/*
 * Drives the schedule screen end to end under Robolectric. Each flow creates a fixture user with
 * one order, opens the screen with the id and type extras a checkout link carries, then taps
 * Compose nodes by their text while reading RescheduleViewModel's UiState live data. Each step
 * waits for a UiState.Success before the next tap, because the sheet's dates and the confirm
 * result exist only once the view model's request has landed. The third test renders
 * ScheduleDateSelector alone in a bare ComponentActivity to check that a loading sheet ignores
 * taps.
 */
package com.brabevex.android.schedule

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.schedule.component.ScheduleDateSelector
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
class ScheduleTest {
    /**
     * The empty compose rule hosts no activity of its own. It queries the Compose content of
     * whichever activity the test builds with Robolectric, so each test must build one before
     * looking up nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each access reads the application context Robolectric prepares for the running
     * test rather than one captured when the class was constructed.
     */
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theCheckoutsDeliveryIsScheduledOnAnotherDay() {
        // The address fixture takes the user built with 101 and a tenure of 3, so that user exists
        // before the address is attached; the delivery address asserted below comes from here.
        PostOrderFixture.address(PostOrderFixture.userWithOrder(app, 101, tenure = 3), "9 Lake Road")
        // single() fails the test unless exactly one visit exists, and the visit's id is what the
        // screen is opened with.
        val checkout = runBlocking { Furlink.rescheduleNetworkDataSource.getVisits() }.data!!.visits!!.single().id!!
        // as the my/schedules link delivers its parameters
        val intent = Intent(app, ScheduleActivity::class.java).putExtra("id", checkout.toString())
            .putExtra("type", "CART_CHECKOUT").putExtra("channel", "APP")
        // setup() runs the activity through create, start and resume, so the view model and its
        // first schedules request exist once it returns.
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        // ViewModelProvider on the activity returns the same RescheduleViewModel instance the
        // screen uses, so its state can be read directly.
        val viewModel = ViewModelProvider(activity)[RescheduleViewModel::class.java]
        // The cast chain yields null while schedules is loading or failed, so the wait only ends
        // on a Success whose data is a SchedulesResponse.
        val schedules = StandIn.await { (viewModel.schedules.value as? UiState.Success<*>)?.data as? SchedulesResponse }
        val schedule = schedules.schedules!!.single()
        assertEquals(checkout, schedule.id)
        assertEquals("9 Lake Road", schedules.deliveryAddress?.address) // the user's own address
        compose.onNodeWithText("Delivery").assertExists()

        // Tapping the change button starts the slots request; the sheet's dates are known only
        // once scheduleSlots turns to Success.
        compose.onNodeWithText("CHANGE DATE").performClick()
        val slots = StandIn.await { (viewModel.scheduleSlots.value as? UiState.Success<*>)?.data as? SchedulableSlotsResponseDto }
        // Picks the fourth available slot, so the list must hold at least four entries or the
        // index throws.
        val slot = slots.availableSlots!![3]
        // A slot is tapped by its displayed date text but checked by its value, so both fields of
        // the chosen slot are used.
        compose.onNodeWithText(slot.date!!).performClick()
        compose.onNodeWithText("CONFIRM").performClick()
        val booked = StandIn.await { (viewModel.confirmSlot.value as? UiState.Success<*>)?.data as? ConfirmSlotResponseDto }
        // The response to the confirm must carry the chosen slot's value as the new scheduled
        // date.
        assertEquals(slot.value, booked.scheduledDate?.value)
        compose.onNodeWithText("Hurraaaay !").assertExists()
        // A fresh getVisits call shows the server stored the new date, not just the screen.
        assertEquals(slot.value, runBlocking { Furlink.rescheduleNetworkDataSource.getVisits() }.data!!.visits!!.single()!!.date)
    }

    @Test
    fun confirmingAvailabilityKeepsTheDayAndThanksTheUser() {
        // No address fixture here: only the visit's id and date matter to this flow.
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val visit = runBlocking { Furlink.rescheduleNetworkDataSource.getVisits() }.data!!.visits!!.single()
        // No channel extra this time, so the screen must open from id and type alone.
        val intent = Intent(app, ScheduleActivity::class.java).putExtra("id", visit.id.toString()).putExtra("type", "CART_CHECKOUT")
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[RescheduleViewModel::class.java]
        // Waiting for the schedules list means the action buttons are composed before the tap.
        StandIn.await { ((viewModel.schedules.value as? UiState.Success<*>)?.data as? SchedulesResponse)?.schedules }

        compose.onNodeWithText("I WILL BE AVAILABLE").performClick()
        val confirmed = StandIn.await { (viewModel.confirmAvailability.value as? UiState.Success<*>)?.data as? ConfirmSlotResponseDto }
        // Confirming availability keeps the day: the response's scheduled date equals the visit
        // date read before the tap.
        assertEquals(visit.date, confirmed.scheduledDate?.value)
        compose.onNodeWithText("Thank You!").assertExists()
    }

    @Test
    fun confirmTakesNoTapWhileTheSheetIsLoading() {
        val confirmed = mutableListOf<AvailableSlotDto>()
        // A bare ComponentActivity is enough because ScheduleDateSelector takes all its data and
        // callbacks as parameters.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ScheduleDateSelector(isLoading = true, heading = "Schedule Pickup", onCheckBoxChange = {},
                availableDates = listOf(AvailableSlotDto(date = "11 June", day = "Tue", available = true)),
                onConfirmClick = { confirmed += it }, onCloseClick = {})
        }
        // With isLoading true, the date and confirm taps must not reach onConfirmClick.
        compose.onNodeWithText("11 June").performClick()
        compose.onNodeWithText("CONFIRM").performClick()
        // Any slot reported through the callback would make the collected list non-empty and fail
        // this equality.
        assertEquals(emptyList<AvailableSlotDto>(), confirmed)
    }
}
