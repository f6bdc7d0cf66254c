/*
 * Draws a selectable product tile: a white card of fixed height with a rounded border, whose inner
 * layout and checkbox are left to ProductTileWithCheckbox1Content. The tile keeps no state of its
 * own. The checked flag comes in as a parameter and changes go out through onCheckedChange, so the
 * caller must store the new value and pass it back for the tick to change. Two previews render it
 * with sample data.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.PolicyItem

@Composable
fun ProductTileWithCheckbox1(
    data: ProductTileWithCheckbox1Data,
    onCheckedChange: (Boolean) -> Unit,
    onPolicyInfoClick: (policyItems: List<PolicyItem>) -> Unit,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    type: ThemeType = ThemeType.GENERIC
) {
    // A checked box uses the brand-light colour with a white tick, and a disabled box uses the
    // light text colour.
    val checkboxColors : CheckboxColors = CheckboxDefaults.colors(
        checkedColor = AgoraTheme.colors.brandLight,
        uncheckedColor = AgoraTheme.colors.text,
        checkmarkColor = white,
        disabledColor = AgoraTheme.colors.textLight,
    )
    // The card, including its border colour, is drawn under the theme chosen by type, which
    // defaults to GENERIC.
    AgoraTheme(type = type) {
        AgoraCard(
            modifier = modifier
                .fillMaxWidth()
                .height(120.dp)
                .border(
                    width = 1.dp,
                    color = AgoraTheme.colors.backgroundDark,
                    shape = RoundedCornerShape(16.dp)
                ),
            color = Color.White,
            elevation = 12.dp
        ) {
            // Both callbacks and the checkbox colours are passed to the content composable
            // unchanged.
            ProductTileWithCheckbox1Content(
                isChecked = isChecked,
                onCheckedChange = onCheckedChange,
                onPolicyInfoClick = onPolicyInfoClick,
                checkboxColors = checkboxColors,
                data = data
            )
        }
    }
}

@Preview
@Composable
fun ProductTileWithCheckbox1Prev1() {
    AgoraTheme{
        ProductTileWithCheckbox1(
            data = ProductTileWithCheckbox1Data("", "Pico Bedside table", "King / Teak / Storage", "\u20b9 150/mo", "Cliff period: 6 months"),
            onCheckedChange = {},
            onPolicyInfoClick = {}
        )
    }
}

@Preview
@Composable
fun ProductTileWithCheckbox1Prev2() {
    AgoraTheme{
        // Only four values are passed here, so the fifth constructor parameter of the data class
        // must have a default value.
        ProductTileWithCheckbox1(
            data = ProductTileWithCheckbox1Data("", "Help me please", "I am dying", "bit by bit"),
            onCheckedChange = {},
            onPolicyInfoClick = {}
        )
    }
}
