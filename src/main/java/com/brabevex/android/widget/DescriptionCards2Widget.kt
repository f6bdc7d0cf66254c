/*
 * Renders a themed vertical list of description cards under an optional one-line title. The theme
 * type sets both the theme wrapper and the light background colour. Every card tap passes the
 * whole widget data to the caller's callback. Only the first card gets an extra 8dp start inset,
 * and only the last gets an 8dp end inset. A preview shows two sample cards.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.DescriptionCard2
import com.brabevex.android.component.DescriptionCard2Data
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackgroundLight

@Composable
fun DescriptionCards2Widget(
    data: DescriptionCards2WidgetData,
    onCtaClick: (DescriptionCards2WidgetData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        Column(
            modifier = modifier
                .background(getBackgroundLight(type))
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty title draws nothing, so the first card sits at the top with no 16dp
            // gap; a present title is cut to one line.
            data.title?.let {
                if (it.isNotEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp, bottom = 16.dp),
                        text = it,
                        style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme.colors.textDarkest),
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                }
            }
            // Insets are chosen by index: with three cards, index 0 gets start 8dp, index 2 gets
            // end 8dp and index 1 gets neither; a single card gets both.
            data.cards.forEachIndexed { index, cardData ->
                // Entries may arrive as null from the backend; those are skipped
                cardData?.let {
                    // The click lambda ignores which card was tapped, so the callback alone cannot
                    // tell cards apart.
                    DescriptionCard2(
                        data = it,
                        onClick = { onCtaClick(data) },
                        modifier = Modifier.padding(
                            start = if (index == 0) 8.dp else 0.dp,
                            end = if (index == data.cards.size - 1) 8.dp else 0.dp
                        )
                    )
                }
            }
        }
    }
}

@NightModeAgoraPreview
@Composable
fun DescriptionCards2WidgetPreview() {
    // Two identical cards with no image or quantity show both the first-card and last-card insets;
    // clicks do nothing.
    AgoraTheme {
        DescriptionCards2Widget(
            modifier = Modifier,
            data = DescriptionCards2WidgetData(
                title = "Title",
                cards = listOf(
                    DescriptionCard2Data(
                        title = "Title",
                        description = "Description",
                        imageUrl = null,
                        quantity = null,
                        cta = "CTA Title"
                    ),
                    DescriptionCard2Data(
                        title = "Title",
                        description = "Description",
                        imageUrl = null,
                        quantity = null,
                        cta = "CTA Title"
                    ),
                )
            ),
            onCtaClick = { }
        )
    }
}
