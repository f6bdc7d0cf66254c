/*
 * Shows one schedule as a full-width white card with rounded corners inside a Box, and draws a
 * countdown widget over its top-end corner. The expanded flag lives in remembered state here. It
 * goes to ScheduleCardContent as the MutableState itself, along with the item and action counts,
 * the Context and the click callback, so the content can read and change it. When endTime is not
 * blank, the card gets top padding that makes room for the overlaid countdown. The private
 * previews each show one mock schedule.
 */
package com.brabevex.android.schedule.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.components.OfferCountDownWidget
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.Schedule

@Composable
fun ScheduleCard(
    schedule: Schedule?,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onActionClick: (Schedule, ApplicableAction) -> Unit
) {
    // This remember has no key, so the flag stays the same when a different schedule arrives at
    // this position; it starts collapsed.
    var isExpanded = remember { mutableStateOf(false) }
    // remember is keyed on schedule, so both counts follow the current schedule; a null
    // schedule or list gives null.
    val itemCount = remember(schedule) { schedule?.entities?.size }
    val actionsCount = remember(schedule) { schedule?.applicableActions?.size }
    // A CompositionLocal can only be read from composable code, so the Context is taken here and
    // passed down as a plain value.
    val context = LocalContext.current
    AgoraTheme(type = type) {
        Box(contentAlignment = Alignment.TopStart) {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .padding(top = if (!schedule?.endTime.isNullOrBlank()) 10.dp else 0.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 8.dp,
                    pressedElevation = 4.dp
                ),
            ) {
                ScheduleCardContent(
                    actionsCount = actionsCount,
                    itemCount = itemCount,
                    schedule = schedule,
                    isExpanded = isExpanded,
                    context = context,
                    onActionClick = onActionClick
                )
            }
            // The widget comes after the Card in the Box, so it is drawn on top at the TopEnd
            // corner; a null endTime is passed as an empty string.
            OfferCountDownWidget(
                time = schedule?.endTime ?: "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }

}

/**
 * Each preview reads index 0 of a mock set's schedules, so that list must not be empty; the
 * callback ignores both arguments.
 */
@Previews
@Composable
private fun ScheduleCardPrev1() {
    AgoraTheme {
        ScheduleCard(
            schedule = ScheduleCardPreviewParameter.mockSchedule1.schedules[0]
        ) { _, _ -> }
    }
}

@Previews
@Composable
private fun ScheduleCardPrev2() {
    AgoraTheme {
        ScheduleCard(
            schedule = ScheduleCardPreviewParameter.mockSchedule2.schedules[0]
        ) { _, _ -> }
    }
}

@Previews
@Composable
private fun ScheduleCardPrev3() {
    AgoraTheme {
        ScheduleCard(
            schedule = ScheduleCardPreviewParameter.mockSchedule3.schedules[0]
        ) { _, _ -> }
    }
}

@Previews
@Composable
private fun ScheduleCardPrev4() {
    AgoraTheme {
        ScheduleCard(
            schedule = ScheduleCardPreviewParameter.mockSchedule4.schedules[0]
        ) { _, _ -> }
    }
}

@Previews
@Composable
private fun ScheduleCardPrev5() {
    AgoraTheme {
        ScheduleCard(
            schedule = ScheduleCardPreviewParameter.mockSchedule5.schedules[0]
        ) { _, _ -> }
    }
}
