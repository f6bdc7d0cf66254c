/*
 * Draws one tappable date tile for a date selector. The caller owns the selection and passes
 * selected and onClick, so the tile keeps no state of its own.
 */
package com.brabevex.android.reschedule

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7

/** One date of a date selector: its weekday over its date, outlined in the brand colour when chosen. */
@Composable
fun GenericDateSelectorItem(day: String, date: String, selected: Boolean, onClick: () -> Unit) {
    // padding comes before clickable, so the 4dp margin around the card does not take taps, and
    // only the card's own area does. The selected fill is minty7 at 10% alpha, a faint wash of the
    // border colour.
    Card(
        modifier = Modifier.padding(4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (selected) minty7 else gray3),
        backgroundColor = if (selected) minty7.copy(alpha = 0.1f) else Color.White
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Both lines use gray8 whether or not the tile is selected, so only the border and the
            // fill mark the chosen date.
            Text(text = day, style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8))
            Text(text = date, style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8))
        }
    }
}
