/*
 * Draws a tappable card whose fill and border follow the caller's selection flag and which reports
 * the toggled flag on tap. No selection state is held here, so the caller must pass the new value
 * back in for the look to change.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.util.AgoraTheme

@Composable
fun PaymentPlanTenureCardButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC,
    onTap: (Boolean) -> Unit
) {
    AgoraTheme(themeType = themeType) {
        // Tapping toggles the current selection state
        val onTapBlock = remember(onTap, isSelected) {
            { onTap.invoke(!isSelected) }
        }
        // When selected, fill and the 1 dp border are both Minty7. When not, the fill is White
        // with a Gray8 border.
        Card(
            modifier = modifier
                .clickable(onClick = onTapBlock),
            backgroundColor = if (isSelected) Minty7 else White,
            border = BorderStroke(1.dp, if (isSelected) Minty7 else Gray8)
        ) {
            TenureButtonContent(isSelected)
        }
    }
}

/**
 * Both previews share this name and width and differ only in isSelected.
 */
@Preview(name = "Lite", showBackground = true, widthDp = 380)
@Composable
private fun PaymentPlanTenureCardButtonSelectedPreview() {
    PaymentPlanTenureCardButton(
        isSelected = true,
        onTap = {}
    )
}

@Preview(name = "Lite", showBackground = true, widthDp = 380)
@Composable
private fun PaymentPlanTenureCardButtonPreview() {
    PaymentPlanTenureCardButton(
        isSelected = false,
        onTap = {}
    )
}
