/*
 * Draws a wide info card: a starry background image is laid down first, and a row is drawn over
 * it. The row holds a remotely loaded icon on the left, a text column taking the leftover width,
 * and a white circular arrow on the right. The column shows the title and subtitle only when each
 * is non-empty, and the title's style depends on whether a subtitle is also present. The
 * composable keeps no state of its own and reads everything from the passed data each time it
 * recomposes.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

@Composable
fun DecoratedInfoCardContent(data: DecoratedInfoCardData1) {
    // Children of a Box are stacked in order, so the background image is drawn beneath the row
    // that follows it.
    Box {
        Image(
            painterResource(R.drawable.bg_stars_light_blue),
            "Background",
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // FillHeight scales the icon to the row's height and derives its width from the aspect
            // ratio. The end padding is left out because the text column adds 8dp of start
            // padding.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data.imageRes)
                    .build(),
                contentDescription = "info_card_icon",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                placeholder = painterResource(id = R.drawable.ic_heart_shield),
                error = painterResource(id = R.drawable.ic_heart_shield),
                contentScale = ContentScale.FillHeight
            )
            // The weight makes this column take all the width left after the icon and arrow, which
            // pushes the arrow to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // A null title and an empty title are treated alike, and the title Text is skipped
                // entirely. A card with only a subtitle therefore shows just the subtitle line.
                if (!data.title.isNullOrEmpty()) {
                    val style: TextStyle

                    // A title followed by a subtitle uses the heading style
                    if (!data.subtitle.isNullOrEmpty()) {
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.H14.workSans.medium,
                            AgoraTheme.colors.textDarkest
                        )
                    } else {
                        // A title on its own uses the P style instead of the H14 heading style.
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.medium,
                            AgoraTheme.colors.textDarkest
                        )
                    }
                    // The title is limited to one line, so longer titles are cut off instead of
                    // wrapping.
                    Text(
                        text = data.title,
                        modifier = Modifier.padding(
                            start = 8.dp
                        ),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = style
                    )
                }
                if (!data.subtitle.isNullOrEmpty()) {
                    // The subtitle may wrap to two lines and uses the smaller Tiny style with the
                    // lighter text colour.
                    Text(
                        text = data.subtitle ?: "", modifier = Modifier.padding(
                            start = 8.dp
                        ), maxLines = 2, style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.regular,
                            AgoraTheme.colors.textLight
                        )
                    )
                }
            }
            // The first padding sits outside the white circle, and the second sits inside it. This
            // gives a 16dp margin around the circle and 8dp between the arrow and the circle's
            // edge.
            Image(
                painterResource(id = R.drawable.ic_arrow_right_black),
                modifier = Modifier.padding(16.dp)
                    .background(
                        color = white,
                        shape = CircleShape
                    ).padding(8.dp),
                contentDescription = "cta",
            )
        }
    }
}
