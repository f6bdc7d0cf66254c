/*
 * Shows one cart item built from CartVasItemData inside AgoraTheme, delegating layout to
 * VasCartItemContent. Both the card tap and the text tap are wrapped in small callable classes, so
 * either one reports the same item data to onCardClick.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.FlexiVas
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun VasCartItem(
    data: CartVasItemData,
    onCardClick: (CartVasItemData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AgoraTheme(type = type) {
                // The caller's modifier styles only the outer Column; the content gets a plain
                // Modifier. Because both callbacks pass the same data, the caller cannot tell a
                // text tap from a card tap.
                VasCartItemContent(
                    modifier = Modifier,
                    data = data,
                    onClick = VasCartItemClick(onCardClick, data),
                    onTextClick = VasCartItemTextClick(onCardClick, data)
                )
            }
        }
    }
}

/**
 * Previews the item with a null tnc and the default GENERIC theme type.
 */
@Preview
@Composable
private fun CartVasPreview() {
    AgoraTheme {
        VasCartItem(
            data = CartVasItemData(
                FlexiVas(
                    name = "Long Lasting Companion",
                    description = "12-24 months",
                    subtext = "Know more",
                    tnc = null
                ),
                "₹ 200"
            ),
            modifier = Modifier,
            onCardClick = {}
        )
    }
}
