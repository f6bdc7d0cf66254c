package com.brabevex.android.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.ProductBadge
import com.brabevex.android.widget.ProductBadgeTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref

internal class PlpProductTileContent(
    private val onProductClick: (PlpProductsDto) -> Unit,
    private val productData: PlpProductsDto,
    private val imageDimension: Int,
    private val isFromWishList: Boolean,
    private val onDeleteClick: (PlpProductsDto) -> Unit,
    private val pagerState: PagerState,
    private val isDragReported: Ref.BooleanRef,
    private val onDrag: () -> Unit,
    private val animatePosition: Int,
    private val shouldAnimateItem: MutableState<Boolean>,
    private val badgesThemeData: BadgeThemeResponseDto?,
) {
    @Composable
    operator fun invoke() {
        return run {
            // The clip comes before clickable, so the click ripple keeps the rounded corners.
            Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = {
                    this@PlpProductTileContent.onProductClick(this@PlpProductTileContent.productData)
                })) {
                val cardContent: @Composable ColumnScope.() -> Unit = PlpProductTileCardContent(this@PlpProductTileContent.imageDimension, this@PlpProductTileContent.productData, this@PlpProductTileContent.isFromWishList, this@PlpProductTileContent.onDeleteClick)
                // The top padding of half the image size starts the card halfway down the image.
                // The pager Box comes later in this Box, so it draws over the card's top half.
                Card(modifier = Modifier.width(this@PlpProductTileContent.imageDimension.dp).padding(start = 4.dp, top = (this@PlpProductTileContent.imageDimension / 2).dp, bottom = 2.dp), shape = RoundedCornerShape(8.dp), colors = CardDefaults.cardColors(containerColor = AgoraTheme.colors.background), content = cardContent)
                val key: Any = this@PlpProductTileContent.productData
                val effect = PlpProductTileEffect(this@PlpProductTileContent.pagerState, this@PlpProductTileContent.isDragReported, this@PlpProductTileContent.onDrag)
                // Keyed on productData, so showing a different product restarts the drag tracking.
                LaunchedEffect(key, effect)
                // Thumbnail first, followed by the hero images
                val orderedImageList = Ref.ObjectRef<MutableList<String>?>()
                // If heroes is null, the list stays null and the thumbnail is never added. The
                // pager then gets zero pages and no indicator is drawn. Null hero entries become
                // empty strings, so each page index still matches a position.
                orderedImageList.element = this@PlpProductTileContent.productData.heroes?.map { heroImageItem ->
                    heroImageItem?.url ?: ""
                }?.toMutableList()
                // The thumbnail goes in at index 0, as an empty string when missing, so page 0 is
                // always the thumbnail whenever heroes is non-null.
                orderedImageList.element?.add(0, this@PlpProductTileContent.productData.thumbnail?.url ?: "")
                // A new value from 0 to 7 inclusive is drawn on every recomposition and handed to
                // the shimmer animation.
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
                                    val animationEffect = PlpProductTileAnimation(this@PlpProductTileContent.animatePosition, randomNumberForShimmerAnimation, this@PlpProductTileContent.shouldAnimateItem, this@PlpProductTileContent.pagerState)
                                    LaunchedEffect(Unit, animationEffect)
                                    val content: @Composable PagerScope.(Int) -> Unit = PlpProductTilePage(orderedImageList, this@PlpProductTileContent.imageDimension)
                                    HorizontalPager(count = orderedImageList.element?.size ?: 0, modifier = Modifier.width(this@PlpProductTileContent.imageDimension.dp).height(this@PlpProductTileContent.imageDimension.dp), state = this@PlpProductTileContent.pagerState, content = content)
                                }
                                if ((orderedImageList.element?.size ?: 0) > 0) {
                                    run {
                                        // The dot count is capped at three. With five images there
                                        // are still three dots, so each pager page is mapped to a
                                        // dot index by this function.
                                        val indicatorClick: (Int) -> Int = PlpProductTileIndicatorClick(orderedImageList)
                                        // At most three indicator dots are shown
                                        HorizontalPagerIndicator(pagerState = this@PlpProductTileContent.pagerState, modifier = Modifier.align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 4.dp), pageCount = if ((orderedImageList.element?.size ?: 0) > 3) 3 else orderedImageList.element?.size ?: 0, pageIndexMapping = indicatorClick, activeColor = gray3, inactiveColor = gray2)
                                    }
                                }
                                // The named badge needs a non-empty name, a non-empty label and
                                // available exactly true. The out-of-stock badge needs available
                                // exactly false. When available is null, no badge is shown.
                                if (this@PlpProductTileContent.productData.badge?.name.isNullOrEmpty() == false && this@PlpProductTileContent.productData.badge?.label.isNullOrEmpty() == false && this@PlpProductTileContent.productData.available == true) {
                                    run {
                                        val themes = mapBadgeThemeNameToThemes(this@PlpProductTileContent.productData.badge?.name, this@PlpProductTileContent.badgesThemeData?.badge, RemoteConfig.productBadges)
                                        ProductBadge(modifier = Modifier.align(Alignment.BottomStart), badgeText = this@PlpProductTileContent.productData.badge?.label ?: "", themes = themes, isRectangleBadge = true)
                                    }
                                } else if (this@PlpProductTileContent.productData.available == false) {
                                    // Out of stock uses a fixed theme and skips the server and
                                    // remote-config badge themes.
                                    ProductBadge(modifier = Modifier.align(Alignment.BottomStart), badgeText = "Out of Stock", themes = ProductBadgeTheme(textColor = "#ffffff".asColor, defaultBorderColor = "#BCBCBC".asColor, disabledBorderColor = "#999999".asColor, disabledIcon = "https://assets.store.example/product-images/Product+Badges/oos_3x.png", disabledBgColor = "#222222".asColor), isRectangleBadge = true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
