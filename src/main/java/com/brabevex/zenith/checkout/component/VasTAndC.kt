/*
 * Draws a checkout terms block: an optional white semibold heading, then one row per point with a
 * small white dot beside the point's text. Null inputs drop out of the layout at every level: a
 * missing title, a null list or null entries.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdSubText
import com.brabevex.zenith.ui.white

@Composable
fun VasTAndC(
    titleText: String?,
    points: List<String?>?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Without a title the first bullet starts at the very top, since the 10dp gap lives in the
        // title's own padding.
        if (titleText != null) {
            Text(
                text = titleText,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
                style = TextStyleUtil.setColor(style = ZenithTextStyle.Small.montserrat.semiBold, color = white)
            )
        }

        // A null list draws nothing, and null entries leave no empty row, so listOf("A", null,
        // "B") yields two bullets.
        points?.forEach { value ->
            if (value != null) {
                // Centering counts the text's bottom padding, so the dot sits at the middle of the
                // padded row.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This 4 sets both the dot's diameter and the gap under each point's text, so
                    // changing it resizes the dot and the line spacing together.
                    val lineContentBottomPadding = 4
                    Box(modifier = Modifier
                        .clip(CircleShape)
                        .size(lineContentBottomPadding.dp)
                        .background(white))

                    Spacer(modifier = Modifier.width(width = 8.dp))

                    Text(
                        text = value,
                        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = lineContentBottomPadding.dp),
                        style = TextStyleUtil.setColor(style = ZenithTextStyle.Small.montserrat.regular, color = unlmtdSubText)
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun VasTAndCPreview() {
    VasTAndC(
        titleText = "What all is covered under the Care Program?",
        points = listOf(
            "Losses arising due to normal wear and tear.",
            "Aesthetic defects like scratches, stains and issues with material quality " +
                    "will be covered."
        )
    )
}
