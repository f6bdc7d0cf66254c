/*
 * Draws a full-width rounded bar with a plan's name, its used/max count and a price on the left,
 * and a "VIEW CART" label with an arrow pushed to the right. Tapping anywhere on the bar calls the
 * supplied callback.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdButtonColor

/**
 * BottomBar keeps no state of its own, so the caller must pass new counts or a new price to update
 * what it shows.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    planName: String,
    itemCount: Int,
    maxCount: Int,
    price: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick.invoke() }
            .background(unlmtdButtonColor, RoundedCornerShape(5.dp))
    ) {
        Row(
            Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = "$planName - $itemCount/$maxCount",
                    style = TextStyleUtil.setColor(
                        ZenithTextStyle.Small.workSans.medium,
                        Color.White
                    )
                )

                Text(
                    text = price,
                    style = TextStyleUtil.setColor(
                        ZenithTextStyle.Tiny.workSans.medium,
                        Color.White
                    )
                )
            }

            // This weighted spacer takes all the leftover row width, which keeps the cart label
            // and arrow against the right edge.
            Spacer(Modifier.weight(1f))

            Row(verticalAlignment = Alignment.CenterVertically) {

                Text(
                    text = "VIEW CART",
                    style = TextStyleUtil.setColor(
                        ZenithTextStyle.P.workSans.medium,
                        Color.White
                    )
                )

                // Adds a fixed 6dp gap between the label and the arrow icon.
                Spacer(Modifier.width(6.dp))

                Image(
                    painter = painterResource(R.drawable.ic_next_arrow),
                    contentDescription = "Next Image"
                )
            }
        }
    }
}
