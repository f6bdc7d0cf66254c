/*
 * Renders an order status badge as a rounded card whose fill color, optional icon and optional
 * label all come from one OrdersStatusDto. The dto may be null; each field is then read as an
 * empty string, so the card still draws while the icon and label are skipped. Colors arrive as
 * strings and go through getAsColor before reaching the card colors and the text style.
 */
package com.brabevex.android.myorders.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.network.myordersV2.OrdersStatusDto

@Composable
fun OrderStatus(
    modifier: Modifier = Modifier,
    dto: OrdersStatusDto?
) {
    // A 14dp corner radius gives the badge its pill look; the shape is passed to Card.
    val shape = RoundedCornerShape(14.dp)
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = dto?.background.orEmpty().getAsColor()
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Comparing with true folds a null dto, a null icon and an empty icon into one skip
            // case.
            if (dto?.icon?.isNotEmpty() == true) {
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(CloudinaryHelper.getTransformedUrl(dto?.icon.orEmpty(), 200, 200))
                        .crossfade(250)
                        .build(),
                    contentDescription = "icon",
                    modifier = Modifier.size(12.dp),
                    placeholder = painterResource(R.drawable.placeholder),
                    error = painterResource(R.drawable.placeholder)
                )
            }
            // The spacer is drawn even when the icon is skipped, so a label-only badge keeps a 4dp
            // gap before its text.
            Spacer(modifier = Modifier.width(4.dp))
            if (dto?.label?.isNotEmpty() == true) {
                Text(
                    text = dto?.label.orEmpty(),
                    fontSize = 12.sp,
                    style = AgoraTextStyle.Tiny.workSans.medium.setColor(dto?.textColor.orEmpty().getAsColor())
                )
            }
        }
    }
}

@Preview
@Composable
fun OrderStatusPreview() {
    // Builds the badge from fixed sample strings so the preview shows a filled card with a label.
    OrderStatus(dto = OrdersStatusDto("img", "AWAITING PAYMENT","AWAITING PAYMENT","#FEDBD5","#CB1538"))
}
