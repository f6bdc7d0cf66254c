/*
 * Draws an order's products as one card with rounded corners and a gray background. Each product
 * gets a status row, then a dashed separator, then an image tile with its text. The icon comes
 * from getHeaderImage, which is given the product state and a default order drawable. The list is
 * drawn in the order the caller passes it.
 */
package com.brabevex.android.myorders.components.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.myorders.components.getHeaderImage
import com.brabevex.android.myorders.models.OrderDetailsProduct

/**
 * Stacks one block per product inside a single clipped Column. With an empty list the loop draws
 * nothing, so only the empty rounded background shows.
 */
@Composable
fun OrderDetailsNestedProducts(modifier: Modifier = Modifier, items: List<OrderDetailsProduct>) {
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(16.dp))
            .background(gray1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is needed only to tell whether the current entry is the last one.
        items.forEachIndexed { index, product ->
            ProductTileWithIcon(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
                icon = getHeaderImage(product.state, R.drawable.ic_order_default),
                content = product.status,
            )
            DashedLine(gray3, 1.dp, 10f)
            ProductTileWithImage(
                modifier = Modifier.padding(24.dp),
                imageUrl = product.imageUrl,
            ) {
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = product.title, style = AgoraTextStyle.P.workSans.medium.setColor(color = gray8)
                    )
                    // If a product has no subtitle, the title stands alone with no empty text
                    // line.
                    product.subtitle?.let { subtitle ->
                        Text(
                            text = subtitle, style = AgoraTextStyle.Tiny.workSans.medium.setColor(
                                gray5
                            )
                        )
                    }
                    // This line shows only for delivered products. It is plain text with no click
                    // handler, so tapping it does nothing.
                    if (product.isDelivered) Text(
                        text = "Having issues?",
                        modifier = Modifier.padding(top = 20.dp),
                        style = AgoraTextStyle.Tiny.workSans.medium.setColor(red6)
                    )
                }
            }
            // A solid divider is drawn only between entries. With three items, dividers follow
            // indexes 0 and 1, and none follows index 2. With one item, no divider is drawn.
            if (index != items.size - 1)
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp), thickness = 1.dp, color = gray3
                )
        }
    }
}

@Preview
@Composable
fun OrderDetailsNestedProductsPreview() {

}
