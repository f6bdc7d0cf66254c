/*
 * Renders a themed cart block: an optional title and subtitle, then one VasCartItem row per
 * non-null entry in data.items, with each row's click passed unchanged to the caller's onClick. A
 * private preview shows a single-item example at full width.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.FlexiVas

@Composable
fun VasCartWidget(
    data: VasWidgetData,
    onClick: (CartVasItemData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // The chosen theme type decides the colors read through AgoraTheme.colors below, and GENERIC
    // applies when the caller gives none.
    AgoraTheme(type = type) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null and empty titles both skip the Text, so no blank row takes space. The subtitle
            // check below works the same way.
            if (!data.title.isNullOrEmpty()) {
                Text(
                    text = data.title,
                    style = with(TextStyleUtil) {
                        AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                    }
                )
            }
            if (!data.subtitle.isNullOrEmpty()) {
                Text(
                    text = data.subtitle,
                    style = with(TextStyleUtil) {
                        AgoraTextStyle.Tiny.workSans.medium.setColor(AgoraTheme.colors.text)
                    }
                )
            }
            // A null list renders nothing and null entries are skipped. Every row, the first
            // included, gets 8dp top padding, while the caller's modifier applies only to the
            // column.
            data.items?.forEach { item ->
                item?.let { itemData ->
                    VasCartItem(itemData, onCardClick = { onClick(it) }, modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun VasCartWidgetPreview() {
    AgoraTheme {
        VasCartWidget(VasWidgetData(items = listOf(CartVasItemData(FlexiVas(name = "Sellback", description = "Insure your furniture @ \u20b9150/mo", subtext = "", tnc = null), "499/-"))),
            onClick = {},
            modifier = Modifier.fillMaxWidth())
    }
}
