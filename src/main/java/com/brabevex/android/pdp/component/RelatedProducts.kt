/*
 * Renders a titled, horizontally scrolling strip of related products on a product detail screen,
 * plus two card variants for a single product. RelatedProductsComponent picks the title wording
 * from the parent product's line and feeds each product from the DTO into RelatedProductItem,
 * passing the same click callback down unchanged. Both card composables wrap shared content from
 * RelatedProductItemContent in AgoraTheme and a transparent AgoraSurface. They differ only in
 * image size and, for the out-of-stock variant, an extra Replace button. A preview function builds
 * one sample product to render the strip.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.CountDto
import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.PricingDto
import com.brabevex.android.network.VariantsDto
import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const

/**
 * Takes nullable inputs so callers can render before data arrives: a null DTO or a null product
 * list still draws the title, above an empty row.
 */
@Composable
fun RelatedProductsComponent(
    modifier: Modifier = Modifier,
    parentLineOfProduct: String?,
    relatedProductDto: RelatedProductDto?,
    onProductClick: (RelatedProduct) -> Unit,
) {
    // fillMaxWidth is chained onto the caller's modifier, so the column always spans the available
    // width whatever the caller passes.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // with(TextStyleUtil) brings that object's members into scope so the font, weight and
        // color calls can be chained on the H14 style; the style is rebuilt on each recomposition.
        val textStyleTitle = with(TextStyleUtil) { AgoraTextStyle.H14.workSans.medium.setColor(gray8) }

        // Only an exact match with Const.ProductGroup.RENT.value yields "Rent"; any other value,
        // including null, falls through to "Buy".
        Text(
            text = "Related Products to ${if (parentLineOfProduct == Const.ProductGroup.RENT.value) "Rent" else "Buy"}",
            modifier = Modifier.padding(start = 24.dp),
            style = textStyleTitle
        )

        // The row adds no padding of its own, unlike the title, which is inset by 24 dp.
        LazyRow {
            // Checking products here, rather than the DTO alone, covers both a missing DTO and a
            // DTO without a list; in either case the lazy scope adds no items.
            if (relatedProductDto?.products != null) {
                // The assertion relies on the check just above; reading the list into a local
                // gives the items call one stable reference.
                val products = relatedProductDto.products!!
                // The index is ignored and no key is supplied, so items are identified by
                // position; reordering the list would reuse item state by slot, not by product.
                itemsIndexed(products) { _, product ->
                    RelatedProductItem(product = product, onProductClick = onProductClick)
                }
            }
        }

    }
}

/**
 * Default-size card used in the related strip; it only forwards the click callback and holds no
 * state of its own.
 */
@Composable
fun RelatedProductItem(
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    product: RelatedProduct,
    onProductClick: (RelatedProduct) -> Unit,
) {
    // Passed as the image size to the shared content; the out-of-stock card uses 120 instead.
    val imageDimension = 200
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier, color = Color.Transparent) {
            // RelatedProductItemContent returns a composable lambda, which the trailing
            // parentheses invoke immediately inside the surface.
            RelatedProductItemContent(onProductClick, product, imageDimension)()
        }
    }
}

/**
 * Same card as RelatedProductItem at a smaller size, with a Replace action; a tap on the card and
 * a tap on the button go to separate callbacks, both receiving the same product.
 */
@Composable
fun OosRelatedProductItem(
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    product: RelatedProduct,
    onProductClick: (RelatedProduct) -> Unit,
    onReplaceClick: (RelatedProduct) -> Unit,
) {
    // Also sets the button width below, so the button is 120 dp wide, matching the size handed to
    // the content.
    val imageDimension = 120
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier, color = Color.Transparent) {
            RelatedProductItemContent(onProductClick, product, imageDimension)()
            // The button gets a fresh Modifier rather than the caller's modifier, which is applied
            // only to the surface.
            BlueShadowButton(
                modifier = Modifier.width(imageDimension.dp),
                text = "Replace",
                onClick = {
                    onReplaceClick(product)
                },
            )
        }
    }
}

/**
 * Preview only; it feeds static sample data and a no-op click handler.
 */
@Composable
@Preview
fun RelatedProductsReview() {
    // parentLineOfProduct is passed as the literal "RENT", so the title reads "Rent" only if that
    // string equals Const.ProductGroup.RENT.value. The product's own lineOfProduct plays no part
    // in the title.
    RelatedProductsComponent(
        modifier = Modifier.padding(start = 24.dp),
        parentLineOfProduct = "RENT",
        relatedProductDto = RelatedProductDto(
            products = listOf(
                RelatedProduct(
                    heroes = listOf(
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_1.png",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_2.jpg",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_3.jpg",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_3.png",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_4.jpg",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_4.png",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_5.png",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_6.png",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_7.png",
                            aspectRatio = 1.5,
                        ),
                        ImageDto(
                            url = "https://assets.shop.example/r1/products/2/gallery_8.png",
                            aspectRatio = 1.5,
                        ),

                        ),
                    id = 4,
                    lineOfProduct = "BUY_NEW",
                    title = "Blanca Queen Bed",
                    permalink = "blanca-queen-bed-2-buy_new",
                    pricing = PricingDto(
                        basePrice = AmountDto(
                            displayValue = "₹ 15,499",
                            value = 15499.0,
                        ),
                        strikePrice = AmountDto(
                            displayValue = "₹ 32,700",
                            value = 32700.0,
                        ),
                        discountPercentage = AmountDto(
                            displayValue = "-68%",
                            value = 0.68,
                        ),
                    ),
                    thumbnail = ImageDto(
                        url = "https://assets.shop.example/r1/products/2/plp_1.png",
                        aspectRatio = 1.5,
                    ),
                    name = "Blanca Engineered Wood Queen Bed in Teak Finish",
                    variants = VariantsDto(CountDto("", 0)),
                    delivery = AmountStringDto(
                        displayValue = "Delivery by 16 Jun",
                        value = "2023-06-16T06:00:01.608708539Z",
                    )
                )
            )
        ),
        onProductClick = {}
    )
}
