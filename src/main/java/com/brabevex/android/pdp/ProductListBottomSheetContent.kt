package com.brabevex.android.pdp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.ProductTile5Dto

/**
 * Composable function that represents the content of the bottom sheet displaying a list of products.
 *
 * @param modifier The modifier for the layout.
 * @param title The title of the bottom sheet.
 * @param onCloseClick Callback to be invoked when the close button is clicked.
 * @param items List of products to be displayed.
 * @param buttonStates State of the "Add to Cart" buttons.
 * @param onAddToCart Callback to be invoked when a product is added to the cart.
 * @param onProductClick Callback to be invoked when a product is clicked.
 */
@Composable
fun ProductListBottomSheetContent(
    modifier: Modifier,
    title: String,
    onCloseClick: () -> Unit,
    items: List<ProductTile5Dto?>,
    buttonStates: CallState?,
    onAddToCart: (Any, MutableState<Boolean>) -> Unit,
    onProductClick: (Any) -> Unit,
) {
    // The caller's modifier comes before fillMaxWidth and background, so any padding it adds sits
    // outside the gray1 background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = gray1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 32.dp, end = 24.dp)
                .padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.H11.workSans.medium,
                    gray8
                )
            )
            // Takes all leftover width in the row, which pushes the close icon to the end edge
            // however long the title is.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_cross_gray_dark),
                contentDescription = "Close",
                modifier = Modifier.clickable {
                    onCloseClick.invoke()
                }
            )
        }
        // Scrolls sideways, with 24dp above and below the tiles.
        LazyRow(modifier = Modifier.padding(vertical = 24.dp)) {
            // buttonStates and both callbacks are handed on unchanged; this composable keeps no
            // state of its own.
            ProductsRowContent(
                items = items,
                buttonStates = buttonStates,
                onAddToCart = onAddToCart,
                onProductClick = onProductClick
            )(this)
        }
    }
}
