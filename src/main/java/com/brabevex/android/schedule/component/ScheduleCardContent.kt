/*
 * Renders a schedule card from a Schedule that may be null. The expanded flag lives in the
 * caller's MutableState, so a change to it recomposes the card. The details link is given a
 * ScheduleCardDetailsToggle built from that flag, and each action button hands the schedule and
 * its action back through onActionClick.
 */
package com.brabevex.android.schedule.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.common.ui.components.BlueShadowButton

/**
 * The body of a schedule card: heading in its colour, description and date, a details toggle over
 * the schedule's products, and one button per applicable action.
 */
@Composable
fun ScheduleCardContent(
    actionsCount: Int?,
    itemCount: Int?,
    schedule: Schedule?,
    isExpanded: MutableState<Boolean>,
    context: Context,
    onActionClick: (Schedule, ApplicableAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The heading colour falls back to gray8 when headingColor is null or getAsColor gives
        // null.
        Text(
            text = schedule?.heading.orEmpty(),
            style = AgoraTextStyle.H14.workSans.semiBold.setColor(schedule?.headingColor?.getAsColor() ?: gray8)
        )
        schedule?.description?.let { Text(text = it, style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)) }
        schedule?.tag?.date?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp), style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8)) }
        // The collapsed text shows itemCount, or 0 when it is null: 3 items read "View details
        // (3)".
        Text(
            text = if (isExpanded.value) "Hide details" else "View details (${itemCount ?: 0})",
            modifier = Modifier.padding(vertical = 8.dp).clickable(onClick = ScheduleCardDetailsToggle(isExpanded, context, itemCount)),
            style = AgoraTextStyle.Small.workSans.semiBold.setColor(minty7)
        )
        // The items animate in and out with the flag, and ScheduleItems gets the same itemCount as
        // the link.
        AnimatedVisibility(visible = isExpanded.value) {
            with(ScheduleItems(schedule, itemCount)) { Content() }
        }
        // Buttons need both a schedule and a positive actionsCount. The buttons come from
        // applicableActions with nulls dropped, not from actionsCount, so a count of 2 with three
        // actions draws three buttons.
        if (schedule != null && (actionsCount ?: 0) > 0) {
            schedule.applicableActions?.filterNotNull()?.forEach { action ->
                val click = ScheduleActionClick(onActionClick, schedule, action)
                // Only actions whose type is "navigation" get the unfilled style. Any other type,
                // null included, is filled.
                BlueShadowButton(
                    text = action.label.orEmpty(),
                    onClick = { click() },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    isFilled = action.type != "navigation"
                )
            }
        }
    }
}
