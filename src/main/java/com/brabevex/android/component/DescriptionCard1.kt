/*
 * Draws a tappable card with a round remote image on the left and a column of title, description
 * and a "Read more" label on the right, inside the theme the caller picks. The card's text and
 * image URL come from the data object, and a tap anywhere on the card passes that same object back
 * through onClick. A private preview function wraps only the theme.
 */
package com.brabevex.android.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

/**
 * The type argument defaults to ThemeType.GENERIC and picks the AgoraTheme wrapping the whole
 * card. clickable is chained after the caller's modifier, so any padding the caller adds sits
 * outside the tap area.
 */
@Composable
fun DescriptionCard1(
    data: DescriptionCard1Data,
    onClick: (DescriptionCard1Data) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) =
    AgoraTheme(type = type) {
        // The shape, white fill, 4dp elevation and 1dp gray4 border are passed to AgoraCard as
        // fixed values, so callers can change only the modifier and theme.
        AgoraCard(
            modifier = modifier.clickable { onClick(data) },
            shape = RoundedCornerShape(16.dp),
            color = white,
            elevation = 4.dp,
            border = BorderStroke(1.dp, gray4)
        ) {
            // Vertical centering keeps the image and the text column aligned when the description
            // takes one to three lines.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same placeholder drawable is used while loading and on failure. Padding
                // comes before clip, so only the 60dp-high image is cut to a circle and the 24dp
                // margins stay outside it.
                AsyncImage(
                    contentDescription = "description_card_img",
                    model = ImageRequest.Builder(LocalContext.current).data(data.imageUrl).build(),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .padding(start = 24.dp)
                        .height(60.dp)
                        .clip(CircleShape)
                )
                // The 24dp vertical padding matches the image's, so both sides of the row have the
                // same top and bottom spacing.
                Column(
                    modifier = Modifier.padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // No overflow is set here, so a long title is clipped at one line instead of
                    // ending in an ellipsis like the description.
                    Text(
                        text = data.title,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.semiBold,
                            gray7
                        )
                    )
                    // The description is capped at three lines, and any longer text ends in an
                    // ellipsis.
                    Text(
                        text = data.description,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.regular,
                            gray7
                        )
                    )
                    // The label has no click handler of its own, so a tap on it reaches the card's
                    // clickable and sends the whole data object.
                    Text(
                        text = "Read more",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        textDecoration = TextDecoration.Underline,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.medium,
                            minty7
                        )
                    )
                }
            }
        }
    }

/**
 * It is private, so only preview tooling uses it.
 */
@Preview
@Composable
private fun DescriptionCard1Preview() {
    AgoraTheme {
    }
}
