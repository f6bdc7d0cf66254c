/*
 * Renders the screen shown after a return request, built as one vertical Compose column from a
 * ReturnsConfirmationData value. The status string picks the icon and heading. A bordered card
 * then shows an item count and total, followed by one block per product with image, name, optional
 * pick-up date and a settlement line whose amount color comes from getColorBasedOnChargeType.
 * Below the card, an optional info image, an optional message and a remote-config image follow in
 * that order. Nothing is remembered between recompositions, so the output is rebuilt from data and
 * RemoteConfig each time.
 */
package com.brabevex.android.returns.components.confimation

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.returns.models.ReturnsConfirmationData

@Composable
fun ReturnsConfirmationScreen(
    data: ReturnsConfirmationData.Companion.ReturnsConfirmationData,
    modifier: Modifier = Modifier
) {
    // Any status other than the exact string "FAILED" counts as success, so "failed" in lower case
    // or a null status also gives the success icon, heading and Return ID line.
    val isSuccess = data.status != "FAILED"
    Column(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable and the heading below both depend on isSuccess, so they always agree.
        Image(
            painter = painterResource(id = if (isSuccess) R.drawable.ic_order_cancel_successful else R.drawable.ic_order_cancel_failed),
            contentDescription = ""
        )
        Text(
            text = if (isSuccess) "Return Order Placed!" else "Return Order Failed!",
            modifier = Modifier.padding(top = 20.dp),
            style = AgoraTextStyle.H14.workSans.semiBold.setColor(gray8)
        )

        if (isSuccess) {
            // returnData may be null, and the line is skipped when displayId is null or empty, so
            // a success can show no Return ID at all.
            val returnId = data.returnData?.displayId
            if (!returnId.isNullOrEmpty()) {
                Text(
                    text = "Return ID: $returnId",
                    modifier = Modifier.padding(top = 4.dp),
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8)
                )
            }
        }
        // Padding comes before border in the chain, so the rounded border is drawn inside the 24dp
        // side and 48dp top insets rather than around them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 48.dp, end = 24.dp)
                .border(1.dp, gray3, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        horizontal = 24.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The count is the number of product entries, for example 3 products give "3
                    // items for Return".
                    Text(
                        text = "${data.products.size} items for Return",
                        style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                    )
                    // The amount is shown only when non-null and non-empty; SpaceBetween keeps the
                    // count at the left and pushes the amount to the right edge.
                    if (data.finalAmount != null && data.finalAmount.isNotEmpty()) {
                        Text(
                            text = data.finalAmount,
                            style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                        )
                    }
                }
                Divider(color = gray3, thickness = 1.dp, modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
                // The index is used only to decide whether a divider follows the block.
                data.products.forEachIndexed { i, item ->
                    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
                        Row(
                            modifier = Modifier.padding(horizontal = 28.dp, vertical = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            AsyncImage(
                                model = item.imageURL,
                                contentDescription = "Image",
                                modifier = Modifier.size(48.dp),
                                placeholder = painterResource(id = R.drawable.placeholder)
                            )
                            Column(
                                modifier = Modifier.padding(start = 12.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = item.name,
                                    style = AgoraTextStyle.Small.workSans.medium.setColor(gray8)
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // isNullOrBlank hides the row when pickupDate is null, when its
                                // displayValue is null, or when it holds only whitespace.
                                if (!(item.pickupDate?.displayValue.isNullOrBlank())) {
                                    Row (
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ){
                                        Text(
                                            text = "Pick-up Scheduled: ",
                                            style = AgoraTextStyle.Tiny.workSans.regular.setColor("#222222".asColor)
                                        )
                                        // The elvis fallback is only a type requirement, because
                                        // the enclosing check already ensures displayValue is not
                                        // blank.
                                        Text(
                                            text = item.pickupDate?.displayValue ?: "",
                                            style = AgoraTextStyle.Small.workSans.semiBold.setColor("#222222".asColor)
                                        )
                                    }
                                }
                                // Unlike the pick-up row, this row is always laid out; when
                                // settlementDetails is null both texts fall back to empty text and
                                // only the row's space remains.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ){
                                    Text(
                                        text = item.settlementDetails?.description ?: "",
                                        style = AgoraTextStyle.Tiny.workSans.regular.setColor("#222222".asColor)
                                    )
                                    // The amount color follows chargeType, while the description
                                    // beside it keeps the fixed dark color.
                                    Text(
                                        text = item.settlementDetails?.chargeAmount?.displayValue ?: "",
                                        style = AgoraTextStyle.Small.workSans.semiBold.setColor(getColorBasedOnChargeType(item.settlementDetails?.chargeType))
                                    )
                                }
                            }
                        }
                        // For 3 products, indices 0 and 1 get a divider and index 2 does not, so
                        // no line sits on the card's bottom border.
                        if (i != data.products.size - 1){
                            Divider(color = gray3, thickness = 1.dp, modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
        // The info image is skipped when its URL is null or empty; the placeholder shows while
        // loading and also on error.
        if (!data.infoImageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(CloudinaryHelper.getTransformedWidthUrl(data.infoImageUrl, 1000))
                    .crossfade(250)
                    .build(),
                contentDescription = "info image",
                Modifier.fillMaxWidth().padding(start = 24.dp,end = 24.dp, top = 24.dp),
                placeholder = painterResource(id = R.drawable.placeholder),
                error = painterResource(id = R.drawable.placeholder),
                contentScale = ContentScale.FillWidth
            )
        }
        // The message is shown only when it has at least one character; whitespace-only text still
        // renders.
        if(data.message.isNotEmpty()){
            Text(
                text = data.message,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
            )
        }
        // This image is read from RemoteConfig, not from data, and appears on both success and
        // failure whenever a non-empty URL is set. It has no placeholder or error painter, so
        // nothing shows until it loads.
        RemoteConfig.returnSuccessCommsImage?.imageUrl?.let {
            if(it.isNotEmpty()){
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(CloudinaryHelper.getTransformedWidthUrl(it, 850))
                        .build(),
                    contentDescription = "icon",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

/**
 * Matching is exact and case-sensitive: "credit" and "debit" get their own colors, while "Credit",
 * any other value or null get the dark color used for the settlement text.
 */
fun getColorBasedOnChargeType(chargeType: String?): Color {
    return when (chargeType) {
        "credit" -> "#1D9428".asColor
        "debit" -> "#FA5B69".asColor
        else -> "#222222".asColor
    }
}
