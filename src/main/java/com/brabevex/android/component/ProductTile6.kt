/*
 * Renders a 180dp-wide product card from a dto that may be null. The card shows a thumbnail, a
 * one-line name, a yellow price strip and a product-group tag. Tapping it passes the dto back to
 * the caller. The price strip and the tag both branch on lineOfProduct, compared against
 * Const.ProductGroup values: getTag picks the label text, and the call site picks the tag color.
 * Every dto field is read null-safely, so the tile still renders when fields are missing.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.navy3
import com.brabevex.android.common.ui.theme.orange3
import com.brabevex.android.common.ui.theme.yellow6
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.network.home.ProductTile1DataV2Dto
import com.brabevex.android.util.Const

/**
 * onTileClick receives the same dto given to the tile, including null, so callers must handle a
 * null argument.
 */
@Composable
fun ProductTile6(
    modifier: Modifier = Modifier,
    dto: ProductTile1DataV2Dto?,
    onTileClick: (ProductTile1DataV2Dto?) -> Unit
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .width(180.dp)
            .clickable {
                onTileClick(dto)
            }, contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(Color.White)
                .padding(top = 24.dp)
        ) {
            // A null thumbnail or url becomes an empty string. The placeholder drawable covers
            // both the loading state and a failed load, and the image is requested at width 500.
            AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(
                CloudinaryHelper.getTransformedWidthUrl(
                    dto?.thumbnail?.url ?: "",
                    500
                )
            ).crossfade(250).build(),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.placeholder),
                error = painterResource(id = R.drawable.placeholder),
                contentScale = ContentScale.Crop,
                modifier = Modifier.padding(horizontal = 3.dp)
            )

            // A long name is cut to one line ending in an ellipsis. A null name shows nothing.
            Text(
                text = (dto?.name ?: ""),
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray8),
                modifier = Modifier
                    .padding(horizontal = 3.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            );
            // ProductTag is drawn in this Box after the price column, so it is layered over the
            // top of the column. The column's 10dp top padding offsets the yellow strip below the
            // Box's top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(yellow6)

                )
                {
                    // The discount part is shown only for a positive discount
                    val isPriceTextVisible = dto?.pricing?.discountPercentage?.value != null &&
                        (dto?.pricing?.discountPercentage?.value ?: 0.0) > 0.0
                    // The text is built from three spans: discount, " off ", then price. For
                    // example, a discount value of 20.0 with displayValue "20%" gives "20% off "
                    // followed by the price. A value of 0.0 or null gives the price alone. A
                    // positive value with no displayValue shows "%".
                    val priceText = buildAnnotatedString {
                        withStyle(
                            style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, gray8)
                                .toSpanStyle(),
                        ) {
                            append("${if (isPriceTextVisible) dto?.pricing?.discountPercentage?.displayValue ?: "%" else ""}")
                        }
                        withStyle(
                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray8)
                                .toSpanStyle()
                        ) {
                            append("${if (isPriceTextVisible) " off " else ""}")
                        }
                        withStyle(
                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray7)
                                .toSpanStyle()
                        ) {
                            // A null lineOfProduct makes equals false, so it takes the basePrice
                            // branch like any group other than RENT. A missing display value shows
                            // "₹ " alone.
                            append(if (!(dto?.lineOfProduct.equals(Const.ProductGroup.RENT.value)))
                                dto?.pricing?.basePrice?.displayValue ?: "₹ " else dto?.pricing?.monthlyRental?.displayValue
                                ?: "₹ ")
                        }
                    }
                    Text(priceText, modifier = Modifier.padding(start = 14.dp, top = 17.dp, end = 14.dp,bottom = 8.dp))
                }
                // getTag returns null for a null or unrecognised group, and then no tag is drawn.
                // BUY_NEW has no case in the color when, so it falls to navy3.
                val tag = getTag(dto?.lineOfProduct)
                if (tag != null){ ProductTag(tag, when(dto?.lineOfProduct){
                    Const.ProductGroup.BUY_REFURBISHED.value -> minty3
                    Const.ProductGroup.RENT.value -> orange3
                    else -> navy3

                }, "#555555".getAsColor())}
            }
        }
    }
}

/**
 * Maps each of the three known product groups to an uppercase label. Any other value yields null.
 */
private fun getTag(lineOfProduct: String?): String? {
    return when (lineOfProduct) {
        Const.ProductGroup.BUY_REFURBISHED.value -> "REFURBISHED"
        Const.ProductGroup.BUY_NEW.value -> "BRAND NEW"
        Const.ProductGroup.RENT.value -> "RENT"
        else -> null
    }
}

@Preview
@Composable
fun ProductTile6Preview() {
    // Uses a default-constructed dto, so the preview shows whatever those defaults hold.
    ProductTile6(dto = ProductTile1DataV2Dto(), onTileClick = {})
}
