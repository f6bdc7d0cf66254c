/*
 * Draws a service as a rounded card with its background art filling the card behind the text. The
 * Box stacks the background image first and the column on top of it. Each text block after the
 * header is dropped when it has nothing to show.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem

/**
 * The big VAS card: the service's background art behind its icon and name, then the description,
 * the optional subtext and the optional terms line.
 */
@Composable
internal fun VasBigCardContent(modifier: Modifier, data: VasItem) {
    // The caller's modifier comes first, then fillMaxWidth; the corners are rounded at 16 dp.
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Box {
            // matchParentSize sizes the image to the Box after the column is measured. The
            // column's content therefore sets the card's height, and the art is cropped to fit
            // rather than stretching the card.
            Image(
                painter = painterResource(data.backgroundId),
                contentDescription = "Background",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The name labels the fixed 40 dp icon for accessibility and sits 12 dp after
                    // it.
                    Image(
                        painter = painterResource(data.icon),
                        contentDescription = data.name,
                        modifier = Modifier.size(40.dp)
                    )
                    Text(
                        text = data.name,
                        modifier = Modifier.padding(start = 12.dp),
                        style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme.colors.textDarkest)
                    )
                }
                // An empty description is skipped along with its 12 dp top gap.
                if (data.description.isNotEmpty()) {
                    Text(
                        text = data.description,
                        modifier = Modifier.padding(top = 12.dp),
                        style = AgoraTextStyle.P.workSans.regular.setColor(AgoraTheme.colors.text)
                    )
                }
                // Subtext and terms show only when they are non-null and non-empty; the terms line
                // uses the smallest and lightest style.
                data.subtext?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 8.dp),
                        style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                    )
                }
                data.tnc?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 8.dp),
                        style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                    )
                }
            }
        }
    }
}
