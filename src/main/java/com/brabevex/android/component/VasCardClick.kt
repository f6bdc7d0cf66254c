/*
 * Draws a narrow clickable card for one VasItem, stacked as an icon, an optional yellow pill with
 * the subtext, and the item's name. The card's width is a quarter of the screen width in dp.
 * Tapping the card passes the same item back through onCardClick. The opt-in to
 * ExperimentalMaterialApi is for the clickable Card overload that takes onClick.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.Yellow6 as sunglow
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VasCard(
    data: VasItem,
    onCardClick: (VasItem) -> Unit
) {
    // The width is recomputed whenever the configuration changes, for example on rotation. For
    // example, a 400dp-wide screen gives a 100dp card.
    val maxWidth = ((LocalConfiguration.current.screenWidthDp) * 0.25).dp
    // The vertical padding comes before the shape in the modifier chain, so it spaces cards apart
    // outside the rounded white area. Zero elevation removes the shadow.
    Card(
        shape = RoundedCornerShape(12.dp),
        backgroundColor = white,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .width(maxWidth),
        elevation = 0.dp,
        onClick = { onCardClick(data) },
    ) {
        // The 16dp padding leaves the card width minus 32dp for content. For a 100dp card that is
        // 68dp.
        Column(
            modifier = Modifier.padding(16.dp)
        ) {

            Column(
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // The icon is fixed at 42dp square. The placeholder drawable shows while loading
                // and after a failed load, and the name doubles as the content description.
                AsyncImage(
                    model = data.icon,
                    contentDescription = data.name,
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(42.dp)
                        .height(42.dp)
                        .align(Alignment.CenterHorizontally),
                )
                Spacer(modifier = Modifier.height(26.dp))
                // Only null hides the pill. An empty subtext still draws a yellow pill holding
                // just its padding.
                if (data.subtext != null) {

                    // The 6dp vertical padding is applied before the background, so it falls
                    // outside the pill. The 24dp corner radius gives the pill rounded ends.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 6.dp)
                            .align(Alignment.CenterHorizontally)
                            .background(
                                color = sunglow,
                                RoundedCornerShape(corner = CornerSize(24.dp))
                            ),
                    ) {
                        // The bold fontWeight argument overrides the regular weight in the Tiny
                        // style. Overflowing subtext is ellipsized on a single line.
                        Text(
                            text = data.subtext!!,
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.regular,
                                AgoraTheme.colors.textDarkest
                            ),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier
                                .padding(vertical = 2.dp, horizontal = 12.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // A null name shows empty text. With fillMaxWidth and centre alignment each line
                // is centred, and with no maxLines a long name wraps and makes the card taller.
                Text(
                    text = data.name ?: "",
                    style = AgoraTextStyle.H14.workSans.medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )

            }
        }
    }

}
