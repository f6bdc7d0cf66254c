package com.brabevex.android.wishlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.GridWidget2Dto
import com.brabevex.android.network.ProductTile4DataDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.GridWidget2

/**
 * Shows a title, subtitle and description with two text actions, and hands the same genericObject
 * back to whichever action is tapped.
 */
@Composable
fun <T> GenericBottomSheetPopup(
    themeType: ThemeType,
    modifier: Modifier,
    genericObject: T,
    title: String,
    subtitle: String,
    description: String,
    positiveCtaText: String,
    onPositiveClick: (T) -> Unit,
    negativeCtaText: String,
    onNegativeClick: (T) -> Unit
) {
    AgoraTheme(themeType) {
        AgoraSurface(modifier.fillMaxWidth()) {
            Column(modifier = modifier) {
                Text(title)
                Text(subtitle)
                Text(description)
                // The negative action comes first in the row, so it sits to the left of the
                // positive one.
                Row {
                    Text(
                        negativeCtaText,
                        modifier = Modifier.clickable { onNegativeClick(genericObject) }
                    )
                    Text(
                        positiveCtaText,
                        modifier = Modifier.clickable { onPositiveClick(genericObject) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one GridWidget2 per entry with delete enabled. A null list draws nothing, and null entries
 * are skipped.
 */
@Composable
private fun WishListProductListing(
    gridWidgetDtoList: List<GridWidget2Dto?>?,
    onProductClick: (dto: ProductTile4DataDto) -> Unit,
    onDeleteClick: (dto: ProductTile4DataDto) -> Unit
) {
    // Both callbacks pass the tapped tile's data through unchanged.
    gridWidgetDtoList?.forEach { gridWidgetDto ->
        gridWidgetDto?.let {
            GridWidget2(
                gridWidgetDto = it,
                onProductClick = { dto ->
                    onProductClick(dto)
                },
                onDeleteClick = { dto ->
                    onDeleteClick(dto)
                },
                isDeleteRequired = true
            )
        }
    }
}

/**
 * topBarClicked receives one of the keys "back", "search" or "cart", so callers must match these
 * exact strings.
 */
@Composable
private fun WishListTopBar(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    topBarClicked: (String) -> Unit,
    cartCount: Int = 0
) {
    // A corner radius of 28dp is half the 56dp height, which rounds the ends into a pill.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(28.dp),
        backgroundColor = white,
        elevation = 3.dp
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp,
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back Button",
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 4.dp
                    )
                    .clickable(onClick = { topBarClicked("back") }),
                tint = gray6
            )
            // Modifier order matters here: the 4dp bottom padding is taken off before
            // fillMaxHeight, and the inner padding is applied inside the filled height.
            Column(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(
                        bottom = 4.dp
                    )
                    .fillMaxHeight()
                    .padding(
                        start = 3.dp,
                        end = 3.dp,
                        top = 6.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title,
                    style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.text)
                )
                Text(
                    description,
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                )
            }
            // This weighted spacer takes the leftover width, which pushes the search and cart
            // icons to the end of the row.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight())
            Image(
                painter = painterResource(id = R.drawable.ic_search_top),
                modifier = Modifier.padding(top = 8.dp).fillMaxHeight().clickable(onClick = { topBarClicked("search") }),
                contentDescription = "search"
            )
            // Aligning to TopEnd lets the count badge sit over the cart icon's top-right corner.
            Box(contentAlignment = Alignment.TopEnd) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cart_top),
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            end = 12.dp
                        )
                        .fillMaxHeight()
                        .clickable(onClick = { topBarClicked("cart") }),
                    contentDescription = "Cart"
                )
                // The badge shows only for a positive count, so zero or a negative value shows
                // just the icon.
                if (cartCount > 0) {
                    Text(
                        text = "${cartCount}",
                        modifier = Modifier
                            .padding(
                                top = 7.dp,
                                end = 15.dp
                            )
                            .drawBehind { drawCircle(color = Color.White) },
                        style = AgoraTextStyle.P.workSans.semiBold
                            .setTextAlignment(TextAlign.End)
                            .setColor(minty6)
                            .copy(shadow = Shadow(Color.White, blurRadius = 6f))
                    )
                }
            }
        }
    }
}

/**
 * The Retry button only calls onButtonClick, so any reload is the caller's job.
 */
@Composable
fun WishListErrorWidget(onButtonClick: () -> Unit) {
    AgoraSurface {
        AgoraTheme {
            Button(onClick = onButtonClick) {
                Text(text = "Retry")
            }
        }
    }
}

@Preview
@Composable
private fun showPrev() {
    WishListErrorWidget(onButtonClick = {})
}

@Preview
@Composable
private fun WishlistTopPreview(){
    AgoraTheme {
        // cartCount keeps its default of 0, so this preview shows no badge.
        WishListTopBar(
            title = "Wishlist",
            description = "2 items",
            topBarClicked = {}
        )
    }
}
