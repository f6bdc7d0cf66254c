/*
 * Renders the body of a confirmation sheet for removing one cart item, laid out top to bottom as a
 * title row with a close icon, a divider, a question, a product summary, and two action buttons.
 * The class holds the item and three callbacks, and its composable invoke reads them while
 * drawing. When the item is null, the summary shows no product fields, but the title, question,
 * truck icon and buttons still appear. Both buttons pass the item to their callback only if it is
 * non-null at tap time, while the close icon runs its callback unconditionally.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.component.ProductTag
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme

/**
 * All four properties are plain vars rather than Compose state, so assigning a new item or
 * callback does not by itself trigger recomposition; new values are used the next time invoke
 * composes or a click lambda runs.
 */
class RemoveItemBottomSheetContent(
    var onCloseClick: () -> Unit,
    var item: CartGenericItem?,
    var onRemoveClick: (CartGenericItem) -> Unit,
    var onWishlistClick: (CartGenericItem) -> Unit
) {

    /**
     * Declaring invoke as an operator lets a caller draw the content by calling an instance like a
     * function, for example `content()` inside a composable lambda.
     */
    @Composable
    operator fun invoke(
    ) {
        // Only vertical padding is applied here (38dp top, 32dp bottom); every child sets its own
        // horizontal inset, which is why those insets differ from row to row.
        Column(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 38.dp,
                end = 0.dp,
                bottom = 32.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // SpaceBetween on a full-width row pins the title to the start edge and the close icon
            // to the end edge, with any leftover width between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = "Remove item from Cart",
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.H11.workSans.medium,
                        AgoraTheme.colors.textDarkest
                    )

                )
                // The close tap calls onCloseClick directly and does not depend on item, so the
                // sheet can be dismissed even when no product is set.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "Close",
                    modifier = Modifier.clickable { onCloseClick() },
                    tint = gray7
                )
            }



            // The modifier is named, and color and thickness follow by position, matching
            // Divider's parameter order; the 24dp bottom padding spaces the line from the question
            // below.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ),
                AgoraTheme.colors.backgroundDark, 1.dp
                )

            // The 36dp side insets make this text narrower than the 16dp rows around it.
            Text(
                text = "Are you sure you want to remove this product from the cart?",
                modifier = Modifier.padding(
                    start = 36.dp,
                    top = 0.dp,
                    end = 36.dp,
                    bottom = 24.dp
                ),
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.P.workSans.regular,
                    AgoraTheme.colors.text
                )
            )

            // The row places an 80dp image, when there is one, beside a details column; the 42dp
            // bottom padding separates it from the buttons.
            Row(

                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 42.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // An image is drawn only when item, its URL and the URL's text are all present and
                // non-empty; otherwise nothing takes its place, and the details column starts at
                // the row's 16dp inset plus its own 15dp.
                item?.let { genericItem ->
                    genericItem.productImageUrl?.let {
                        if (it.isNotEmpty()) {
                            // Coil loads the URL with a 250 ms crossfade and shows the placeholder
                            // drawable until the image arrives.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(it)
                                    .crossfade(250)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(80.dp),
                                placeholder = painterResource(R.drawable.placeholder)
                            )
                        }
                    }
                }
                // weight(1f) gives this column all the row width left after the image, so long
                // names wrap instead of pushing past the end edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 15.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    // Each optional text below follows the same rule of rendering only when
                    // non-null and non-empty; the 8dp bottom padding sits on the element itself,
                    // so a skipped field leaves no gap.
                    item?.productName?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text = it,
                                modifier = Modifier.padding(bottom = 8.dp),

                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.P.workSans.medium,
                                    AgoraTheme.colors.textDarkest
                                )
                            )
                        }
                    }
                    item?.productTag?.let {
                        if (it.isNotEmpty()) {

                            // The tag text is uppercased before display, so the stored value's
                            // case does not matter.
                            ProductTag(
                                text = it.uppercase(),
                                backgroundColor = AgoraTheme.colors.primaryContainerLight,
                                textColor = gray7,
                                modifier = Modifier.padding(bottom = 8.dp),
                            )
                        }
                    }


                    item?.productInfo?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text = it,
                                modifier = Modifier.padding(bottom = 8.dp),

                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Tiny.workSans.medium,
                                    AgoraTheme.colors.textLight
                                )
                            )
                        }
                    }

                    // A discount counts only when its numeric value is above zero; a null item, a
                    // null discount or a null value falls back to 0.0. For example, 15.0 makes
                    // this true and shows the struck price and tag, while 0.0 leaves just the
                    // selling price.
                    val hasDiscount = (item?.discountPercentage?.value ?: 0.0) > 0.0
                    Row(
                        modifier = Modifier.padding(bottom = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The old price needs both non-empty display text and hasDiscount, so a
                        // strike price sent without a positive discount stays hidden.
                        item?.strikePrice?.let {
                            if (it.displayText.isNotEmpty() && hasDiscount) {
                                Text(
                                    text = it.displayText,
                                    modifier = Modifier
                                        .padding(
                                            top = 0.dp,
                                            end = 8.dp,
                                        ),
                                    style = TextStyleUtil.setColor(
                                        AgoraTextStyle.Tiny.workSans.regular,
                                        gray4
                                    ),
                                    textDecoration = TextDecoration.LineThrough

                                )
                            }
                        }
                        // The selling price depends only on its own text being non-empty, not on
                        // the discount.
                        item?.sellingPrice?.let {
                            if (it.displayText.isNotEmpty()) {
                                Text(
                                    text = it.displayText,
                                    modifier = Modifier
                                        .padding(
                                            end = 8.dp,
                                        ),
                                    style = TextStyleUtil.setColor(
                                        AgoraTextStyle.Small.workSans.semiBold,
                                        AgoraTheme.colors.textDarkest
                                    )
                                )
                            }
                        }

                        // The tag shows the display text but is gated by the numeric value through
                        // hasDiscount, so non-empty text alone does not show it.
                        item?.discountPercentage?.displayText?.let {
                            if (it.isNotEmpty() && hasDiscount) {
                                DiscountTag(
                                    discountText = it,
                                    backgroundColor = yellow3,
                                    textColor = AgoraTheme.colors.textDarkest
                                )
                            }
                        }

                    }



                    // The truck icon is drawn even when there is no delivery estimate, leaving the
                    // icon without a label.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.cart_truck),
                            contentDescription = "",
                            modifier = Modifier.padding(
                                end = 9.dp,
                            ),

                        )
                        // The estimate string is inserted as-is after the fixed prefix, and
                        // blank-but-non-empty values still pass the isNotEmpty check.
                        item?.deliveryEstimate?.takeIf { it.isNotEmpty() }?.let { deliveryEstimate ->
                            Text(
                                text = "Delivery by $deliveryEstimate",
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Tiny.workSans.regular,
                                    AgoraTheme.colors.text
                                    )
                            )
                        }


                    }
                }


            }


            // Two equal-weight buttons sit in a 24dp-inset row, so each one gets half of the width
            // left after the spacer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 0.dp,
                        end = 24.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // `item?.let(onRemoveClick)` reads item when the button is tapped, not when it was
                // composed, and does nothing if it is null at that moment.
                BlueShadowButton(
                    text = "Remove it".uppercase(),
                    onClick = { item?.let(onRemoveClick) },
                    Modifier.weight(1f),
                )
                // This fixed 24dp gap is taken out before the two weighted buttons share the
                // remaining width.
                Spacer(modifier = Modifier.width(24.dp))

                // The wishlist action uses the same null guard, so it passes the current item or
                // does nothing.
                BlueShadowButton(
                    text = "Move to wishlist".uppercase(),
                    onClick = { item?.let(onWishlistClick) },
                    Modifier.weight(1f),
                )
            }
        }
    }
}
