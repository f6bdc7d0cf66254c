/*
 * Draws a 220 dp wide product card in Jetpack Compose, built entirely from a ProductTile5Dto and
 * two cart flags passed in by the caller. The card shows the image, the name, an optional
 * struck-through price with a discount tag, the price to pay and, for rental products, a fixed
 * term label. The caller's callbacks receive taps on the card and on its button. The tile keeps no
 * state of its own, so after onAddToCart the caller must recompose it with updated canAddToCart
 * and isAddedToCart values for the button to change.
 */
package com.brabevex.android.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.createDummyProductTile5Dto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const

/**
 * canAddToCart only enables or disables the button, and isAddedToCart only picks its label;
 * neither hides any part of the card.
 */
@Composable
fun ProductTile5(
    modifier: Modifier = Modifier,
    product: ProductTile5Dto,
    onAddToCart: () -> Unit,
    onItemClick: () -> Unit,
    canAddToCart: Boolean,
    isAddedToCart: Boolean,
    type: ThemeType = ThemeType.GENERIC
) {
    // The card's background is read from AgoraTheme.colors inside this block, so it follows the
    // palette chosen by type.
    AgoraTheme(type = type) {
        // The transparent surface leaves only the card's own background and elevation visible
        // around the content.
        AgoraSurface(modifier = modifier, color = Color.Transparent) {
            Box {
                // The caller's modifier is applied only on the surrounding surface, so any
                // padding it carries is applied once.
                Card(
                    modifier = Modifier
                        .width(220.dp)
                        .clickable {
                            // Compose gives a tap to the innermost clickable, so a tap on the
                            // add-to-cart button is handled there and does not also fire
                            // onItemClick.
                            onItemClick.invoke()
                        },
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = AgoraTheme.colors.background,
                    elevation = 2.dp
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The fixed 116 dp size keeps the same space reserved even when the
                        // thumbnail or its url is null and no image loads.
                        AsyncImage(
                            model = product.thumbnail?.url,
                            contentDescription = product.name,
                            modifier = Modifier
                                .size(116.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                        // A null name becomes empty text, but the row keeps its 8 dp vertical
                        // padding, so the layout height stays stable.
                        Text(
                            text = product.name.orEmpty(),
                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray8),
                            modifier = Modifier.padding(vertical = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The strike row appears only for a positive percentage; for example, 0.0
                        // or null hides it and 15.0 shows it.
                        if (product.pricing?.discountPercentage?.value != null &&
                            (product.pricing?.discountPercentage?.value ?: 0.0) > 0.0
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The old price is drawn as given in strikePrice.displayValue;
                                // nothing is computed here, and a null value renders as empty text
                                // beside the tag.
                                Text(
                                    text = product.pricing?.strikePrice?.displayValue.orEmpty(),
                                    style = TextStyleUtil.setColor(TextStyleUtil.setTextDecoration(
                                        AgoraTextStyle.Tiny.workSans.regular,
                                        TextDecoration.LineThrough
                                    ), gray4)
                                )
                                // "0%" is used only when the numeric value is positive but the
                                // display string is missing.
                                DiscountTag(
                                    discountText = product.pricing?.discountPercentage?.displayValue
                                        ?: "0%",
                                    backgroundColor = yellow3,
                                    textColor = gray7,
                                    modifier = Modifier.padding(start = 10.dp)
                                )
                            }
                        }
                        // The shown price depends on the product line: RENT uses monthlyRental,
                        // and every other line uses basePrice, each as a preformatted string.
                        Text(
                            text = if (product.lineOfProduct == Const.ProductGroup.RENT.value) {
                                product.pricing?.monthlyRental?.displayValue.orEmpty()
                            } else {
                                product.pricing?.basePrice?.displayValue.orEmpty()
                            },
                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray8),
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                        // This check repeats the one that chose the monthly price, so a rental
                        // product always gets both the monthly amount and this term box.
                        if (product.lineOfProduct == Const.ProductGroup.RENT.value) {
                            Box(
                                modifier = Modifier
                                    .border(
                                        1.dp, gray4, shape = RoundedCornerShape(18.dp)
                                    )
                                    .fillMaxWidth()
                            ) {
                                // The term text is fixed and not taken from the product data.
                                Text(
                                    text = "12 Months",
                                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray8),
                                    modifier = Modifier
                                        .padding(vertical = 8.dp)
                                        .fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // The label ignores canAddToCart; with both flags true, as in the preview,
                        // the button reads ADDED TO CART and can still be pressed.
                        val addToCartText =
                            if (isAddedToCart) "ADDED TO CART" else "ADD TO CART"
                        BlueShadowButton(
                            text = addToCartText,
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .fillMaxWidth(),
                            isFilled = true,
                            isEnabled = canAddToCart,
                            elevation = 1.dp,
                            icon = painterResource(R.drawable.ic_arrow_right_white),
                            onClick = { onAddToCart() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview shows the added-to-cart state with an enabled button, and its 24 dp padding goes to
 * the outer surface rather than the card.
 */
@Preview
@Composable
fun ProductTile5Preview() {
    ProductTile5(
        modifier = Modifier.padding(24.dp),
        product = createDummyProductTile5Dto(),
        onAddToCart = {},
        onItemClick = {},
        canAddToCart = true,
        isAddedToCart = true,
    )
}
