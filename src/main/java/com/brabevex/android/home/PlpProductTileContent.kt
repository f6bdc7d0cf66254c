/*
 * Renders one product tile for a listing or wishlist grid in Jetpack Compose.
 * PlpProductTileContent draws a clickable rounded Box that stacks a Card of product text with a
 * square image pager, its page dots and an optional badge, all built from the same PlpProductsDto
 * and imageDimension. The Card's body comes from PlpProductTileCardContent, invoked as a
 * ColumnScope extension inside the Card's content lambda. The Card is pushed down by half the
 * image size and its inner Column by another half, so the text starts just below the pager that
 * overlaps the Card's top. One caller-owned PagerState, drag flag and animation flag are shared by
 * the pager, its indicator and both launched effects.
 */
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.clip
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.widget.ProductBadge
import com.brabevex.android.widget.ProductBadgeTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref
/**
 * Body of the product card: builds a top-aligned column from the DTO, where every text row is
 * optional and is skipped when its display value is null or empty. The delete callback takes a
 * nullable product, and this class always passes its own non-null productData.
 */
class PlpProductTileCardContent(
    private val imageDimension: Int,
    private val productData: PlpProductsDto,
    private val isFromWishList: Boolean,
    private val onDeleteClick: (PlpProductsDto?) -> Unit
) {
    /**
     * Must run with a ColumnScope receiver, so it is called through with(...) inside the Card's
     * content lambda rather than as a plain composable.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The top padding of half the image size adds to the Card's own half-size padding. For
        // imageDimension 160, the Card starts 80dp down and this column 80dp further, so the
        // divider sits at 160dp, right under the 160dp pager.
        Column(
            modifier = Modifier
                .padding(top = (imageDimension / 2).dp, bottom = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background("#F3F3F3".getAsColor())
            )

            // The tag is null when lineOfProduct is null or its enum conversion returns null, and
            // the whole tag row is then dropped.
            val productTag = productData.lineOfProduct?.toLineOfProductEnum()?.toProductTagText()
            if (!productTag.isNullOrEmpty()) {
                // Only available == true gets the product-line colour; false and null both fall
                // back to the darkest text colour.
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

            // The name is clipped to two lines with an ellipsis, so long names cannot push the
            // price rows down further.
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

            // RENT items show the monthly rental value; every other line, including a null or
            // unrecognised lineOfProduct, shows the base price.
            val pricing = when (productData.lineOfProduct?.toLineOfProductEnum()) {
                LineOfProduct.RENT -> productData.pricing?.monthlyRental?.displayValue
                else -> productData.pricing?.basePrice?.displayValue
            }
            if (!pricing.isNullOrEmpty()) {
                // The top gap keys off the raw lineOfProduct string, not off whether a tag was
                // drawn. A non-empty value with no matching tag still gets 8dp.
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
                // Both the discount tag and the strike price need a discount value strictly above
                // zero. Null, 0.0 or negative hides both even when display text exists, for
                // example "0% off" with value 0.0.
                val shouldShowDiscount =
                    productData.pricing?.discountPercentage?.value != null &&
                        (productData.pricing?.discountPercentage?.value ?: 0.0) > 0.0
                val discountPercentage = productData.pricing?.discountPercentage?.displayValue
                if (!discountPercentage.isNullOrEmpty() && shouldShowDiscount) {
                    // Available items get the highlighted tag background; unavailable or unknown
                    // availability uses the theme's dark background.
                    DiscountTag(
                        discountText = discountPercentage,
                        backgroundColor = if (productData.available == true)
                            "#FFFBDB".getAsColor()
                        else AgoraTheme.colors.backgroundDark,
                        modifier = Modifier.padding(end = 6.dp),
                        textColor = "#555555".getAsColor()
                    )
                }

                val strikePriceValue = productData.pricing?.strikePrice?.displayValue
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

            // Delivery text has no top padding and sits directly under the discount row's 8dp
            // bottom padding.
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
            // The delete row is built only for wishlist tiles. Tapping the icon hands this tile's
            // productData to onDeleteClick.
            if (isFromWishList) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Weights 2 and 1 give the spacer two parts of the row and the icon one, which
                    // pushes the icon towards the end.
                    Spacer(modifier = Modifier.weight(2f))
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

/**
 * Outer tile. The drag flag is a plain Ref, not Compose state, so writing it never triggers
 * recomposition. shouldAnimateItem is a MutableState that the caller and the nudge animation can
 * both read and write.
 */
internal class PlpProductTileContent(
    private val onProductClick: (PlpProductsDto) -> Unit,
    private val productData: PlpProductsDto,
    private val imageDimension: Int,
    private val isFromWishList: Boolean,
    private val onDeleteClick: (PlpProductsDto) -> Unit,
    private val pagerState: PagerState,
    private val isDragReported: Ref.BooleanRef,
    private val onDrag: (() -> Unit)?,
    private val animatePosition: Int,
    private val shouldAnimateItem: MutableState<Boolean>,
    private val badgesThemeData: BadgeThemeResponseDto?,
) {
    @Composable
    operator fun invoke() {
        return run {
            // The clip comes before clickable, so the ripple and hit area follow the 8dp rounded
            // corners. A tap anywhere on the tile, pager included, reports productData.
            Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = {
                    this@PlpProductTileContent.onProductClick(this@PlpProductTileContent.productData)
                })) {
                // Adapts the non-null onDeleteClick to the card's nullable callback through let,
                // so a null product would be dropped instead of forwarded.
                val cardContent: @Composable ColumnScope.() -> Unit = { with(PlpProductTileCardContent(this@PlpProductTileContent.imageDimension, this@PlpProductTileContent.productData, this@PlpProductTileContent.isFromWishList, { product -> product?.let(this@PlpProductTileContent.onDeleteClick) })) { invoke() } }
                // The Card is exactly as wide as the image, and its 4dp start padding is taken
                // from inside that width.
                Card(modifier = Modifier.width(this@PlpProductTileContent.imageDimension.dp).padding(start = 4.dp, top = (this@PlpProductTileContent.imageDimension / 2).dp, bottom = 2.dp), shape = RoundedCornerShape(8.dp), colors = CardDefaults.cardColors(containerColor = AgoraTheme.colors.background), content = cardContent)
                val key: Any = this@PlpProductTileContent.productData
                // Keyed on productData, so when the tile is rebound to a product that is not
                // equal, the old drag collection is cancelled and a new one starts. A null onDrag
                // becomes a no-op lambda, so collection still runs.
                LaunchedEffect(key) {
                    collectDragInteractions(this@PlpProductTileContent.pagerState, this@PlpProductTileContent.isDragReported, this@PlpProductTileContent.onDrag ?: {})
                }
                // Thumbnail first, followed by the hero images
                val orderedImageList = Ref.ObjectRef<MutableList<String>?>()
                // When heroes is null the list stays null, no thumbnail is added and the pager
                // gets zero pages. A null hero or URL becomes an empty string, so heroes [a, null]
                // with thumbnail t gives [t, a, ""], and an empty heroes list gives just [t].
                orderedImageList.element = this@PlpProductTileContent.productData.heroes?.map { heroImageItem ->
                    heroImageItem?.url ?: ""
                }?.toMutableList()
                orderedImageList.element?.add(0, this@PlpProductTileContent.productData.thumbnail?.url ?: "")
                // The value lies in 0 to 7 inclusive and is drawn again on every recomposition.
                // The nudge effect only sees the value from its first launch, because that effect
                // is never restarted.
                val randomNumberForShimmerAnimation: Int = (0..7).random()
                Box(
                    modifier = Modifier.padding(bottom = 20.dp),
                ) {
                    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        run {
                            Box(
                                modifier = Modifier,
                            ) {
                                run {
                                    // Keyed on Unit, so unlike the drag effect this runs once per
                                    // entry into composition and is not restarted when productData
                                    // changes.
                                    LaunchedEffect(Unit) {
                                        animateNudgeScroll(this@PlpProductTileContent.animatePosition, randomNumberForShimmerAnimation, this@PlpProductTileContent.shouldAnimateItem, this@PlpProductTileContent.pagerState)
                                    }
                                    // Each page gets the whole list holder plus its index, and
                                    // picks its own URL from them.
                                    val content: @Composable PagerScope.(Int) -> Unit = { page -> PlpImageItem(orderedImageList, this@PlpProductTileContent.imageDimension, page) }
                                    // The pager is an imageDimension square, and its page count
                                    // follows the list size, falling back to 0 when the list is
                                    // null.
                                    HorizontalPager(count = orderedImageList.element?.size ?: 0, modifier = Modifier.width(this@PlpProductTileContent.imageDimension.dp).height(this@PlpProductTileContent.imageDimension.dp), state = this@PlpProductTileContent.pagerState, content = content)
                                }
                                // Dots are drawn only when there is at least one page.
                                if ((orderedImageList.element?.size ?: 0) > 0) {
                                    run {
                                        // This mapping is built over the same list and passed as
                                        // pageIndexMapping, so five pages still drive the three
                                        // dots. Two pages give two dots.
                                        val indicatorClick: (Int) -> Int = PlpPageTarget(orderedImageList)
                                        // At most three indicator dots are shown
                                        HorizontalPagerIndicator(pagerState = this@PlpProductTileContent.pagerState, modifier = Modifier.align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 4.dp), pageCount = if ((orderedImageList.element?.size ?: 0) > 3) 3 else orderedImageList.element?.size ?: 0, pageIndexMapping = indicatorClick, activeColor = gray3, inactiveColor = gray2)
                                    }
                                }
                                // A server badge needs a non-empty name, a non-empty label and
                                // available == true. Unknown availability (null) shows no badge at
                                // all, not even the stock badge.
                                if (this@PlpProductTileContent.productData.badge?.name.isNullOrEmpty() == false && this@PlpProductTileContent.productData.badge?.label.isNullOrEmpty() == false && this@PlpProductTileContent.productData.available == true) {
                                    run {
                                        // The theme is resolved from the badge name, the server
                                        // theme list and the remote-config badge data.
                                        val themes = mapBadgeThemeNameToThemes(this@PlpProductTileContent.productData.badge?.name, this@PlpProductTileContent.badgesThemeData?.badge, RemoteConfig.productBadges)
                                        ProductBadge(modifier = Modifier.align(Alignment.BottomStart), label = this@PlpProductTileContent.productData.badge?.label ?: "", productBadgeTheme = themes)
                                    }
                                } else if (this@PlpProductTileContent.productData.available == false) {
                                    // An item marked unavailable always gets this fixed stock
                                    // badge with a hard-coded theme, and any server badge name or
                                    // label is ignored.
                                    ProductBadge(modifier = Modifier.align(Alignment.BottomStart), label = "Out of Stock", productBadgeTheme = ProductBadgeTheme(textColor = "#ffffff".asColor, gradientStartColor = "#222222".asColor, gradientEndColor = "#222222".asColor, iconUrl = "https://assets.store.example/product-images/Product+Badges/oos_3x.png"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
