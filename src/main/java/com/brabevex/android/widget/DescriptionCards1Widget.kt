/*
 * Renders a titled list of description cards that shows only the first few until the user expands
 * it. The requested collapsed count is clamped, and that many cards are drawn. The remaining cards
 * are drawn only while a remembered expanded flag is true. A text link below the cards flips that
 * flag, and it appears only when there are more cards than the collapsed count. The preview builds
 * four sample cards to show both states.
 */
package com.brabevex.android.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.component.DescriptionCard1
import com.brabevex.android.component.DescriptionCard1Data
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.backgroundLight

/**
 * onCtaClick receives the card at the tapped index. themeType drives both the theme wrapper and
 * the column's background colour.
 */
@Composable
fun DescriptionCards1Widget(
    data: DescriptionCards1WidgetData,
    onCtaClick: (DescriptionCard1Data?) -> Unit,
    modifier: Modifier = Modifier,
    collapsedCount: Int = 2,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // Only 1..5 cards may be shown collapsed; anything else falls back to 2
    val safeCount = if (collapsedCount in 1..5) collapsedCount else 2
    // The list starts collapsed. Because the flag is held with remember, it survives recomposition
    // but resets when this composable leaves the composition.
    val isExpanded = remember {
        mutableStateOf(false)
    }

    AgoraTheme(themeType = themeType) {

        // animateContentSize animates the height change when the hidden cards appear or disappear.
        Column(
            modifier = modifier
                .background(themeType.backgroundLight)
                .padding(horizontal = 24.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null or empty title draws nothing, so the cards start at the top of the column.
            data.title?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                )
            }
            // If the list is shorter than safeCount, getOrNull yields null for the missing indices
            // and those slots are skipped. For example, one card with safeCount 2 draws just that
            // card.
            for (x in 0 until safeCount) {
                val card = data.cards.getOrNull(x)
                card?.let {
                    DescriptionCard1(
                        data = card,
                        onClick = { onCtaClick(data.cards.getOrNull(x)) }
                    )
                }
            }
            if (isExpanded.value) {
                // Starting at safeCount means no card is drawn twice. With four cards and
                // safeCount 2, this loop adds cards 2 and 3.
                for (x in safeCount until data.cards.size) {
                    val card = data.cards.getOrNull(x)
                    card?.let {
                        DescriptionCard1(
                            data = card,
                            onClick = { onCtaClick(data.cards.getOrNull(x)) }
                        )
                    }
                }
            }

            // The toggle link shows only when some cards are hidden, as with four cards and
            // safeCount 2. With two or fewer cards, it never shows.
            if (data.cards.size > safeCount) {
                Text(
                    text = if (isExpanded.value) "Hide >" else "See more design features >",
                    modifier = Modifier
                        .clickable {
                            // Flipping the state recomposes the column, which adds or removes the
                            // extra cards and swaps the link text.
                            isExpanded.value = !isExpanded.value
                        },
                    textDecoration = TextDecoration.Underline,
                    style = AgoraTextStyle.Small.workSans.medium.setColor(minty7)
                )
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun DescriptionCardsWidgetPreview() {
    AgoraTheme {
        // With the default collapsedCount of 2 and four cards, the preview shows two cards and the
        // "See more" link.
        DescriptionCards1Widget(
            data = DescriptionCards1WidgetData(
                title = "Design Features",
                cards = listOf(
                    DescriptionCard1Data(
                        title = "Super absorbent",
                        description = "Highly absorbent and quickly wicks away excess moisture to keep your skin dry and comfortable.",
                        imageUrl = null,
                        images = null,
                        cta = null
                    ),
                    DescriptionCard1Data(
                        title = "Odour prevention",
                        description = "Neutralizes the growth of odour-causing bacteria.",
                        imageUrl = null,
                        images = null,
                        cta = null
                    ),
                    DescriptionCard1Data(
                        title = "Anti-fungal",
                        description = "Creates level 2 protection N95 standards through RT-PCR testing.",
                        imageUrl = null,
                        images = null,
                        cta = null
                    ),
                    DescriptionCard1Data(
                        title = "anti-bacterial",
                        description = "Creates level 2 protection N95 standards through RT-PCR testing.",
                        imageUrl = null,
                        images = null,
                        cta = null
                    )
                )
            ),
            onCtaClick = {}
        )
    }
}
