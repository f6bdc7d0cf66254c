/*
 * Moves the pager forward on every page except the last. On the last page it turns all pages'
 * checks into a map from cart item id to the keys of the services checked for it. Rows of
 * combinedCheckedList match vasItems by index, and states within a row match data.cartItems by
 * index.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VasSubmitAction(
    private val pagerState: PagerState,
    private val onSubmit: (Map<Int, List<String>>) -> Unit,
    private val onUpClick: () -> Unit,
    private val scope: CoroutineScope,
    private val combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>,
    private val vasItems: List<CartVasItemData>?,
    private val data: RenewalsSummaryData?
) : () -> Unit {
    override fun invoke() {
        if (pagerState.currentPage == pagerState.pageCount - 1) {
            // Last page
            
            val keys = mutableMapOf<Int, MutableList<String>>()
            val vasList = vasItems
            
            // Rows past vasItems and states past the cart items are ignored. If vasItems or data
            // is null, nothing is collected and an empty map is submitted.
            combinedCheckedList.value.forEachIndexed { index, list ->
                if (index < (vasList?.size ?: 0)) {
                    list.forEachIndexed { index2, mutableState ->
                        if (index2 < (data?.cartItems?.size ?: 0)){
                            if (mutableState.value){
                                // A null id is stored under -1, and a missing service key is
                                // stored as an empty string.
                                val id = data?.cartItems?.get(index2)?.id
                                if (keys.containsKey(id)){
                                    keys[id]?.add(vasList?.getOrNull(index)?.vasItem?.key ?: "")
                                } else {
                                    keys[id ?: -1] = mutableListOf(vasList?.getOrNull(index)?.vasItem?.key ?: "")
                                }
                            } else {
                                // An unchecked item still gets an empty entry if it has none yet.
                                // For example, id 7 unchecked on page 0 and checked on page 1,
                                // with services A and B, ends as 7 mapped to [B's key].
                                val id = data?.cartItems?.get(index2)?.id
                                if (!keys.containsKey(id)){
                                    keys[id ?: -1] = mutableListOf()
                                }
                            }
                        }
                    }
                }
            }
            
            // The map is submitted before navigating up.
            onSubmit(keys)
            onUpClick()
        } else {
            // Not the last page, scroll to the next page
            scope.launch {
                scrollToNextPage(pagerState)
            }
        }
    }
}
