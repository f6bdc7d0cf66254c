/*
 * Draws a card for one product that can't be bought, shown dimmed beside a checkbox that stays
 * unchecked. The product's image URL and name come from the card data, and each is drawn only when
 * it is not empty. The theme type picks the AgoraTheme that supplies the brand and text colours.
 * One alpha of 0.5 is shared by the border, the checkbox's unchecked colour, the image and the
 * name, so they all fade by the same amount.
 */
package com.brabevex.android.tto.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.tto.model.TtoNonPurchasableItemCardData
import com.brabevex.android.util.AgoraTheme

/**
 * Layout is theme, then surface, then card, then a single row. The caller's modifier goes only on
 * the outer AgoraSurface, while the card always fills the surface's width.
 */
@Composable
fun TtoNonPurchasableItemCard(
    data: TtoNonPurchasableItemCardData,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // AgoraTheme.colors is read inside this block, so its values follow the type passed in; the
    // default type is GENERIC.
    AgoraTheme(type = type) {
        // 0.5f means half opacity. Every dimmed element reads this one value, so changing it
        // changes them all together.
        val cardTransparency = 0.5f
        AgoraSurface(modifier = modifier) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = white,
                border = BorderStroke(1.dp, gray3.copy(alpha = cardTransparency)),
                elevation = 0.dp
            ) {
                // IntrinsicSize.Min gives the row the smallest height its children need. That
                // fixed height is what lets the name column's fillMaxHeight center the text
                // against a 66dp image.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 12.dp)
                ) {
                    // The checkbox is always drawn unchecked and its change handler does nothing,
                    // so a tap never changes its state. Only the faded uncheckedColor shows;
                    // checkedColor and checkmarkColor are never used.
                    Checkbox(
                        checked = false,
                        onCheckedChange = {},
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 8.dp, end = 12.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = AgoraTheme.colors.brandLight,
                            uncheckedColor = gray6.copy(alpha = cardTransparency),
                            checkmarkColor = white,
                        )
                    )
                    // This adds a fixed 12dp gap between the checkbox and the image or name.
                    Spacer(modifier = Modifier.width(12.dp))

                    // With an empty URL, no image slot is drawn at all, so the name moves left
                    // next to the spacer.
                    if (data.product.imageUrl.isNotEmpty()) {
                        // The image loads the URL returned by CloudinaryHelper.getTransformedUrl
                        // for the product URL with 200 and 200. It fades in over 250 ms and shows
                        // the placeholder drawable both while loading and on error. It is cropped
                        // to fill a 66 by 66 dp box and faded to half opacity.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(
                                    CloudinaryHelper.getTransformedUrl(
                                        data.product.imageUrl ?: "",
                                        200,
                                        200
                                    )
                                )
                                .crossfade(250).build(),
                            placeholder = painterResource(id = R.drawable.placeholder),
                            error = painterResource(id = R.drawable.placeholder),
                            contentDescription = "image of furniture",
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .width(66.dp)
                                .height(66.dp),
                            alpha = cardTransparency,
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // With an empty name, the column is left out, so the row can hold only the
                    // checkbox and the image.
                    if (data.product.name.isNotEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The text colour is the theme's darkest text colour at half alpha,
                            // set on the Small WorkSans medium style.
                            Text(
                                text = data.product.name,
                                style = AgoraTextStyle.Small.workSans.medium.setColor(
                                    AgoraTheme.colors.textDarkest.copy(
                                        alpha = cardTransparency
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
