/*
 * Draws white, gray-bordered cards that describe entries, in two overloads: one shows a whole list
 * inside a single card, the other shows one entry. The single-entry overload checks the entry's
 * inclusions first. A non-null, non-empty inclusions list is handed to the list overload, and any
 * other value falls back to a single clickable card. Both overloads apply AgoraTheme with the
 * caller's themeType, and the two previews show each path.
 */
package com.brabevex.android.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * The list overload always uses 8.dp corners, and it hands the whole list and onClick to
 * listContent.
 */
@Composable
fun DescriptionCard2(
    data: List<DescriptionCard2Data>,
    onClick: (DescriptionCard2Data) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(themeType) {
        AgoraCard(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            color = white,
            border = BorderStroke(1.dp, gray4),
        ) {
            // The 4.dp padding keeps the content clear of the 1.dp border on every side.
            Box(Modifier.padding(4.dp)) {
                listContent(data, onClick)
            }
        }
    }
}

/**
 * Worked example: if inclusionsDescription is null or emptyList(), one clickable card is drawn. If
 * it is [Beds], a list card holding Beds is drawn. The nested onClick ignores its argument, so
 * tapping there reports the parent entry, not Beds.
 */
@Composable
fun DescriptionCard2(
    data: DescriptionCard2Data,
    onClick: (DescriptionCard2Data) -> Unit,
    modifier: Modifier = Modifier,
    topCornersRadii: Dp = 8.dp,
    bottomCornersRadii: Dp = 8.dp,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // Theme wraps both branches, and the nested list overload is given the same themeType.
    AgoraTheme(themeType) {
        // With inclusions the card is shown as a list of inclusion cards instead of a single clickable card
        data.inclusionsDescription?.takeIf { it.isNotEmpty() }?.let { list ->
            DescriptionCard2(
                data = list,
                onClick = { onClick(data) },
                themeType = themeType,
            )
        } ?: run {
            // This branch runs only without inclusions. Here modifier and both corner radii take
            // effect, and the top pair and bottom pair of corners are set separately.
            AgoraCard(
                modifier = modifier.clickable {
                    onClick(data)
                },
                shape = RoundedCornerShape(topCornersRadii, topCornersRadii, bottomCornersRadii, bottomCornersRadii),
                color = white,
                border = BorderStroke(1.dp, gray4),
            ) {
                Box(Modifier.padding(4.dp)) {
                    inclusionsContent(data)
                }
            }
        }
    }
}

/**
 * Its entry has one inclusion, so this preview takes the list branch.
 */
@Preview
@Composable
private fun DescriptionCard2Preview() {
    AgoraTheme {
        DescriptionCard2(
            data = DescriptionCard2Data(
                imageUrl = null,
                title = "Poddar Bengaluru Sofa Set (3+1+1)",
                quantity = null,
                description = "color, size description color, size",
                cta = null,
                inclusionsDescription = listOf(
                    DescriptionCard2Data(imageUrl = null, title = "Beds", quantity = 2, description = "BDCT", cta = null),
                ),
            ),
            onClick = {},
        )
    }
}

/**
 * This preview calls the list overload directly with three entries, and the last one carries its
 * own inclusions.
 */
@Preview
@Composable
private fun DescriptionCard2Preview2() {
    AgoraTheme {
        DescriptionCard2(
            listOf(
                DescriptionCard2Data(
                    imageUrl = null,
                    title = "Poddar Bengaluru Sofa Set (3 + 1 + 1)",
                    quantity = null,
                    description = "description",
                    cta = null,
                ),
                DescriptionCard2Data(
                    imageUrl = null,
                    title = "Poddar Bengaluru Sofa Set (3 + 1 + 1)",
                    quantity = null,
                    description = "desc desc 2",
                    cta = null,
                ),
                DescriptionCard2Data(
                    imageUrl = null,
                    title = "Poddar Bengaluru Sofa Set (3 + 1 + 1)",
                    quantity = null,
                    description = "desc desc",
                    cta = null,
                    inclusionsDescription = listOf(
                        DescriptionCard2Data(imageUrl = null, title = "Beds", quantity = 2, description = "BDCT", cta = null),
                    ),
                ),
            ),
            {},
        )
    }
}
