package com.brabevex.android.myorders.components.list

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.component.ProductTag
import com.brabevex.android.myorders.components.OrderCardItemTile
import com.brabevex.android.myorders.components.OrdersCommonHeader
import com.brabevex.android.myorders.components.TTOWidget
import com.brabevex.android.myorders.models.VerticalInfo

@Composable
fun OrderListVertical(vertical: VerticalInfo,
                      themeType: ThemeType,
                      label: String? = null,
                      navigateToDetails: (() -> Unit)?,
                      navigateToTto: (() -> Unit)?) {

    // animateContentSize animates height changes, such as a different item count.
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .animateContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        OrdersCommonHeader(vertical = vertical, themeType = themeType)

        if (!label.isNullOrEmpty()) {
            Box(modifier = Modifier.padding(vertical = 8.dp)) {
                // The !! holds: a null label was ruled out above.
                ProductTag(text = label!!, backgroundColor = yellow3, textColor = gray7)
            }
        }

        // At most three items are shown, separated by dashed lines
        vertical.items.take(3).forEachIndexed { index, order ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OrderCardItemTile(order)
                // The divider goes after the first and second items only, and never after the last
                // one shown. With 2 items, only index 0 gets a line. With 5 items, indexes 0 and 1
                // get one, and the block below supplies the line after the third.
                if ( index < 2 && index != vertical.items.size - 1){
                    DashedLine(color = gray3, height = 1.dp, 10f)
                }
            }
        }

        // More than three items means some are hidden, so a dashed line with the details button
        // closes the list. A null navigateToDetails makes the click do nothing.
        if (vertical.items.size > 3) {
            Box(modifier = Modifier.padding(bottom = 16.dp)) {
                DashedLine(
                    color = gray3,
                    height = 1.dp,
                    10f) {
                    OutlinedButton(
                        onClick = { navigateToDetails?.invoke() },
                        shape = RoundedCornerShape(50),
                        border = BorderStroke(1.dp, gray3),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = Color.White
                        )




                    ) {
                    }
                }
            }
        }

        // This is always rendered. A null ttoConfig passes null for both URLs.
        TTOWidget(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 22.dp),
            lottieUrl = vertical.ttoConfig?.lottieUrl,
            imageUrl = vertical.ttoConfig?.imageUrl,
            onClick = navigateToTto
        )
    }
}
