/*
 * Lays a row over a full-width background image inside a Box. The row holds the service icon, a
 * text column that takes the remaining width, and a circled arrow at the end. The name,
 * description, icon and background all come from the VasItem. The description line is dropped when
 * it is empty. Nothing in this card handles taps.
 */
package com.brabevex.android.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem

/**
 * Card row of a value added service, laid out like DecoratedInfoCardContent: the service's
 * background art, its icon, name over description, and a circled arrow.
 */
@Composable
internal fun VasCardContent(data: VasItem) {
    Box {
        // The background is scaled to the full width while keeping its aspect ratio, and it has a
        // fixed description.
        Image(
            painterResource(data.backgroundId),
            "Background",
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon's height is the row's height minus 32 dp of top and bottom padding, and
            // FillHeight sets its width from that. It has no end padding because the text column
            // adds 8 dp at its start.
            Image(
                painterResource(data.icon),
                contentDescription = data.name,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                contentScale = ContentScale.FillHeight
            )
            // weight(1f) gives the text whatever width is left after the icon and the arrow.
            Column(
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is held to one line. No overflow is set, so the default clipping cuts
                // off long names.
                Text(
                    text = data.name,
                    maxLines = 1,
                    style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest)
                )
                // With an empty description only the name is drawn, and it stays vertically
                // centred.
                if (data.description.isNotEmpty()) {
                    Text(
                        text = data.description,
                        maxLines = 2,
                        style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.textLight)
                    )
                }
            }
            // The first 16 dp padding is a margin outside the white circle. The inner 8 dp is the
            // gap between the circle's edge and the arrow.
            Image(
                painterResource(id = R.drawable.ic_arrow_right_black),
                modifier = Modifier.padding(16.dp)
                    .background(color = white, shape = CircleShape)
                    .padding(8.dp),
                contentDescription = "cta",
            )
        }
    }
}
