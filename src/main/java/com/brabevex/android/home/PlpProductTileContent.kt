package com.brabevex.android.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.util.AgoraTheme

/**
 * Renders the text block under a product tile. All inputs are fixed for the life of the instance.
 */
class PlpProductTileContent(
    private val imageDimension: Int,
    private val productData: PlpProductsDto,
    private val isFromWishList: Boolean,
    private val onDeleteClick: (PlpProductsDto?) -> Unit
) {
    /**
     * Declared as a ColumnScope extension operator, so it can only be called from inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Top padding is half the image dimension, using integer division: 200 gives 100.dp and
        // 201 also gives 100.dp.
        Column(
            modifier = Modifier
                .padding(top = (imageDimension / 2).dp, bottom = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 1.dp light divider always sits above the text, even when every field below is
            // empty.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(getAsColor("#F3F3F3"))
            )

            // No tag is shown when lineOfProduct is null, fails to convert, or maps to empty text.
            val productTag = productData.lineOfProduct?.toLineOfProductEnum()?.toProductTagText()
            if (!productTag.isNullOrEmpty()) {
                // A null `available` counts as unavailable and gets the neutral dark colour. If
                // the enum conversion fails, the RENT tag colour is used instead.
                val tagColor = if (productData.available == true) {
                    (productData.lineOfProduct?.toLineOfProductEnum() ?: LineOfProduct.RENT).toProductTagTextColor()
                } else {
                    AgoraTheme.colors.textDarkest
                }
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    text = productTag,
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Tiny.workSans.medium,
                        color = tagColor
                    )
                )
            }

            // Names are cut to two lines with an ellipsis, and blank names take no space.
            if (productData.name?.isNotEmpty() == true) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = productData.name ?: "",
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Small.workSans.medium,
                        color = AgoraTheme.colors.textDarkest
                    )
                )
            }

            // Only RENT shows the monthly rental. Every other line of product, including a null or
            // unconvertible one, shows the base price.
            val pricing = when (productData.lineOfProduct?.toLineOfProductEnum()) {
                LineOfProduct.RENT -> productData.pricing?.monthlyRental?.displayValue
                else -> productData.pricing?.basePrice?.displayValue
            }
            if (!pricing.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = if (productData.lineOfProduct.isNullOrEmpty()) 0.dp else 8.dp
                        ),
                    text = pricing,
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Small.workSans.semiBold,
                        color = AgoraTheme.colors.textDarkest
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both the discount tag and the strike price depend on this flag. A null, zero or
                // negative discount value hides both, even if their display strings are present.
                val shouldShowDiscount =
                    productData.pricing?.discountPercentage?.value != null &&
                        (productData.pricing?.discountPercentage?.value ?: 0.0) > 0.0
                val discountPercentage = productData.pricing?.discountPercentage?.displayValue
                if (!discountPercentage.isNullOrEmpty() && shouldShowDiscount) {
                    DiscountTag(
                        text = discountPercentage,
                        backgroundColor = if (productData.available == true)
                            getAsColor("#FFFBDB")
                        else AgoraTheme.colors.backgroundDark,
                        modifier = Modifier.padding(end = 6.dp),
                        textColor = getAsColor("#555555")
                    )
                }

                val strikePriceValue = productData.pricing?.strikePrice?.displayValue
                // The strike price never appears without a positive discount value.
                if (!strikePriceValue.isNullOrEmpty() && shouldShowDiscount) {
                    Text(
                        text = strikePriceValue,
                        textDecoration = TextDecoration.LineThrough,
                        style = TextStyleUtil.setColor(
                            style = AgoraTextStyle.Tiny.workSans.regular,
                            color = AgoraTheme.colors.textLight
                        )
                    )
                }

            }

            val delivery = productData.delivery?.displayValue
            if (!delivery.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = delivery,
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Tiny.workSans.regular,
                        color = AgoraTheme.colors.textDarker
                    )
                )
            }

            val variant = productData.variants?.count?.displayValue
            if (!variant.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                    text = variant,
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Tiny.workSans.regular,
                        color = AgoraTheme.colors.textLight
                    )
                )
            }
            if (isFromWishList) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // With weights of 2 and 1, the spacer takes two thirds of the row and the icon
                    // sits in the last third.
                    Spacer(modifier = Modifier.weight(2f))
                    // The delete icon appears only in wishlist mode. Tapping it passes this tile's
                    // product to onDeleteClick.
                    Icon(
                        modifier = Modifier
                            .height(15.dp)
                            .width(15.dp)
                            .weight(1f)
                            .clickable(
                                onClick = { onDeleteClick(productData) }
                            ),
                        painter = painterResource(id = R.drawable.ic_delete_icon),
                        contentDescription = "delete",
                        tint = black
                    )
                }
            }
        }
    }
}
