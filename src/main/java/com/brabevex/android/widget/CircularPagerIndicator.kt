package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.util.Util
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

/**
 * A pager indicator for [PagerState].
 *
 * It draws [PagerState.pageCount] number of dots and changes the color of the selected one
 * indicating the current page.
 *
 *
 * @param pagerState The [PagerState] that the indicator will represent.
 * @param modifier A modifier instance to be applied to this PageIndicator
 * @param activeColor The [Color] of the selected page indicator.
 * @param inactiveColor The [Color] of the rest of the page indicators.
 * @param indicatorHeight The size of the indicator.
 * @param expandedWidth The expandedWidth of the indicator.
 * @param spacing The spacing between indicators.
 * @param radius The corner radius of the indicator.
 */
@ExperimentalPagerApi
@Composable
fun CircularPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
    indicatorHeight: Dp = 6.dp,
    expandedWidth: Dp = 10.dp + indicatorHeight,
    spacing: Dp = 6.dp,
    radius: Dp = 12.dp
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The gaps stay fixed, so only the dot widths change during a swipe.
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Built once and shared by every dot that is neither current nor target.
            val inactiveDotModifier =
                Modifier
                    .size(indicatorHeight, indicatorHeight)
                    .background(inactiveColor, RoundedCornerShape(radius))

            // At most one dot is the target. At offset 0 neither scroll check holds, so only the
            // current dot is drawn expanded.
            repeat(pagerState.pageCount) { page ->
                // current dot
                if (page == pagerState.currentPage) {
                    Box(
                        Modifier
                            .size(
                                getWidthForCurrent(
                                    abs(pagerState.currentPageOffset),
                                    indicatorHeight,
                                    expandedWidth
                                ).dp,
                                indicatorHeight
                            )
                            .background(
                                Util.animateColorBetween(
                                    pagerState.currentPageOffset,
                                    activeColor,
                                    inactiveColor
                                ), CircleShape
                            )
                    )
                }
                // target dot
                else if (isNextDotAndScrollingRight(page, pagerState) || isPreviousDotAndScrollingLeft(
                        page,
                        pagerState
                    )
                ) {
                    Box(
                        Modifier
                            .size(
                                getWidthForTarget(
                                    abs(pagerState.currentPageOffset),
                                    indicatorHeight,
                                    expandedWidth
                                ).dp,
                                indicatorHeight
                            )
                            .background(
                                Util.animateColorBetween(
                                    pagerState.currentPageOffset,
                                    inactiveColor, activeColor
                                ), RoundedCornerShape(radius)
                            )
                    )
                }
                // non target and non current dots
                else {
                    // for usual dots
                    Box(inactiveDotModifier)
                }
            }
        }
    }
}

/**
 * On page 0, currentPage - 1 is -1 and matches no index, so no target dot is drawn.
 */
@ExperimentalPagerApi
@Composable
private fun isPreviousDotAndScrollingLeft(
    index: Int,
    pagerState: PagerState
) = index == pagerState.currentPage - 1 && isScrollingLeft(pagerState)

/**
 * A negative offset means the swipe is heading to the previous page.
 */
@ExperimentalPagerApi
@Composable
private fun isScrollingLeft(
    pagerState: PagerState
) = pagerState.currentPageOffset < 0

/**
 * On the last page, currentPage + 1 matches no index, so no target dot is drawn.
 */
@ExperimentalPagerApi
@Composable
private fun isNextDotAndScrollingRight(
    index: Int,
    pagerState: PagerState,
) = index == pagerState.currentPage + 1 && isScrollingRight(pagerState)

@ExperimentalPagerApi
@Composable
private fun isScrollingRight(
    pagerState: PagerState
) = pagerState.currentPageOffset > 0

/**
 * Width of the current dot as the swipe moves on. With the defaults (height 6, expanded 16), an
 * offset of 0 gives 16, 0.5 gives 11 and 1 gives 6. The offset is expected in 0..1; values outside
 * that extrapolate past the two widths.
 */
fun getWidthForCurrent(scrollOffset:Float, maxHeight: Dp, expandedWidth: Dp) : Float{
    return (1 - scrollOffset) * (expandedWidth.value - maxHeight.value) + maxHeight.value
}

/**
 * Mirror of getWidthForCurrent: an offset of 0 gives 6, 0.5 gives 11 and 1 gives 16. The current
 * and target widths always add up to expandedWidth + maxHeight (22 by default), so the row keeps a
 * constant total width while swiping.
 */
fun getWidthForTarget(scrollOffset:Float , maxHeight: Dp , expandedWidth: Dp) : Float{
    return (scrollOffset) * (expandedWidth.value - maxHeight.value) + maxHeight.value
}
