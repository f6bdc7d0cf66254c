/*
 * Draws a bottom card for cancelling order items, with a "Select all" checkbox, an item count and
 * a full-width action button. The select-all flag lives in local Compose state, but the caller
 * owns it through initialValue and hears every toggle through selectAllClicked. The card never
 * reads or changes the selectedProducts map. It only hands that same map to gotoQuestion when the
 * button is pressed, so the caller must fill the map before then.
 */
package com.brabevex.android.myorders.components.cancel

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
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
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
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.myorders.models.OrderCancelProductData

/**
 * Previews the card with three items, the button enabled and an empty selection map, so it shows
 * the unchecked state.
 */
@Preview
@Composable
fun OrderCancellationBottomCardPreview() {
    // The map is passed by position as the fourth argument, which fills selectedProducts, and
    // initialValue keeps its default of false.
    val selectedProductIds = remember { mutableStateMapOf<OrderCancelProductData, Boolean>() }
    OrderCancellationBottomCard(
        count = 3,
        enabled = true,
        gotoQuestion = {

        },
        selectedProductIds,
        selectAllClicked = {

        }
    )
}

/**
 * The opt-in is needed because LocalMinimumTouchTargetEnforcement, used below, is an experimental
 * Material API.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun OrderCancellationBottomCard(
    count: Int,
    enabled: Boolean,
    gotoQuestion: (product: SnapshotStateMap<OrderCancelProductData, Boolean>) -> Unit,
    selectedProducts: SnapshotStateMap<OrderCancelProductData, Boolean>,
    initialValue: Boolean = false,
    selectAllClicked: (selectAllState: Boolean) -> Unit
) {
    // Holds the checkbox state so a toggle can redraw at once, before the caller's new value comes
    // back.
    val isAllSelected = remember {
        mutableStateOf(false)
    }

    // Runs on every recomposition and overwrites any local toggle with initialValue. For example,
    // a tap sets the state to true, but if the parent recomposes and still passes false, the box
    // unchecks again. The caller must therefore pass the new value back in.
    isAllSelected.value = initialValue

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        backgroundColor = Color.White,
        elevation = 200.dp
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp, top = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Makes the whole label row tappable. Its click flips the state first and then
                // reports the new value, so selectAllClicked receives the state after the toggle,
                // not before.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .selectable(
                            selected = isAllSelected.value,
                            onClick = { isAllSelected.value = !isAllSelected.value; selectAllClicked(isAllSelected.value) }
                        )
                ) {
                    // Turns off the minimum touch-target padding so the checkbox sits tight
                    // against the "Select all" label.
                    CompositionLocalProvider(
                        value = LocalMinimumTouchTargetEnforcement.provides(
                            false
                        )
                    ) {
                        // Ignores the value given by onCheckedChange and flips the shared state
                        // instead, so a tap on the box and a tap on the row behave the same.
                        Checkbox(
                            checked = isAllSelected.value,
                            onCheckedChange = { isAllSelected.value = !isAllSelected.value;selectAllClicked(isAllSelected.value) },
                            colors = CheckboxDefaults.colors(
                                checkedColor = minty6,
                                uncheckedColor = gray6,
                                checkmarkColor = white,
                                disabledColor = gray5
                            )
                        )
                    }
                    Text(
                        text = "Select all",
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
                    )

                }
                // Shows count exactly as given, so the text reads "1 items" when count is 1.
                Text(text = "$count items", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, gray6))
            }
            // The disabled background uses the same colour as the enabled one, so the 0.5 alpha is
            // the only visible sign that the button is disabled.
            Button(
                enabled = enabled,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                    .alpha(alpha = if (enabled) 1f else 0.5f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = minty7,
                    disabledBackgroundColor = minty7,
                ),
                shape = RoundedCornerShape(50),
                onClick = { gotoQuestion(selectedProducts) }) {

            }
        }

    }
}
