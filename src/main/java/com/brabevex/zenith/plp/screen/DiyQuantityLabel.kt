/*
 * Draws the item quantity as centred white text in the semi-bold Montserrat H14 style, with its
 * width set to the text's maximum intrinsic width.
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
import com.brabevex.android.common.ui.theme.White
import com.brabevex.zenith.ui.ZenithTextStyle

@Suppress("UNCHECKED_CAST")
internal class DiyQuantityLabel(
    private val itemQuantity: Int,
) {

    @Composable
    fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // Centring is applied to the style itself, so callers get aligned text without passing
        // extra parameters.
        val textStyle = TextStyleUtil.setTextAlignment(ZenithTextStyle.H14.montserrat.semiBold, TextAlign.Center)
        // The quantity is shown as its plain decimal string, so 3 renders as "3" and a negative
        // value keeps its minus sign.
        Text(
            text = itemQuantity.toString(),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = White,
            style = textStyle,
        )
    }

}
