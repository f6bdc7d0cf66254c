/*
 * Renders a schedule's entities as a vertical list inside an animated-visibility scope, headed by
 * a thin full-width divider line. Each entity goes to EntityItem, which is told whether it is last
 * by comparing its index with the separately supplied item count.
 */
package com.brabevex.android.schedule.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.visit.component.EntityItem

/**
 * Both values may be null; a null schedule or entity list draws only the divider.
 */
class ScheduleItems(
    private val schedule: Schedule?,
    private val itemCount: Int?,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Minty2)
            )
            // With itemCount 3, index 2 is marked last; a null itemCount marks no entity as last,
            // whatever the list length.
            schedule?.entities?.forEachIndexed { index, it ->
                EntityItem(
                    entity = it,
                    isLastInList = itemCount != null && index == itemCount - 1,
                )
            }
        }
    }
}
