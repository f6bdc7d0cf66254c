/*
 * Draws one order product as an image tile with a column of text beside it. The title is always
 * shown, and the subtitle lines follow in list order.
 */
package com.brabevex.android.myorders.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.myorders.components.details.ProductTileWithImage
import com.brabevex.android.myorders.models.VerticalInfoItem

/**
 * One product of an order on the orders list: its image, its title and its status lines, each in
 * its status colour (as on the order details page).
 */
@Composable
fun OrderCardItemTile(item: VerticalInfoItem) {
    // The column passed in the trailing lambda is the content placed next to the image at
    // imageUrl.
    ProductTileWithImage(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        imageUrl = item.imageUrl,
    ) {
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = item.title, style = AgoraTextStyle.Small.workSans.medium.setColor(gray7))
            // A subtitle whose text is null is skipped rather than drawn as an empty line. Each
            // one that is drawn takes its colour from its ColorStatus through getColor, so GREEN
            // becomes green6.
            item.subtitles.forEach { subtitle ->
                subtitle.text?.let {
                    Text(text = it, style = AgoraTextStyle.Tiny.workSans.medium.setColor(subtitle.colorStatus.getColor()))
                }
            }
        }
    }
}
