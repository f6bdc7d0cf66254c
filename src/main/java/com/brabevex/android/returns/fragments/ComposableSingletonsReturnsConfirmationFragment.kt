/*
 * Supplies fixed composable lambdas for a returns confirmation screen: a gray back arrow and two
 * uppercase button labels in the small Tiny semibold Work Sans style. As top-level values, each is
 * created once and shared across recompositions.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty7

@JvmField
internal val returnsConfirmationBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = gray6
    )
}

/**
 * Its RowScope receiver matches row-based content slots, so it can be passed without wrapping.
 */
@JvmField
internal val returnsConfirmationMyOrdersText: @Composable RowScope.() -> Unit = {
    Text(
        text = "MY ORDERS",
        style = AgoraTextStyle.Tiny.workSans.semiBold.setColor(minty7)
    )
}

/**
 * This label uses the same style as the orders label and differs only in its white color.
 */
@JvmField
internal val returnsConfirmationBackToHomeText: @Composable RowScope.() -> Unit = {
    Text(
        text = "BACK TO HOME",
        style = AgoraTextStyle.Tiny.workSans.semiBold.setColor(Color.White)
    )
}
