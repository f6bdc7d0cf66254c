/*
 * Draws a titled horizontal strip for a list of ComponentDto items inside AgoraSurface, over a
 * half-transparent green background. A header row pairs a one-line bold heading with a
 * right-chevron image. A tap anywhere on the lazy row below hands the whole product list to
 * onExpansionRequest. The preview renders the widget under MdcTheme.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.R
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.ComponentDto
import com.google.accompanist.themeadapter.material.MdcTheme

@ExperimentalMaterialApi
@Composable
fun HorizontalProductListWidget(
    products: List<ComponentDto>,
    heading: String?,
    onExpansionRequest: (products: List<ComponentDto>?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is chained after the caller's modifier, so any padding the caller sets sits
    // outside the green fill rather than inside it.
    AgoraSurface(modifier = modifier.background(Color.Green.copy(alpha = 0.5f))) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = heading ?: "Rent furniture with these great deals",
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.15.sp
                    )
                )
                Image(
                    painter = painterResource(id = R.drawable.right_chevron),
                    contentDescription = "Next",
                    modifier = Modifier.height(10.dp)
                )

            }
            // The click handler sits on the whole row, not on each item, so every tap passes the
            // full list; the callback accepts null, but this call always passes a non-null list.
            LazyRow(modifier = Modifier.clickable { onExpansionRequest(products) }) {
                itemsIndexed(items = products) { i, _ ->
                    val dto = products[i]
                }
            }
        }
    }
}

@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun HorizontalProductListWidgetPreview() {
    MdcTheme {
        HorizontalProductListWidget(
            products = listOf(), heading = "Sample", onExpansionRequest = {}
        )
    }
}
