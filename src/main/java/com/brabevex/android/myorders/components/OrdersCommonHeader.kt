package com.brabevex.android.myorders.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.myorders.models.OrderDetailsVertical
import com.brabevex.android.myorders.models.VerticalInfo
import com.brabevex.android.util.AgoraTheme

/**
 * The header of one order vertical in the orders list: its title (e.g. "RENT (3 items)") and, at
 * the end, its extra text (the order's display id).
 */
@Composable
fun OrdersCommonHeader(vertical: VerticalInfo, themeType: ThemeType) {
    OrdersCommonHeader(vertical.headerTitle, vertical.headerExtra, themeType)
}

/**
 * The header of one order vertical on the order details page.
 */
@Composable
fun OrdersCommonHeader(verticalDescription: OrderDetailsVertical, themeType: ThemeType) {
    OrdersCommonHeader(verticalDescription.header, verticalDescription.headerExtra, themeType)
}

@Composable
private fun OrdersCommonHeader(title: String, extra: String, themeType: ThemeType) {
    AgoraTheme(themeType = themeType) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8)
            )
            Text(text = extra, style = AgoraTextStyle.Tiny.workSans.medium.setColor(gray5))
        }
    }
}

/**
 * The status icon of a product in an order. The tree carries no per-state icon, so every state
 * shows the caller's default.
 */
@DrawableRes
fun getHeaderImage(state: String?, @DrawableRes default: Int): Int = default
