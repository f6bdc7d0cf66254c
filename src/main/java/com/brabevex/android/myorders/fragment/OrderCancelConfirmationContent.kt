/*
 * Renders the order cancellation confirmation screen as a weighted scrolling list of items built
 * from the fragment and UI state, followed by a two-button row shown only once the state is
 * Success. The row reads OrderCancelConfirmationData from that state, and its status decides what
 * the outlined button does and says. The filled button's action and label come from the fragment
 * alone.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.myorders.models.OrderCancelConfirmationData
import com.brabevex.android.util.UIState

@Composable
fun OrderCancelConfirmationContent(
    state: State<UIState>,
    fragment: OrderCancelConfirmationFragment
) {
    Column(
        Modifier.background(color = gray2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 1 makes the list take all height left after the button row, which keeps the row
        // pinned to the bottom of the column.
        LazyColumn(
            modifier = Modifier.weight(1f),
            content = OrderCancelItems(fragment, state)
        )
        if (state.value is UIState.Success) {
            // The cast is unchecked, so a Success carrying anything other than
            // OrderCancelConfirmationData throws ClassCastException here.
            val data = (state.value as UIState.Success).data as OrderCancelConfirmationData
            // Only the exact string FAILED makes this false; for example, "failed" in lowercase
            // still counts as closable.
            val isClosable = data.status != "FAILED"
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp, 0.dp, 24.dp, 32.dp),
                horizontalArrangement = Arrangement.Start,
                Alignment.Top
            ) {
                OutlinedButton(
                    onClick = getOutlinedButtonAction(isClosable, fragment),
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White, contentColor = minty7),
                    content = getOutlinedButtonLabel(isClosable)
                )
                // Both buttons use weight 1, so they split the remaining row width equally around
                // this 22dp gap.
                Spacer(modifier = Modifier.width(22.dp))
                Button(
                    onClick = getButtonAction(fragment),
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
                    content = getButtonLabel()
                )
            }
        }
    }
}
