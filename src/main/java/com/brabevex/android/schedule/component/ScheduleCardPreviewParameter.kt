/*
 * Builds fixed sample schedules for Compose previews, each wrapped in MockSchedules as a one-item
 * list. The five samples share the same two entities and the same two actions. They differ in
 * status, heading colour, description, end time, tag and action list, and the last sample carries
 * an action with a popup.
 */
package com.brabevex.android.schedule.component

import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.DateHighlighter
import com.brabevex.android.network.reschedule.models.Entity
import com.brabevex.android.network.reschedule.models.PopupMeta
import com.brabevex.android.network.reschedule.models.Schedule

/** The schedule previews, on a white background. */
@Preview(showBackground = true)
annotation class Previews

/** Sample schedules for the card and listing previews, one card state each. */
object ScheduleCardPreviewParameter {
    /**
     * Wraps a list so one value can feed a preview; each sample below holds exactly one Schedule.
     */
    class MockSchedules(val schedules: List<Schedule>)

    /**
     * Shared by every sample; mockSchedule2 keeps only the first entity, the Study Table, through
     * take(1).
     */
    private val items = listOf(
        Entity(entityId = "1", name = "Study Table", categoryName = "Rent", state = "DELIVERY"),
        Entity(entityId = "2", name = "Queen Bed", categoryName = "Rent", state = "DELIVERY")
    )
    private val reschedule = ApplicableAction(action = "reschedule", label = "Change date", type = "event")
    private val confirm = ApplicableAction(action = "confirm", label = "I will be available", type = "event")

    val mockSchedule1 = MockSchedules(listOf(Schedule(id = 1, heading = "Delivery", entities = items, status = "TO_BE_SCHEDULED",
        tag = DateHighlighter("19 Jun, Wed"), applicableActions = listOf(reschedule, confirm))))
    val mockSchedule2 = MockSchedules(listOf(Schedule(id = 2, heading = "Pickup", headingColor = "#CB1538", entities = items.take(1),
        description = "Your products are picked up on this day", tag = DateHighlighter("21 Jun, Fri"), applicableActions = listOf(reschedule))))
    /**
     * The only sample with an empty action list, and it pairs that with status SCHEDULED.
     */
    val mockSchedule3 = MockSchedules(listOf(Schedule(id = 3, heading = "Delivery", entities = items, status = "SCHEDULED",
        tag = DateHighlighter("22 Jun, Sat"), applicableActions = emptyList())))
    val mockSchedule4 = MockSchedules(listOf(Schedule(id = 4, heading = "Delivery", entities = items, endTime = "2099-01-01T00:00:00Z",
        tag = DateHighlighter("23 Jun, Sun"), applicableActions = listOf(reschedule))))
    /**
     * The only sample with no tag, and its single action is "interrupt", carrying a PopupMeta text
     * and button label, unlike the plain actions of the others.
     */
    val mockSchedule5 = MockSchedules(listOf(Schedule(id = 5, heading = "Delivery", entities = items,
        applicableActions = listOf(ApplicableAction(action = "interrupt", label = "Change date", type = "event",
            meta = PopupMeta(text = "This delivery can no longer be moved", buttonText = "OK, UNDERSTOOD"))))))
}
