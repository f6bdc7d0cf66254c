/*
 * Shows a cart item's quantity as centered, white, semibold Montserrat text.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.white
import com.brabevex.zenith.ui.ZenithTextStyle

/**
 * The quantity is fixed at construction, so a new count needs a new instance. Zero and negative
 * values are printed as-is through toString.
 */
private class QuantityTextContent(
    private val itemQuantity: Int,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        Text(
            text = itemQuantity.toString(),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = white,
            style = TextStyleUtil.setTextAlignment(
                ZenithTextStyle.H14.montserrat.semiBold,
                TextAlign.Center
            )
        )
    }
}
