/*
 * Draws one subscription product as a tappable row: a rounded, cropped thumbnail loaded
 * asynchronously, the product name and shipment text beside it, and an optional trailing menu
 * icon. No state is kept here; each recomposition rebuilds the row from the given item, and any
 * tap is reported through the callback.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.gray5
import com.brabevex.zenith.util.Util

/**
 * The caller's modifier goes on the outer row, so size and padding set by the caller apply to the
 * whole clickable area, including the menu icon.
 */
@Composable
fun SubscriptionPlanItem(
    modifier: Modifier = Modifier,
    item: ProductItemDto,
    showMenu: Boolean,
    onProductClicked: (ProductItemDto) -> Unit
) {
    ZenithTheme {
        // Width is in dp units; the height below is derived from it, giving 100 × 66.7 dp, close
        // to a 3:2 thumbnail.
        val imageWidth = 100
        Row(
            verticalAlignment = Alignment.Top,
            modifier = modifier.clickable {
                // Hands back the same item the row was built from, so the caller knows which
                // product was tapped.
                onProductClicked(item)
            }
        ) {
            // Weight 1 gives the image and text all width left over after the icon, so long text
            // is ellipsized rather than pushing the icon off screen.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Card(shape = RoundedCornerShape(4.dp)) {
                    val context = LocalContext.current
                    // A null image URL becomes an empty string before the https prefix is applied.
                    // The helper is given 500 as the width, larger than the 100 dp shown. The 250
                    // ms crossfade eases the image in once loaded, and Crop fills the fixed box,
                    // trimming whatever overflows.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(
                                CloudinaryHelper.getTransformedWidthUrl(
                                    Util.ensureHttpsPrefix(item.imageUrl ?: ""),
                                    500
                                )
                            )
                            .crossfade(250)
                            .build(), contentDescription = "",
                        modifier = Modifier
                            .background(Color.Transparent, shape = RoundedCornerShape(4.dp))
                            .width(imageWidth.dp)
                            .height(((imageWidth * 0.667).toFloat()).dp),
                        contentScale = ContentScale.Crop
                    )
                }
                Column(
                    Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start

                ) {
                    // A null name shows ":)" instead of leaving the line empty.
                    Text(
                        text = item.name ?: ":)",
                        style = ZenithTextStyle.Small.montserrat.medium.setColor(White),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                    )
                    // Shipment text uses the same fallback, tinted gray5 to sit below the white
                    // name.
                    Text(
                        text = item.shipmentDisplay ?: ":)",
                        style = ZenithTextStyle.Small.montserrat.medium.setColor(gray5),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 3,
                    )
                }
            }

            // The icon has no click handler of its own, so a tap on it reaches the row's clickable
            // and reports the item.
            if (showMenu) {
                Icon(
                    imageVector = Icons.Default.MoreVert, contentDescription = "add",
                    modifier = Modifier.height(IntrinsicSize.Max),
                    tint = White
                )
            }
        }
    }
}
