/*
 * Shared Compose content for a date selector's confirm action, showing the fixed label in white
 * medium-weight Work Sans text.
 */
package com.brabevex.android.reschedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil

/**
 * Typed as a RowScope lambda so it can be handed directly to any parameter expecting row content.
 */
internal val dateSelectorConfirmLabel : @Composable RowScope.() -> Unit = {
    Text(
        "CONFIRM", style = TextStyleUtil.setColor(
            AgoraTextStyle.P.workSans.medium,
            Color.White
        )
    )
}
