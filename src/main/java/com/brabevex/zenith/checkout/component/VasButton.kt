/*
 * Renders a white, square-cornered action button whose label uses the
 * ZenithTextStyle.Tiny.montserrat.semiBold style colored unlmtdCtaText. The caller supplies the
 * label, the click handler and any layout modifier, and a preview shows it with sample text.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdCtaText
import com.brabevex.zenith.ui.white

@Composable
fun VasButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the container color is overridden, so the content and disabled colors keep the Material
    // 3 defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = white
        )
    ) {
        Text(
            text = text,
            style = ZenithTextStyle.Tiny.montserrat.semiBold.setColor(unlmtdCtaText)
        )
    }
}

@Preview
@Composable
private fun VasButtonPreview() {
    VasButton("ADD TO PLAN", onClick = {})
}
