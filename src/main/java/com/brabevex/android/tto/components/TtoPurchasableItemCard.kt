/*
 * Draws one selectable product card in Compose: an optional discount badge, then a row with a
 * checkbox, thumbnail and name, then a divider and a centred price row. The class keeps its data,
 * checked flag and callback as constructor values and draws them when invoked like a function, so
 * it must be built and then called inside a composition. No checked state is stored here. A tap
 * only passes the new value to onCheckBoxClick, so the checkbox changes only when the caller
 * recomposes with a new isChecked. Each optional piece appears only when its string is non-empty.
 */
package com.brabevex.android.tto.components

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
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.util.AgoraTheme

/**
 * The three values are fixed for the instance, so a change in data or checked state needs a new
 * instance.
 */
internal class TtoPurchasableItemCard(
    private val data: TtoPurchasableItemCardData,
    private val isChecked : Boolean,
    private val onCheckBoxClick : (isChecked: Boolean) -> Unit
) {
    /**
     * Because of the operator, callers write TtoPurchasableItemCard(data, checked, onClick)(), and
     * only from composable code.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty discountPrice hides the whole badge Card, background included, not just its
            // text.
            if(data.discountPrice.isNotEmpty()) {
                // Only the top-start and bottom-end corners are rounded; the other two stay
                // square.
                Card(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 0.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 16.dp
                    ),
                    backgroundColor = "#D2EAD4".getAsColor()
                ) {
                    DiscountBadge(data)
                }
            }

            // IntrinsicSize.Min sizes this row to its children's minimum intrinsic height, for
            // example the 66dp image. That bounds the name column's fillMaxHeight, so
            // Arrangement.Center can centre the name beside the image instead of the column taking
            // all available height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min).padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // onCheckedChange receives the toggled value, so tapping an unchecked box calls
                // onCheckBoxClick(true).
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = onCheckBoxClick,
                    modifier = Modifier.size(20.dp).padding(start = 8.dp, end = 12.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = AgoraTheme.colors.brandLight,
                        uncheckedColor = gray8,
                        checkmarkColor = white
                    )
                )

                // This 12dp gap adds to the padding already inside the checkbox modifier.
                Spacer(modifier = Modifier.width(12.dp))

                // With an empty URL the image is left out and the name follows the spacer
                // directly.
                if (data.product.imageUrl.isNotEmpty()) {
                    // The URL is requested with arguments 200 and 200 but shown in a 66dp square.
                    // Crop fills the square and trims the overflow, and the 250 ms crossfade runs
                    // from the placeholder. The same placeholder is used on error, so a failed
                    // load looks like one still loading.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(CloudinaryHelper.getTransformedUrl(data.product.imageUrl ?: "",200, 200))
                            .crossfade(250)
                            .build(),
                        contentDescription = "image of furniture",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .width(66.dp)
                            .height(66.dp),
                        placeholder = painterResource(R.drawable.placeholder),
                        error = painterResource(R.drawable.placeholder),
                        contentScale = ContentScale.Crop
                    )
                }

                // An empty name leaves out the column as well, so nothing is stretched.
                if (data.product.name.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = data.product.name,
                            style = AgoraTextStyle.Small.workSans.medium
                                .setColor(AgoraTheme.colors.textDarkest),
                        )
                    }
                }
            }

            // The full-width 1dp line separates the product row from the price row.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = gray3,
                thickness = 1.dp,
            )

            // Centre arrangement keeps the remaining pieces grouped in the middle when some are
            // hidden.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = 16.dp,
                        end = 8.dp,
                        bottom = 16.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This label is always drawn, even when every price string is empty.
                Text(
                    text = "Price for you :",
                    modifier = Modifier.padding(end = 4.dp),
                    style = AgoraTextStyle.P.recline.medium
                        .setColor(AgoraTheme.colors.textDarkest)
                )
                // strikePrice is drawn crossed out with LineThrough and is skipped when empty.
                if (data.strikePrice.isNotEmpty()) {
                    Text(
                        text = data.strikePrice,
                        modifier = Modifier.padding(end = 6.dp),
                        textDecoration = TextDecoration.LineThrough,
                        style = AgoraTextStyle.Small.workSans.medium
                            .setColor(AgoraTheme.colors.textDarker)
                    )
                }
                // The percentage string is passed unchanged, so any formatting must already be in
                // the data.
                if (data.discountPercentage.isNotEmpty()) {
                    DiscountTag(
                        data.discountPercentage,
                        yellow3,
                        AgoraTheme.colors.textDarkest,
                        modifier = Modifier.padding(end = 6.dp)
                    )
                }
                // The selling price comes last in the row and uses the larger H14 style.
                if (data.sellingPrice.isNotEmpty()) {
                    Text(
                        text = data.sellingPrice,
                        style = AgoraTextStyle.H14.workSans.medium
                            .setColor(AgoraTheme.colors.textDarkest)
                    )
                }
            }
        }
    }
}

/** The card's corner badge: what buying this product now saves. */
@Composable
private fun DiscountBadge(data: TtoPurchasableItemCardData) {
    // discountPrice is shown unchanged, and the caller's non-empty check means the card never
    // draws an empty badge.
    Text(
        text = data.discountPrice,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        style = AgoraTextStyle.Tiny.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
    )
}
