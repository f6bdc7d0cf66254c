/*
 * Keeps a composable lambda that shows fixed placeholder text for the coupon code input. Its style
 * is the base paragraph style with the theme's text color applied through TextStyleUtil.setColor.
 */
package com.brabevex.android.cart.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

internal val couponCodePlaceholder: @Composable () -> Unit = {
    Text(
        text = "Enter Coupon Code",
        style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.text)
    )
}
