/*
 * Supplies fixed composable lambdas for a return-products screen: a gray back arrow and two
 * uppercase button labels sharing one semibold Work Sans paragraph style. As top-level values,
 * each is built once and reused across recompositions.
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
internal val returnProductsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = gray6
    )
}

/**
 * The RowScope receiver lets this lambda fill a row-based content slot directly.
 */
@JvmField
internal val returnProductsCancelText: @Composable RowScope.() -> Unit = {
    Text(
        text = "CANCEL",
        style = AgoraTextStyle.P.workSans.semiBold.setColor(minty7)
    )
}

/**
 * This label uses the same style as the cancel label, with white text instead of minty7.
 */
@JvmField
internal val returnProductsReturnText: @Composable RowScope.() -> Unit = {
    Text(
        text = "RETURN",
        style = AgoraTextStyle.P.workSans.semiBold.setColor(Color.White)
    )
}
