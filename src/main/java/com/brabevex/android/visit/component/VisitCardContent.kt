/*
 * Lays out one visit as a padded column with a header row, one EntityItem per entity, and a
 * clickable RESCHEDULE label. A null visit still renders: the header texts come out empty and no
 * entities are listed, but the label remains.
 */
package com.brabevex.android.visit.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.network.reschedule.models.Visit

/** The body of a visit card: its id and date, its products, and the reschedule action (refused with a note when the visit may not move). */
@Composable
fun VisitCardContent(modifier: Modifier, visit: Visit?, onRescheduleClick: () -> Unit, context: Context) {
    Column(modifier = modifier.padding(16.dp)) {
        // SpaceBetween pushes the display id to the start and the date to the end of the
        // full-width row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = visit?.displayId.orEmpty(), style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8))
            Text(text = visit?.date.orEmpty(), style = AgoraTextStyle.P.workSans.regular.setColor(gray8))
        }
        val entities = visit?.entities.orEmpty()
        // Only the final index is marked last. For example, with three entities the indices are 0,
        // 1 and 2, and only 2 gets isLastInList = true.
        entities.forEachIndexed { index, entity ->
            EntityItem(entity = entity, isLastInList = index == entities.lastIndex)
        }
        // The label is always drawn. What a tap does is left to VisitRescheduleClick, which
        // receives the visit, the callback and the context.
        Text(
            text = "RESCHEDULE",
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = VisitRescheduleClick(visit, onRescheduleClick, context)),
            style = AgoraTextStyle.Small.workSans.semiBold.setColor(minty7)
        )
    }
}
