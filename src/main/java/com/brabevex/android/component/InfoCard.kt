/*
 * Draws a tappable card, 56dp high and full width, inside AgoraTheme. It shows an icon loaded from
 * data.imageRes, up to two stacked text lines, and a circular arrow on the right. A click anywhere
 * on the card hands the same InfoCardData back through onCardClick. The caller's ThemeType sets
 * AgoraTheme.colors, which the text styles read. A preview renders one sample card with a subtitle
 * and no border.
 */
package com.brabevex.android.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

@Composable
fun InfoCard(
    data: InfoCardData,
    onCardClick: (infoCardData: InfoCardData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        AgoraCard(
            modifier = if (data.border) {
                modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(1.dp, white, RoundedCornerShape(8.dp))
                    .clickable {
                        onCardClick(data)
                    }
            } else {
                modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable {
                        onCardClick(data)
                    }
            },
            shape = RoundedCornerShape(8.dp),
            color = white
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center, modifier = Modifier.fillMaxSize()) {
                // Coil loads imageRes through a request built with the current Context.
                // ic_feedback is shown while loading and on error, so the slot is never blank.
                // With fillMaxHeight, 16dp top and bottom padding and FillHeight, the icon is 56 -
                // 32 = 24dp tall, and its width follows its aspect ratio.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(data.imageRes)
                        .build(),
                    contentDescription = "info_card_icon",
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    placeholder = painterResource(id = R.drawable.ic_feedback),
                    error = painterResource(id = R.drawable.ic_feedback),
                    contentScale = ContentScale.FillHeight
                )
                // weight(1f) gives the text column all the width left over after the icon and the
                // arrow. This pins the arrow to the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The subtitle sits above the title and is skipped when it is null or empty.
                    // The ?: "" only satisfies the nullable type, because emptiness was already
                    // checked.
                    if (!data.subtitle.isNullOrEmpty()) {
                        Text(
                            text = data.subtitle ?: "",
                            modifier = Modifier.padding(start = 8.dp),
                            style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                        )
                    }
                    // If the title is also null or empty, the column stays empty, but the icon and
                    // arrow still draw and the card stays clickable.
                    if (!data.title.isNullOrEmpty()) {
                        Text(
                            text = data.title,
                            modifier = Modifier.padding(start = 8.dp),
                            textAlign = TextAlign.Start,
                            maxLines = 2,
                            style = if (!data.subtitle.isNullOrEmpty()) AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                            else AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                        )
                    }
                }
                // Modifier order sets the geometry. The outer 16dp padding is spacing, the minty5
                // circle is painted inside it, and the inner 6dp padding makes that circle reach
                // 6dp past the arrow drawable on every side.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_white),
                    contentDescription = "cta",
                    modifier = Modifier
                        .padding(16.dp)
                        .background(minty5, CircleShape)
                        .padding(6.dp)
                )
            }
        }
    }
}

/**
 * This preview uses the default GENERIC theme type and a no-op click handler.
 */
@Preview
@Composable
private fun InfoCardPreview() {
    AgoraTheme {
        InfoCard(
            data = InfoCardData(
                imageRes = R.drawable.ic_feedback,
                title = "just checking",
                subtitle = "Quick one",
                border = false,
            ),
            onCardClick = {},
            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
        )
    }
}
