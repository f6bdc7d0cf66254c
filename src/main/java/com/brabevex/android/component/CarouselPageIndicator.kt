package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray3

/**
 * Carousel Indicator Composable, which consists of dots that represent number of items in the Lazy Row.
 *
 * @param modifier Modifier Carousel Modifier, which defines styling and layout properties.
 * @param totalIndicators Int represents number of items in the Lazy Row.
 * @param selectedIndicatorIndex Int represents index of the item that is selected.
 * @param selectedIndicatorColor Color represents the color of the selected item.
 * @param unselectedIndicatorColor Color represents the color of the unselected item.
 */
@Composable
fun CarouselPageIndicator(
    totalIndicators: Int,
    selectedIndicatorIndex: Int,
    selectedIndicatorColor: Color,
    unselectedIndicatorColor: Color,
    modifier: Modifier = Modifier
) = LazyRow(modifier = modifier) {
    // An index outside 0 until totalIndicators matches no dot, so an out-of-range selection leaves
    // every dot unselected.
    items(totalIndicators) { index: Int ->
        if (index == selectedIndicatorIndex) {
            // Padding is applied before clip and background, so it stays transparent. The visible
            // pill is 24x8dp (32x16 minus 4 per side), and its 4dp corners are half its height,
            // giving round ends.
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(16.dp)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(selectedIndicatorColor)
            )
        } else {
            // The outer height and padding match the pill, so the row keeps its height when the
            // selection moves. The visible circle is 8dp, and neighbours sit 8dp apart.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(unselectedIndicatorColor)
            )
        }
    }
}

/**
 * Small Carousel Indicator Composable, which consists of dots that represent number of items in the Lazy Row.
 *
 * @param modifier Modifier Carousel Modifier which defines styling and layout properties.
 * @param totalIndicators Int represents number of items in the Lazy Row.
 * @param selectedIndicatorIndex Int represents index of the item that is selected.
 * @param selectedIndicatorColor Color represents the color of the selected item.
 * @param unselectedIndicatorColor Color represents the color of the unselected item.
 */
@Composable
fun CarouselIndicatorsSmall(
    modifier: Modifier = Modifier,
    totalIndicators: Int,
    selectedIndicatorIndex: Int,
    selectedIndicatorColor: Color = gray1,
    unselectedIndicatorColor: Color = gray3
) = LazyRow(modifier = modifier) {
    items(totalIndicators) { index ->
        if (index == selectedIndicatorIndex) {
            // Removing 2dp padding per side leaves a 4dp square, so the 4dp radius is clamped to
            // half that and the dot draws as a circle.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .padding(2.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(selectedIndicatorColor)
            )
        } else {
            // This dot has the same size and shape as the selected one, so only the colour marks
            // the selection.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(unselectedIndicatorColor)
            )
        }
    }
}
