package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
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
 * Content lambda for a lazy list, built per page. The same MutableState objects are handed to the
 * items, so their writes reach the caller's state.
 */
class VasLazyListContent(
    private val data: RenewalsSummaryData,
    private val page: Int,
    private val currentVas: MutableState<CartVasItemData?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<(@Composable ColumnScope.() -> Unit)?>,
    private val modifier: Modifier,
    private val combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>
) : (LazyListScope) -> Unit {
    
    /**
     * stickyHeader is an experimental foundation API, hence the opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The divider is a sticky header, so it stays pinned at the top while the items below
        // scroll.
        lazyColumn.stickyHeader {
            Divider(
                modifier = Modifier.fillMaxWidth()
            )
        }
        
        // The order of these item calls is the top-to-bottom order on screen.
        lazyColumn.item {
            RenewalsVasHeaderItem(
                data = data,
                page = page
            )
        }
        
        lazyColumn.item {
            RenewalsVasSheetItem(
                data = data,
                currentVas = currentVas,
                scope = scope,
                sheetState = sheetState,
                customSheetContent = customSheetContent
            )
        }
        
        lazyColumn.item {
            RenewalsVasSummaryItem(
                data = data
            )
        }
        
        // Gets the same currentVas as the sheet item and the combinedCheckedList that the submit
        // action reads.
        lazyColumn.item {
            RenewalsVasVasListItem(
                data = data,
                currentVas = currentVas,
                modifier = modifier,
                page = page,
                combinedCheckedList = combinedCheckedList
            )
        }
        
        lazyColumn.item {
            RenewalsVasFooterItem(
                data = data,
                page = page
            )
        }
    }
    
}
