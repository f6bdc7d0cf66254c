/*
 * Lays out one renewal page's service screen as a lazy list. The list holds a pinned divider, a
 * big card, the coverage title, a header, the product checklist and a totals line. The class is a
 * function object over LazyListScope, so it can be passed straight to a lazy column as its
 * content.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.renewals.components.RenewalsSummaryData

import kotlinx.coroutines.CoroutineScope

/**
 * The page index chooses which row of combinedCheckedList the checklist binds to, and it is also
 * passed to the card and totals items.
 */
class VasLazyListContent(
    private val data: RenewalsSummaryData,
    private val page: Int,
    private val currentVas: MutableState<CartVasItemData?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
    private val modifier: Modifier,
    private val combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>
) : (LazyListScope) -> Unit {
    
    /**
     * The opt-in is required because stickyHeader is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The divider stays pinned at the top while the items below scroll under it.
        lazyColumn.stickyHeader {
            Divider(
                modifier = Modifier.fillMaxWidth()
            )
        }
        
        lazyColumn.item {
            // VasBigCardItem is built as a function object and then called with this item's
            // LazyItemScope as its argument.
            VasBigCardItem(data = data, page = page)(this)
        }
        
        lazyColumn.item {
            CoverageTitleItem(
                data = data,
                currentVas = currentVas,
                scope = scope,
                sheetState = sheetState,
                customSheetContent = customSheetContent
            )
        }
        
        // This header sits in an ordinary item, so it scrolls away with the content instead of
        // staying pinned.
        lazyColumn.item {
            RenewalsVasStickyHeader()
        }
        
        lazyColumn.item {
            VasCartItemsChecklist(
                data = data,
                currentVas = currentVas,
                modifier = modifier,
                page = page,
                combinedCheckedList = combinedCheckedList
            )
        }
        
        lazyColumn.item {
            TotalsPriceItem(data = data, page = page)
        }
    }
    
}

/**
 * The products of the renewal, each with a check for whether this page's service is added to it.
 * The checks are the page's row of combinedCheckedList, which the submit action reads.
 */
@Composable
private fun VasCartItemsChecklist(
    data: RenewalsSummaryData,
    currentVas: MutableState<CartVasItemData?>,
    modifier: Modifier,
    page: Int,
    combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>
) {
    // The return acts as a continue, so a product with no matching state in the page's row gets no
    // row. For example, three products with only two states show just the first two, and a page
    // beyond the list shows none.
    data.cartItems.forEachIndexed { index, item ->
        val checked = combinedCheckedList.value.getOrNull(page)?.getOrNull(index) ?: return@forEachIndexed
        Row(modifier = modifier.padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked.value, onCheckedChange = CheckedStateSetter(page, index, combinedCheckedList))
            Text(
                text = item.productName,
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest)
            )
        }
    }
}

