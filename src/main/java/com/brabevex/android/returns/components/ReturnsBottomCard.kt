/*
 * Draws the bottom card of a returns list, with a select-all checkbox row, the total item count
 * and a proceed button whose label counts the products marked true in selectedProducts. Select-all
 * state lives locally, but initialValue overwrites it whenever this function recomposes. A toggle
 * shows at once, yet it lasts only if the caller passes the new value back in. Row and checkbox
 * both report toggles through selectAllClicked. The button calls onProceedClicked only while
 * enabled.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.returns.models.ReturnProductData.Companion.Product

/**
 * The opt-in is needed for LocalMinimumTouchTargetEnforcement, which Material marks experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReturnsBottomCard(
    count: Int,
    enabled: Boolean,
    selectedProducts: SnapshotStateMap<Product, Boolean>,
    initialValue: Boolean = false,
    selectAllClicked: (check: Boolean) -> Unit,
    onProceedClicked: () -> Unit
) {
    // remember keeps one state object across recompositions, so the click handlers and the
    // checkbox share the same value.
    val isAllSelected = remember {
        mutableStateOf(false)
    }
    // The caller's value wins on every recomposition.
    isAllSelected.value = initialValue

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        backgroundColor = Color.White,
        elevation = 200.dp
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selectable modifier lets the whole row, label included, act as the toggle.
                // Starting from false, a tap stores true and then calls selectAllClicked(true).
                Row(
                    modifier = Modifier
                        .selectable(
                            selected = isAllSelected.value,
                            onClick = {
                                isAllSelected.value = !isAllSelected.value
                                selectAllClicked(isAllSelected.value)
                            }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Turning off the minimum touch target keeps the checkbox from being padded
                    // out to the enforced size, so it sits tight against the label. The
                    // surrounding row still gives a larger tap area.
                    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                        // This handler stores the value the checkbox reports instead of negating
                        // the current one, so it stays in step with what the checkbox shows.
                        Checkbox(
                            checked = isAllSelected.value,
                            onCheckedChange = {
                                isAllSelected.value = it
                                selectAllClicked(it)
                            }
                        )
                    }

                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = "Select all",
                        style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
                    )
                }

                // count is shown exactly as passed and is not derived from selectedProducts, so 3
                // gives "3 items".
                Text(
                    text = "$count items",
                    style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, gray6)
                )
            }
            // Both background colors are minty7, so the disabled look comes only from the 0.5
            // alpha.
            Button(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                    .alpha(if (enabled) 1.0f else 0.5f),
                enabled = enabled,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = minty7,
                    disabledBackgroundColor = minty7
                ),
                onClick = { onProceedClicked() }
            ) {
                // Only entries whose value is true are counted, so {A=true, B=false, C=true} gives
                // "Proceed (2)". Reading the snapshot map here updates the label when entries
                // change.
                val selectedCount = selectedProducts.count { it.value }
                Text(text = "Proceed ($selectedCount)")
            }
        }
    }

}

@Preview
@Composable
fun ReturnsBottomCardPreview() {
    // The empty map makes the preview show "Proceed (0)" next to "3 items", and initialValue falls
    // back to false.
    val map = remember {
        mutableStateMapOf<Product, Boolean>()
    }
    ReturnsBottomCard(
        count = 3,
        enabled = true,
        selectedProducts = map,
        selectAllClicked = {},
        onProceedClicked = {}
    )
}
