/*
 * Draws the bottom bar as a card with an optional "Select all" row above a full-width pay button
 * that shows the selected total. It holds no state of its own. The checked and enabled values come
 * from the caller, and checkbox and button clicks go back through the two callbacks. The caller
 * must update isChecked or the checkbox will not change. When the row is hidden, a fixed spacer
 * stands in its place so the button still has a top gap.
 */
package com.brabevex.android.tto.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.pdp.component.BlueShadowButtonExtended
import com.brabevex.android.util.AgoraTheme

@Composable
fun TtoBottomBar(
    selectedProductsTotalAmount: String,
    isEnabled: Boolean,
    isChecked: Boolean,
    shouldShowSelectAll: Boolean,
    onCheckBoxClick: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
    numberOfItems: Int
) {
    // Only the top corners are rounded, so the card's lower edge stays square.
    Card(
        shape = RoundedCornerShape(topEnd = 20.dp, topStart = 20.dp),
        backgroundColor = white,
        elevation = 16.dp
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The checkbox and the item count are both inside this branch, so neither shows when
            // shouldShowSelectAll is false, even if numberOfItems is above zero.
            if (shouldShowSelectAll) {
                Row(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val checkBoxColors = CheckboxDefaults.colors(
                        checkedColor = AgoraTheme.colors.brandLight,
                        uncheckedColor = gray8,
                        checkmarkColor = white
                    )
                    // The checkbox displays isChecked and passes the requested new value to
                    // onCheckBoxClick without storing it. It only appears toggled once the caller
                    // recomposes with the new isChecked.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = onCheckBoxClick,
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 8.dp, end = 8.dp),
                        colors = checkBoxColors
                    )
                    Text(
                        text = "Select all",
                        modifier = Modifier
                            .padding(start = 8.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.medium,
                            AgoraTheme.colors.textDarkest
                        )
                    )
                    // The weighted spacer takes all leftover width, which pushes the count text to
                    // the row's end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The count is hidden for zero or any negative value.
                    if (numberOfItems > 0) {
                        // The wording picks the singular only for exactly one item. For example, 1
                        // gives "1 item selected" and 3 gives "3 items selected".
                        Text(
                            text = "$numberOfItems ${if (numberOfItems == 1) "item selected" else "items selected"}",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.P.workSans.regular,
                                AgoraTheme.colors.text
                            )
                        )
                    }
                }
            } else {
                // This keeps a 20dp gap above the button when the select-all row is hidden.
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The total string is shown as given, without formatting. isEnabled is passed through
            // so the caller controls whether the button can be pressed.
            BlueShadowButtonExtended(
                textLeft = selectedProductsTotalAmount,
                textRight = "PROCEED TO PAY",
                onClick = {
                    onButtonClick()
                },
                icon = painterResource(id = R.drawable.ic_arrow_right_white),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                isEnabled = isEnabled,
            )
        }
    }
}
