/*
 * Supplies the back arrow and the "CONFIRM" label for the reschedule questions screen. The label
 * uses the larger P style and the theme's white, where the confirmation screen's labels use Tiny.
 */
package com.brabevex.android.reschedule.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.white

internal val questionsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = gray6
    )
}

internal val questionsConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "CONFIRM",
        style = TextStyleUtil.setColor(
            style = AgoraTextStyle.P.workSans.semiBold,
            color = white
        )
    )
}
