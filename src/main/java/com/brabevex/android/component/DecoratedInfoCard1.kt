/*
 * Draws full-width, pill-shaped cards inside a theme scope chosen by the caller.
 * DecoratedInfoCard1 picks one of two looks from data.border: a shorter outlined card, or a taller
 * clickable one. VasCard always uses the taller clickable look. Both apply the caller's modifier
 * first, then pass it to AgoraCard with 32dp corners around their content composable.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem

@Composable
fun DecoratedInfoCard1(
    data: DecoratedInfoCardData1,
    onCardClick: (DecoratedInfoCardData1) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // The border color is read from AgoraTheme.colors inside this scope, so it follows the chosen
    // ThemeType.
    AgoraTheme(type) {
        AgoraCard(
            // Bordered cards are shorter and not clickable
            modifier = if (data.border) {
                // The outline is drawn with its own 8dp rounded shape, separate from the card's
                // 32dp shape.
                modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(
                        width = 1.dp,
                        color = AgoraTheme.colors.backgroundDark,
                        shape = RoundedCornerShape(8.dp)
                    )
            } else {
                // This is the only branch that attaches a click handler, so onCardClick never
                // fires for bordered cards.
                modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .clickable { onCardClick(data) }
            },
            shape = RoundedCornerShape(32.dp),
        ) {
            DecoratedInfoCardContent(data)
        }
    }
}

@Composable
fun VasCard(
    data: VasItem,
    onCardClick: (VasItem) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type) {
        AgoraCard(
            modifier = modifier
                .fillMaxWidth()
                .height(64.dp)
                .clickable { onCardClick(data) },
            shape = RoundedCornerShape(32.dp),
        ) {
            VasCardContent(data)
        }
    }
}

/**
 * The column has no children, so the preview shows only the themed background.
 */
@NormalThemePreviews
@Composable
private fun DecoratedInfoCard1Preview() {
    AgoraTheme {

        Column(
            modifier = Modifier.background(AgoraTheme.colors.background),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
        }
    }
}
