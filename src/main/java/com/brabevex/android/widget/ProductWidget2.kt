/*
 * Renders a half-transparent green panel with a bold one-line heading, a chevron, and a
 * horizontally scrolling row of product tiles. A tap anywhere on the row passes the whole product
 * list to onExpansionRequest, while each tile gets an empty click handler. The preview renders the
 * panel inside MdcTheme with no products.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.ProductTile2
import com.brabevex.android.network.ProductTile2DataDto
import com.google.accompanist.themeadapter.material.MdcTheme

@Deprecated(message = "Use HorizontalProductListWidget instead of this")
@Composable
fun ProductWidget2(
    products: List<ProductTile2DataDto>,
    onExpansionRequest: (List<ProductTile2DataDto>) -> Unit,
    modifier: Modifier = Modifier) {
    // The caller's modifier is reused on the surface and on every child below, so any size or
    // padding it carries is applied again at each level.
    AgoraSurface(
        modifier = modifier.background(Color.Green.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the heading all width the chevron leaves, keeping the chevron
                // at the row's end; text longer than one line is cut off.
                Text(
                    text = "Rent furniture with these great deals",
                    modifier = modifier.weight(1f),
                    color = Color.Black,
                    maxLines = 1,
                    style = TextStyle (fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.15.sp)
                )
                Image(
                    painterResource(R.drawable.right_chevron),
                    contentDescription = "Next",
                    modifier = modifier.height(10.dp)
                )
            }

            // The click is attached to the whole row, so the callback always receives the full
            // products list, not the tapped item.
            LazyRow(modifier = modifier.clickable { onExpansionRequest(products) }) {
                // The index is ignored; each dto becomes a GENERIC-themed tile whose own click
                // does nothing.
                itemsIndexed(products) { _, dto ->
                    ProductTile2(ThemeType.GENERIC, dto, { })
                }
            }
        }
    }
}

@Composable
@Suppress("UnusedPrivateMember")
@UiPreview
fun ProductWidget2Preview() {
    MdcTheme {
        // With an empty list the preview shows only the heading and chevron.
        ProductWidget2(
            products = listOf<ProductTile2DataDto>(),
            onExpansionRequest = { list -> }
        )
    }
}
