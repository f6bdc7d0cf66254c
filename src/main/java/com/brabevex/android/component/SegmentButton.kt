/*
 * Draws the options as equal-width segments inside one 8 dp rounded border in the brand colour.
 * The segment whose index equals selectedOption gets the brand fill and white text. No selection
 * is stored here: the highlight moves only when the caller passes a new selectedOption after
 * onClick. A value matching no index, such as -1, highlights nothing.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * A row of equal segments, one per option; the segment at selectedOption is filled with the brand
 * colour, and a tap reports the segment's index.
 */
@Composable
fun SegmentButton(options: List<String>, selectedOption: Int, onClick: (Int) -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(8.dp)
    Row(modifier.border(1.dp, AgoraTheme.colors.brand, shape)) {
        // Tapping the segment that is already selected still calls onClick.
        options.forEachIndexed { index, option ->
            val selected = index == selectedOption
            Text(
                text = option,
                modifier = Modifier.weight(1f).background(if (selected) AgoraTheme.colors.brand else white, shape)
                    .clickable { onClick(index) }.padding(vertical = 8.dp),
                style = AgoraTextStyle.Small.workSans.medium.setColor(if (selected) white else AgoraTheme.colors.textDarkest),
                textAlign = TextAlign.Center,
            )
        }
    }
}
