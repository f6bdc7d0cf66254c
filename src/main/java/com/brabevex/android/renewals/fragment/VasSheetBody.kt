package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasBottomBar
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.widget.TopBarWithUp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Content for the value added service sheet, with one pager page per VAS item. Being a function
 * value, it can be passed wherever sheet content is expected.
 */
@OptIn(ExperimentalPagerApi::class)
class VasSheetBody(
    private val onUpClick: () -> Unit,
    private val vasItems: List<CartVasItemData>?,
    private val pagerState: PagerState,
    private val data: RenewalsSummaryData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
    private val modifier: Modifier,
    private val combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>,
    private val allChecked: MutableState<Boolean>,
    private val onSubmit: (Map<Int, List<String>>) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.background(white)) {
            TopBarWithUp(
                title = "Value Added Service",
                onUpClick,
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 16.dp
                )
            )
            // A null item list gives zero pages, so only the top bar shows.
            HorizontalPager(count = vasItems?.size ?: 0, state = pagerState) { page ->
                val vasItem = remember { mutableStateOf(vasItems?.getOrNull(page)) }
                // The bottom padding keeps the last rows clear of the bottom bar pinned below.
                LazyColumn(
                    modifier = Modifier.padding(top = 20.dp, bottom = 70.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = VasLazyListContent(
                        data, page, vasItem, scope, sheetState, customSheetContent, modifier, combinedCheckedList
                    )
                )
                // Full height with bottom arrangement pins the bar to the foot of the page.
                Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Bottom) {
                    VasBottomBar(
                        Modifier,
                        allChecked.value,
                        onCheckChanged = remember(page) {
                            // Remembered per page, so recompositions reuse this callback until the
                            // page changes.
                            AllCheckedChanged(page, allChecked, combinedCheckedList)
                        },
                        onSubmit = VasSubmitAction(pagerState, onSubmit, onUpClick, scope, combinedCheckedList, vasItems, data)
                    )
                }
            }
        }
    }
}
