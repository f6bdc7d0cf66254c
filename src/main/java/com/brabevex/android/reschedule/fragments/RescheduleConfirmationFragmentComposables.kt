/*
 * Supplies composable slot content for the reschedule confirmation screen: a gray back arrow and
 * two button labels. The labels are RowScope lambdas, so they fit a Material button's content
 * slot. Both use the same tiny semibold Work Sans style and differ only in color.
 */
package com.brabevex.android.reschedule.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty7

internal val confirmationBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = gray6
    )
}

internal val confirmationBackToHomeButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "BACK TO HOME",
        style = TextStyleUtil.setColor(
            style = AgoraTextStyle.Tiny.workSans.semiBold,
            color = Color.White
        )
    )
}

internal val confirmationMyOrdersButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "MY ORDERS",
        style = TextStyleUtil.setColor(
            style = AgoraTextStyle.Tiny.workSans.semiBold,
            color = minty7
        )
    )
}
