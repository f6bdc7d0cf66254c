/*
 * Draws a scrollable tab row and a horizontal pager that are linked through one shared PagerState.
 * Tapping a tab animates the pager to that page, and swiping the pager changes the selected tab
 * and moves the indicator. Each Tabs overload draws the row: one takes TabItem entries, the other
 * takes nullable titles plus a click callback. TabsContent draws one page per TabItem by calling
 * its screen. Callers should pass the same PagerState and an equally long list to both the row and
 * the content so that tab index i matches page i.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackgroundLight
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    tabs: List<TabItem>, pagerState: PagerState,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // animateScrollToPage suspends, but a tab's onClick is a plain callback, so it needs a scope
    // tied to this composition; leaving the composition cancels that scope and any scroll still
    // running.
    val scope = rememberCoroutineScope()
    AgoraTheme(type = type) {
        // selectedTabIndex reads currentPage, so a swipe in the pager recomposes the row with the
        // new tab selected.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier
                .background(getBackgroundLight(type))
                .padding(start = 24.dp, bottom = 0.dp, top = 0.dp, end = 0.dp),
            backgroundColor = getBackgroundLight(type),
            contentColor = AgoraTheme.colors.textDarkest,
            edgePadding = 0.dp,
            indicator = {
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, it)
                )
            },
        ) {
            // Tab positions follow list order, so tapping the third entry (index 2) scrolls the
            // pager to page 2.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = tab.title,
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )
                    },
                )
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    tabs: List<String?>,
    onClick: (Int) -> Unit,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    val scope = rememberCoroutineScope()
    AgoraTheme(type = type) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier
                .background(getBackgroundLight(type))
                .padding(start = 24.dp, bottom = 0.dp, top = 0.dp, end = 0.dp),
            backgroundColor = getBackgroundLight(type),
            contentColor = AgoraTheme.colors.textDarkest,
            edgePadding = 0.dp,
            indicator = {
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, it)
                )
            },
        ) {
            // A null title is shown as the literal "Tab" rather than being left out, so the tab
            // count still equals the list size.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // The callback runs inside the launched coroutine before the animation
                            // starts; if it throws, the coroutine fails and the pager does not
                            // scroll.
                            onClick(index)
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = tab ?: "Tab",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )
                    },
                )
            }
        }
    }
}


@Preview
@Composable
private fun TabsPreview() {
    // rememberPagerState starts at page 0, so the preview shows the first tab selected.
    Tabs(
        tabs = listOf(
            TabItem("Allen Bed") { },
            TabItem("Television 32\" with wall mount") { },
            TabItem("Couch") { }
        ),
        pagerState = rememberPagerState(),
        type = ThemeType.BUY_NEW
    )
}

@Composable
fun TabsContent(
    tabs: List<TabItem>, pagerState: PagerState,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        // The pager count comes from the list size, so each page index falls within the list's
        // range and tabs[page] stays in bounds; an empty list gives zero pages and no screen is
        // called.
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
            modifier = modifier.background(getBackgroundLight(type))
        ) { page ->
            tabs[page].screen()
        }
    }
}

@Preview
@Composable
fun TabsContentPreview() {
    // No type is passed here, so this preview uses ThemeType.GENERIC, unlike the tab row preview,
    // which uses BUY_NEW.
    TabsContent(
        tabs = listOf(
            TabItem("Allen Bed") { },
            TabItem("Television 32\" with wall mount") { },
            TabItem("Couch") { }
        ),
        pagerState = rememberPagerState(),
    )
}
