/*
 * Draws one tappable day tile for the slot sheet from server fields that may be missing. The
 * caller holds the selection state and decides what a click does.
 */
package com.brabevex.android.schedule.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty7

/** One day of the slot sheet: weekday over date, outlined when chosen; a day that is not bookable (selectable false) is greyed and takes no clicks. */
@Composable
fun AvailableDateCard(day: String?, date: String?, selected: Boolean, selectable: Boolean?, onClick: () -> Unit) {
    // Only an explicit false disables the card. Null and true both count as bookable, so a day
    // with no selectable flag stays tappable.
    val enabled = selectable != false
    // The alpha dims the whole card, border and text included, and clickable(enabled = false)
    // drops the clicks. selected and enabled are independent, so a disabled day can still show the
    // selected outline.
    Card(
        modifier = Modifier.padding(4.dp).alpha(if (enabled) 1f else 0.4f).clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (selected) minty7 else gray3),
        backgroundColor = if (selected) minty7.copy(alpha = 0.1f) else Color.White
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // A null day or date shows as an empty line instead of hiding the Text.
            Text(text = day.orEmpty(), style = AgoraTextStyle.Tiny.workSans.regular.setColor(Gray8))
            Text(text = date.orEmpty(), style = AgoraTextStyle.P.workSans.semiBold.setColor(Gray8))
        }
    }
}
