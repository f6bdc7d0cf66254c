/*
 * Renders a heading above a horizontally scrolling, two-row staggered grid of chip labels, and
 * reports a tapped chip's text through a callback. MostSearchedChips holds no state of its own:
 * the caller supplies the labels and handles clicks, and the preview feeds it a fixed sample
 * array.
 */
package com.brabevex.android.search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8

@Composable
fun MostSearchedChips(
    chips: Array<String>,
    modifier: Modifier = Modifier,
    onItemClick: (chip: String) -> Unit
) {
    // The caller's modifier is extended with fillMaxSize, so the column fills its parent, while
    // the grid below keeps a fixed 140dp height.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            text = "Most Searched and Bought",
            modifier = Modifier
                .padding(start = 24.dp, top = 28.dp),
            style = AgoraTextStyle.H10.recline.medium.setColor(gray8)
        )
        // Two rows of chips scrolling horizontally
        LazyHorizontalStaggeredGrid(
            rows = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .height(140.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalItemSpacing = 8.dp
        ) {
            // Labels fill the two fixed rows in array order; an empty array still leaves the
            // heading and an empty 140dp strip.
            items(chips) {
                // The caller receives the chip's label rather than its index, so duplicate labels
                // cannot be told apart.
                MostSearchedChipsItem(it) { onItemClick(it) }
            }
        }
    }
}

@Composable
@Preview
fun TempPreview(){
        // Nine sample labels and a no-op click handler let the layout render in the preview.
        MostSearchedChips(
            chips = arrayOf( "Queen Bed", "Recliner", "Wardrobe",
                "Chair", "Microwave", "Study Table", "Sofa", "TV",
                "Appliances"), onItemClick = {}
        )
}
