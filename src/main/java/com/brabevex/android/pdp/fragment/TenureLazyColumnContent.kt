/*
 * Fills the tenure sheet's LazyColumn in a fixed order: a sticky top bar, a discount hint row, one
 * card per tenure plan, a footer built from all plans, and a terms row. Every row shares the same
 * fragment, view, selection state, sheet flag, coroutine scope and bottom sheet state, so a change
 * made from one row is seen by the others on recomposition.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.pdp.toTenurePlans

import kotlinx.coroutines.CoroutineScope

/**
 * A type for the content inside [LazyColumn] block.
 */
internal class TenureLazyColumnContent(
    private val fragment: TenureFragment,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
    private val showBottomSheet: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        //Sticky Header
        lazyColumn.stickyHeader { with(TenureSelectTopBar(fragment)) { invoke() } }
        lazyColumn.item(content = tenureDiscountHint)
        // Nulls are dropped first so that count, key and content type all index the same list;
        // with three plans, the card rows use indexes 0 to 2.
        val items = fragment.upfrontOffers.toTenurePlans().filterNotNull()
        // The content type is always null, so all plan cards share one reuse type.
        lazyColumn.items(
            count = items.size,
            key = TenureItemsKey(TenureCardTenureKey, items),
            contentType = TenureItemsContentType(TenureItemsNoKey, items),
            itemContent = { index ->
                TenureItemsContent(
                    items,
                    fragment,
                    view,
                    selectedTenure,
                    showBottomSheet,
                    coroutineScope,
                    sheetState
                )(this, index)
            },
        )
        //Footer item following the tenure plans
        items?.let { nonNullItems ->
            lazyColumn.item(
                content = {
                    TenureFooterItem(
                        nonNullItems,
                        selectedTenure,
                        showBottomSheet,
                        fragment,
                        coroutineScope,
                        sheetState,
                        view
                    )(this)
                }
            )
        }

        //Item Terms
        lazyColumn.item(content = { TenureTermsItem(fragment, showBottomSheet)(this) })
    }
}
