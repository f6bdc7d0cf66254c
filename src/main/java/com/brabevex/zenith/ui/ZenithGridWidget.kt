/*
 * Renders a themed grid of icon tiles, four per row, and draws the tile whose name equals
 * selectedItem in its selected style. Below the grid sits a horizontal carousel of that item's
 * product images, ending in a "Show all products" tile. ZenithGridWidget sizes the tiles from the
 * screen width through calculateImageSize, splits the items into rows and picks UnselectedItem or
 * SelectedItem for each tile; both report taps through onItemClicked with the item's name.
 * Selection state stays with the caller, since this code only reads selectedItem and never changes
 * it. While isLoading is true, loadingOverlay is animated over the whole widget.
 */
package com.brabevex.zenith.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.zenith.R

// Translucent overlay that swallows clicks and shows a centred progress indicator.
internal val loadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(color = Color.White.copy(alpha = 0.6f))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { },
            ),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(alignment = Alignment.Center),
            color = ZenithTheme.colors.primary,
        )
    }
}

/**
 * The tiles and carousel sit in a Column spaced 8dp apart. The loading overlay is that Column's
 * sibling in the outer Box, so it can cover the Column's bounds. A null zenithGridData.items draws
 * no rows.
 */
@Composable
fun ZenithGridWidget(
    modifier: Modifier = Modifier,
    zenithGridData: ZenithGridData,
    selectedItem: String,
    isLoading: Boolean,
    onItemClicked: (ItemName: String) -> Unit,
    onShowAllProductsClicked: () -> Unit
) {
    ZenithTheme {
        Box {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            val numberOfItemsInEachRow = 4
            // Tile edge in dp. For example, a 360dp-wide screen gives (360 − (4 × 25 + 40)) / 4 =
            // 55.
            val tileSize = calculateImageSize(screenWidthDp, numberOfItemsInEachRow)
            // Split the items into rows of numberOfItemsInEachRow
            val zenithGridDataRows = zenithGridData.items
                ?.withIndex()
                ?.groupBy { it.index / numberOfItemsInEachRow }
                ?.map { (_, value) ->
                    value.map { it.value }
                }
            // Rows come from integer division of each index. Ten items fall into rows of 4, 4 and
            // 2, and the short last row stays left-aligned because of Arrangement.Start.
            zenithGridDataRows?.forEach { listItems ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every tile except the last in its row gets 16dp of end padding, so gaps sit
                    // only between tiles and never after the final one.
                    listItems.forEachIndexed { index, item ->
                        val padding = if (index == listItems.size - 1) {
                            0.dp
                        } else {
                            16.dp
                        }
                        Column(
                            modifier = Modifier.padding(end = padding),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Selection is by name equality. A null item, whose name reads as
                            // null, is always drawn unselected, and every item sharing the
                            // selected name is drawn selected.
                            if (selectedItem != item?.name) {
                                UnselectedItem(tileSize, item, onItemClicked)
                            } else {
                                SelectedItem(tileSize, item, onItemClicked)
                            }
                        }
                    }
                }
            }
            // A blank selectedItem means nothing is selected, so no carousel is shown. If no item
            // has the selected name, selectedItemData is null and Carousel returns without
            // drawing, but the 16dp Spacer is still emitted.
            if (selectedItem.isNotBlank()) {
                // Only the first item with a matching name supplies the carousel images.
                val selectedItemData = zenithGridData.items?.firstOrNull { it?.name == selectedItem }
                Spacer(modifier = Modifier.height(16.dp))
                Carousel(
                    list = selectedItemData?.productImagesList,
                    onShowAllProductsClicked = onShowAllProductsClicked
                )
            }
        }
        // This is drawn after the Column inside the same Box, so the overlay lies on top of it.
        // Its no-op clickable consumes taps on the tiles while isLoading is true, and
        // AnimatedVisibility animates it in and out.
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier.matchParentSize(),
            content = loadingOverlay
        )
        }
    }
}

/**
 * Emits the tile and its label as two siblings into the caller's Column, which stacks them. The
 * tile has a horizontal gradient background, the unselected icon and the themed text colour. A
 * null item reports an empty name when tapped and shows an empty label.
 */
@Composable
private fun UnselectedItem(tileSize: Int, item: ZenithGridData.GridItem?, onItemClicked: (ItemName: String) -> Unit) {
    Box (
        modifier = Modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        "#32305b".getAsColor(),
                        "#0f0e2a".getAsColor(),
                    )
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .clickable(onClick = { onItemClicked(item?.name ?: "") })
            .size(tileSize.dp),
        contentAlignment = Alignment.Center
    ) {
        // The SvgDecoder factory lets Coil decode the icon URL as SVG. The 14dp padding insets the
        // icon inside the tile, and ContentScale.Inside only scales an image down, never up.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .decoderFactory(SvgDecoder.Factory())
                .data(item?.unselectIconUrl)
                .crossfade(durationMillis = 250)
                .build(),
            contentDescription = "",
            modifier = Modifier.padding(14.dp),
            contentScale = ContentScale.Inside
        )
    }
    Text(
        text = item?.label ?: "",
        modifier = Modifier.padding(top = 8.dp),
        style = AgoraTextStyle.Tiny.workSans.regular
            .setColor(ZenithTheme.colors.text)
            .setTextAlignment(TextAlign.Center),
    )
}

/**
 * Works like UnselectedItem, with the same tile size and click behaviour, but uses a transparent
 * background, the selected icon, a white label and a drop-down image under the label. The extra
 * image makes this column taller than its unselected neighbours, which stay top-aligned in the
 * row.
 */
@Composable
private fun SelectedItem(tileSize: Int, item: ZenithGridData.GridItem?, onItemClicked: (ItemName: String) -> Unit) {
    Box (
        modifier = Modifier
            .background(Color.Transparent, RoundedCornerShape(10.dp))
            .clickable(onClick = { onItemClicked(item?.name ?: "") })
            .size(tileSize.dp),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .decoderFactory(SvgDecoder.Factory())
                .data(item?.selectIconUrl)
                .crossfade(durationMillis = 250)
                .build(),
            contentDescription = "",
            modifier = Modifier.padding(14.dp),
            contentScale = ContentScale.Inside
        )
    }
    Text(
        text = item?.label ?: "",
        modifier = Modifier.padding(top = 8.dp),
        style = AgoraTextStyle.Tiny.workSans.regular
            .setColor(Color.White)
            .setTextAlignment(TextAlign.Center),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Image(
        painter = painterResource(id = R.drawable.ic_drop_down),
        contentDescription = ""
    )
}

/**
 * Shows one image per URL in a horizontal lazy list, followed by the show-all tile. A null list
 * draws nothing, while an empty list still draws the show-all tile on its own.
 */
@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    list: List<String>?,
    onShowAllProductsClicked: () -> Unit
) {
    if (list == null) return

    val screenHorizontalPadding = 24
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Each image is the screen width less 24dp, and its height uses 3.0 so the ratio stays in
    // floating point, since 2 / 3 in Int would be 0. On a 360dp screen that gives a 336dp × 224dp
    // image, which takes 344dp including the 8dp gap from CarouselItem.
    val imageWidth = (screenWidth - screenHorizontalPadding)
    // Images are shown in a 3:2 aspect ratio
    val imageHeight = (imageWidth * (2 / 3.0)).toInt()

    LazyRow {
        // The index from itemsIndexed is ignored; each URL becomes one CarouselItem.
        itemsIndexed(list) { _, imageUrl ->
            CarouselItem(imageUrl, imageWidth, imageHeight)
        }
        // Added after the images, so the show-all tile is always the last entry.
        item {
            ShowAllProductsItem(imageWidth, imageHeight, onShowAllProductsClicked)
        }
    }
}

/**
 * Returns the square tile edge in dp: the screen width minus a fixed 40dp margin and 25dp per
 * item, split equally with integer division, so any remainder is dropped. For example, 411dp with
 * 4 per row gives (411 − 140) / 4 = 271 / 4, truncated to 67.
 */
fun calculateImageSize(screenWidth: Int, numberOfImagesInEachRow: Int): Int {
    val layoutMargin = 40
    val itemPadding = 25
    val availableWidth = screenWidth - (numberOfImagesInEachRow * itemPadding + layoutMargin)
    return availableWidth / numberOfImagesInEachRow
}

/**
 * One carousel image, cropped to the given size.
 */
@Composable
private fun CarouselItem(imageUrl: String, imageWidth: Int, imageHeight: Int) {
    // Padding comes before width and height in the modifier chain, so the 8dp gap lies outside the
    // imageWidth × imageHeight image and separates it from the next item.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(durationMillis = 250)
            .build(),
        contentDescription = "",
        modifier = Modifier
            .padding(end = 8.dp)
            .width(imageWidth.dp)
            .height(imageHeight.dp),
        contentScale = ContentScale.Crop
    )
}

/**
 * Last carousel tile, same size as an image, that opens the full product list.
 */
@Composable
private fun ShowAllProductsItem(imageWidth: Int, imageHeight: Int, onShowAllProductsClicked: () -> Unit) {
    // Sized like a carousel image but with no end padding. The whole tile is clickable and calls
    // onShowAllProductsClicked directly.
    Box(
        modifier = Modifier
            .width(imageWidth.dp)
            .height(imageHeight.dp)
            .background(unlmtdPurple4)
            .clickable(onClick = onShowAllProductsClicked),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Show all products",
            style = AgoraTextStyle.P.workSans.semiBold.setColor(Color.White)
        )
    }
}
