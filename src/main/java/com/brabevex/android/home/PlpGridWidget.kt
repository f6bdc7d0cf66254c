/*
 * Renders a product listing grid. PlpGridWidget pairs the products into rows of two and passes
 * them, with one computed image size and one animation flag, to PlpGridWidgetContent inside the
 * theme and surface. PlpProductTile draws a single product through PlpProductTileContent. It keeps
 * a pager state and a drag flag, and both reset whenever the product changes. Two previews drive
 * these composables with default-constructed DTOs.
 */
package com.brabevex.android.home

import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.PlpProductPricingDto
import com.brabevex.android.network.home.PlpProductVariantsDto
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.network.home.PlpValueDoubleDto
import com.brabevex.android.network.home.PlpValueIntDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

@Composable
fun PlpGridWidget(
    gridData: List<PlpProductsDto>?,
    onProductClick: (PlpProductsDto) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    isFromWishList: Boolean = false,
    badgesThemeData: BadgeThemeResponseDto?,
    onDeleteClick: (PlpProductsDto) -> Unit,
    onImageDragged: (() -> Unit)? = null
) {
    val layout = listOf("PRODUCT_TILE_4")
    // Half of the screen width left after subtracting 54 dp, using integer division. For example,
    // a 360 dp screen gives (360 - 54) / 2 = 153.
    val imageDimension = (LocalConfiguration.current.screenWidthDp - 54) / 2
    // Starts as true and survives recomposition. The same state object is handed to the grid
    // content rather than a copied value.
    val shouldAnimateItem = remember {
        mutableStateOf(true)
    }
    // Two products per row
    val nestedList = gridData?.withIndex()?.groupBy { it.index / 2 }?.map { rowIndex ->
        rowIndex.value.map { it.value }
    }
    // nestedList is null when gridData is null. An odd count leaves a one-item last row: five
    // products give rows of 2, 2 and 1.
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            PlpGridWidgetContent(
                nestedList,
                imageDimension,
                isFromWishList,
                badgesThemeData,
                shouldAnimateItem,
                onImageDragged,
                onProductClick,
                onDeleteClick
            )
        }
    }

}

@ExperimentalPagerApi
@Composable
fun PlpProductTile(
    themeType: ThemeType = ThemeType.GENERIC,
    productData: PlpProductsDto,
    imageDimension: Int = (LocalConfiguration.current.screenWidthDp - 54) / 2,
    onProductClick: (PlpProductsDto) -> Unit,
    modifier: Modifier = Modifier,
    isFromWishList: Boolean = false,
    badgesThemeData: BadgeThemeResponseDto?,
    onDeleteClick: (PlpProductsDto) -> Unit,
    animatePosition: Int = -1,
    shouldAnimateItem: MutableState<Boolean> = mutableStateOf(false),
    onDrag: (() -> Unit)? = null,
) {
    // A plain mutable box rather than Compose state, so setting it does not trigger recomposition.
    // It is remembered so the flag survives across frames.
    val isDragReported = remember { Ref.BooleanRef() }
    val pagerState = rememberPagerState()
    // Keyed on productData, so this runs again only when the tile receives a different product. It
    // then clears the drag flag and scrolls the pager back to the first page.
    LaunchedEffect(key1 = productData) {
        isDragReported.element = false
        pagerState.animateScrollToPage(0)
    }
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier, color = Color.Transparent) {
            // PlpProductTileContent returns a function, and the trailing parentheses invoke it
            // immediately within this surface.
            PlpProductTileContent(
                onProductClick, productData,
                imageDimension, isFromWishList, onDeleteClick, pagerState,
                isDragReported, onDrag, animatePosition, shouldAnimateItem, badgesThemeData
            )()
        }
    }
}

@Preview
@Composable
@ExperimentalPagerApi
fun preview() {
    // Five products, so the preview also shows the single-item last row.
    val list = arrayListOf(
        PlpProductsDto(),
        PlpProductsDto(),
        PlpProductsDto(),
        PlpProductsDto(),
        PlpProductsDto()
    )
    PlpGridWidget(
        list,
        { },
        badgesThemeData = BadgeThemeResponseDto(), onDeleteClick = {}
    )
}

@Preview
@Composable
@ExperimentalPagerApi
fun PlpProductTilePreview() {
    // Only name and lineOfProduct are set; every other field keeps its default.
    val product = PlpProductsDto(
        name = "Sofa",
        lineOfProduct = Const.ProductGroup.BUY_NEW.value
    )
    PlpProductTile(
        productData = product,
        onProductClick = {

        }, badgesThemeData = BadgeThemeResponseDto(), onDeleteClick = {}
    )
}
