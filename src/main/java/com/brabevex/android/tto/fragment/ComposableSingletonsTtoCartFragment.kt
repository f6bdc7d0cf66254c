package com.brabevex.android.tto.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.util.AgoraTheme

// Shared composable content for the cart screen's confirmation dialog.
object ComposableSingletonsTtoCartFragment {

    // Label of the dialog's confirm button.
    internal val lambda1: @Composable() (RowScope.() -> Unit) = {
        Text("Ok", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, minty6))
    }

    // Label of the dialog's dismiss button.
    internal val lambda2: @Composable() (RowScope.() -> Unit) = {
        Text("Cancel", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, minty6))
    }

    // Dialog title.
    internal val lambda3: @Composable() (() -> Unit) = {
        Text("Please Note", style = TextStyleUtil.setColor(AgoraTextStyle.H9.workSans.regular, AgoraTheme.colors.textDarkest))
    }

    // Dialog message.
    internal val lambda4: @Composable() (() -> Unit) = {
        Text(
            "You will not be allowed to cancel your order once payment is successful",
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, AgoraTheme.colors.text)
        )
    }
}
