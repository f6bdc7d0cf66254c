/*
 * Draws a liquidation offer sheet: a progress bar, a yellow block with a discount badge, optional
 * header and description text and a close icon, a horizontal row of product tiles, and an optional
 * underlined link. Everything shown comes from one LiquidationOfferWidgetDto. Product, add-to-cart
 * and close actions go back to the caller through callbacks, while the link is handed to
 * DeeplinkUtil here. The first display and each close or link tap send an analytics event through
 * Events, tagged with screenName and the progress value. A private preview renders the sheet with
 * four dummy products.
 */
package com.brabevex.android.liquidation_flow.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.component.ProductTile5
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.createDummyProductTile5Dto
import com.brabevex.android.network.liquidation_offer.models.CtaDto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.liquidation_offer.models.ProductDto

/**
 * The progress value feeds both the bar at the top and every analytics event, so the logged
 * percentage matches what the bar shows. canAddToCart is passed to every tile. The callbacks
 * receive the tile's ProductTile5Dto, not the wrapping ProductDto.
 */
@Composable
fun LiquidationOfferBottomSheet(
    modifier: Modifier = Modifier,
    data: LiquidationOfferWidgetDto,
    progress: Float,
    onProductClick: (ProductTile5Dto) -> Unit,
    onAddToCartClick: (ProductTile5Dto) -> Unit,
    onCloseClick: () -> Unit,
    canAddToCart: Boolean,
    screenName: String
) {
    val context = LocalContext.current
    // A constant key (null) makes this effect run once, when the sheet enters composition, and not
    // again on recomposition. If progress changes while the sheet stays shown, this opened event
    // still carries the first value.
    LaunchedEffect(key1 = null) {
        Events.sendEvent(
            context,
            screenName,
            "Progress Bar Product List Opened",
            hashMapOf("lineofproduct" to "RENT", "progress_completion_percentage" to progress)
        )
    }
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        StaticGradientLinearProgressBar(progress = progress)
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(yellow3),
            contentAlignment = Alignment.TopStart
        ) {
            Column(Modifier.padding(vertical = 24.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the badge and text all width left after the close icon, so
                    // a long header wraps instead of pushing the icon off the right edge.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painterResource(R.drawable.ic_discount_badge),
                            contentDescription = null,
                            Modifier.size(24.dp),
                            contentScale = ContentScale.Crop
                        )
                        Column(Modifier.padding(start = 8.dp)) {
                            // A null header or description is skipped with no placeholder; if both
                            // are null the column beside the badge stays empty.
                            data.header?.let {
                                Text(
                                    text = it,
                                    style = TextStyleUtil.setColor(
                                        style = AgoraTextStyle.H14.workSans.medium,
                                        color = gray8
                                    )
                                )
                            }
                            data.description?.let {
                                Text(
                                    text = it,
                                    style = TextStyleUtil.setColor(
                                        style = AgoraTextStyle.Small.workSans.regular,
                                        color = gray7
                                    )
                                )
                            }
                        }
                    }
                    Icon(
                        painterResource(R.drawable.ic_cross_gray_dark),
                        contentDescription = "Close",
                        modifier = Modifier.clickable {
                            // The event is sent before onCloseClick, so it is logged even if the
                            // caller removes this sheet from composition in response.
                            Events.sendEvent(
                                context,
                                screenName,
                                "Interactions: Progress Bar Product List",
                                hashMapOf(
                                    "lineofproduct" to "rent",
                                    "progress_completion_percentage" to progress,
                                    "button_type" to "close_list"
                                )
                            )
                            onCloseClick.invoke()
                        }
                    )
                }
                LazyRow(
                    modifier = Modifier.padding(vertical = 16.dp)
                ) {
                    // A null products list gives an empty row, and filterNotNull drops null
                    // entries. An entry whose productTile5Dto is null draws nothing but still uses
                    // its index, so if index 0 has no tile the first visible tile gets 4dp start
                    // padding instead of 16dp.
                    data.products?.let {
                        it.filterNotNull().let { products ->
                            itemsIndexed(products) { index, product ->
                                product.productTile5Dto?.let { productTile5Dto ->
                                    val start = when (index) {
                                        0 -> 16.dp
                                        else -> 4.dp
                                    }
                                    // isAddedToCart is always false here, so tiles never appear as
                                    // already added, whatever happens in the onAddToCart callback.
                                    ProductTile5(
                                        modifier = Modifier.padding(
                                            start = start,
                                            end = 4.dp,
                                            top = 4.dp,
                                            bottom = 4.dp
                                        ),
                                        product = productTile5Dto,
                                        onAddToCart = { onAddToCartClick.invoke(productTile5Dto) },
                                        onItemClick = { onProductClick.invoke(productTile5Dto) },
                                        canAddToCart = canAddToCart,
                                        isAddedToCart = false
                                    )
                                }
                            }
                        }
                    }
                }
                // The link appears only when both cta and its label are non-null; the link inside
                // cta is not checked here and may be null when tapped.
                data.cta?.label?.let { text ->
                    Text(
                        modifier = Modifier.padding(start = 24.dp)
                            .clickable {
                                // This uses the same event name as the close icon, and button_type
                                // tells the two taps apart.
                                Events.sendEvent(
                                    context,
                                    screenName,
                                    "Interactions: Progress Bar Product List",
                                    hashMapOf(
                                        "lineofproduct" to "rent",
                                        "progress_completion_percentage" to progress,
                                        "button_type" to "see_all_products"
                                    )
                                )
                                // data.cta?.link is read when the tap happens, from the data this
                                // composition received.
                                DeeplinkUtil.handleDeeplink(data.cta?.link, context)
                            },
                        text = text,
                        style = TextStyleUtil.setColor(
                            style = AgoraTextStyle.Small.workSans.medium,
                            color = minty7
                        ),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Four ProductDto entries built from the same dummy tile fill the row, and progress 0.80f
    // drives the bar. The link and screenName are empty strings.
    LiquidationOfferBottomSheet(
        modifier = Modifier,
        data = LiquidationOfferWidgetDto(
            header = "Get any 1 item @80%off",
            description = "Offer automatically applicable on cart on a minimum cart value of ₹8000*  ",
            termsAndConditions = listOf("*Offer applicable on tenures 6mo and above"),
            cta = CtaDto(label = "See all", link = ""),
            products = listOf(
                ProductDto(
                    productTile5Dto = createDummyProductTile5Dto()
                ),
                ProductDto(
                    productTile5Dto = createDummyProductTile5Dto()
                ),
                ProductDto(
                    productTile5Dto = createDummyProductTile5Dto()
                ),
                ProductDto(
                    productTile5Dto = createDummyProductTile5Dto()
                )
            )
        ),
        progress = .80f,
        onProductClick = {},
        onAddToCartClick = {},
        onCloseClick = {},
        canAddToCart = true,
        screenName = ""
    )
}
