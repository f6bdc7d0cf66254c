/*
 * Renders the cart's value-added-services step as a top bar followed by a horizontal pager with
 * one page per VAS entry, each page holding a lazy list and a bottom bar. Selection state lives in
 * combinedCheckedList, indexed by VAS page and then by cart item position, and the list content
 * and the all-checked listener share it. Submitting from the bottom bar advances one page at a
 * time. On the last page it folds the checks into a map of cart item ids to selected VAS keys and
 * passes that map to onSubmit.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasBottomBar
import com.brabevex.android.widget.TopBarWithUp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(
    ExperimentalPagerApi::class, ExperimentalMaterialApi::class
)
internal class CartVasScreenContent(
    private val cartType: String,
    private val onUpClick: () -> Unit,
    private val vasItems: List<CartVasItemData?>?,
    private val pagerState: PagerState,
    private val cartData: CartScreenData?,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
    private val modifier: Modifier,
    private val combinedCheckedList: MutableState<List<MutableList<MutableState<Boolean>>>>,
    private val allChecked: MutableState<Boolean>,
    private val onSubmit: (Map<Int, List<String>>) -> Unit,
) {
    /**
     * Calling an instance like a composable function draws the whole screen from the values
     * captured in the constructor.
     */
    @Composable
    operator fun invoke() {
        TopBarWithUp(
            title = "Value Added Services ( $cartType Cart )",
            onUpClick = onUpClick,
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp)
        )
        // A null VAS list gives zero pages.
        HorizontalPager(
            count = vasItems?.size ?: 0,
            state = pagerState,
        ) {
            // Not keyed, so each page slot keeps the item it read when it was first composed.
            val vasItem = remember {
                mutableStateOf(vasItems?.getOrNull(it))
            }
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.padding(start = 0.dp, top = 72.dp, end = 0.dp, bottom = 72.dp),
                content = CartVasLazyColumnContent(
                    cartData,
                    cartType,
                    it,
                    vasItem,
                    scope,
                    sheetState,
                    customSheetContent,
                    modifier,
                    combinedCheckedList
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // Keyed on the page index so each page gets its own listener.
                val onSelection = remember(it) {
                    CartVasAllCheckedListener(it, allChecked, combinedCheckedList)
                }
                VasBottomBar(
                    allChecked = allChecked.value,
                    onCheckChanged = onSelection,
                    modifier = Modifier,
                    onSubmit = {
                        if (pagerState.currentPage == pagerState.pageCount - 1) {
                            // Create a map of selected VAS items for each tenure
                            val selectedVasMap = mutableMapOf<Int, MutableList<String>>()

                            // Iterate through the combined checked list
                            combinedCheckedList.value.forEachIndexed { vasIndex, tenureList ->

                                if (vasIndex < (vasItems?.size ?: 0)) {
                                    // For each tenure, check if the item is selected
                                    tenureList.forEachIndexed { tenureIndex, tenureItem ->
                                        // Number of tenures available in the cart
                                        val maxTenure = if (cartType == "Rent") {
                                            // Any cartType other than "Rent" reads the buy cart
                                            // instead.
                                            cartData?.rentData?.cartItems?.size ?: 0
                                        } else {
                                            cartData?.buyData?.cartItems?.size ?: 0
                                        }
                                        // The maxTenure bound keeps the get() calls below within
                                        // the cart items list.
                                        if (tenureItem.value && tenureIndex < maxTenure) {
                                            // This VAS is selected for this tenure
                                            val tenureId = if (cartType == "Rent") {
                                                cartData?.rentData?.cartItems?.get(tenureIndex)?.id
                                            } else {
                                                cartData?.buyData?.cartItems?.get(tenureIndex)?.id
                                            }
                                            // A null item id falls back to the key -1, so several
                                            // such items share one entry.
                                            if (selectedVasMap.containsKey(tenureId ?: -1)) {
                                                selectedVasMap[tenureId ?: -1]?.add(
                                                    vasItems?.getOrNull(vasIndex)?.vasItem?.key ?: ""
                                                )
                                            } else {
                                                // Example: VAS A checked for cart items 10 and 20,
                                                // and B checked for none, gives {10: [A], 20: [A]}.
                                                // A missing key is stored as an empty string.
                                                selectedVasMap[tenureId ?: -1] = mutableListOf(
                                                    vasItems?.getOrNull(vasIndex)?.vasItem?.key ?: ""
                                                )
                                            }
                                        } else if (!tenureItem.value && tenureIndex < maxTenure) {
                                            // VAS is not selected for this tenure
                                            val tenureId = if (cartType == "Rent") {
                                                cartData?.rentData?.cartItems?.get(tenureIndex)?.id
                                            } else {
                                                cartData?.buyData?.cartItems?.get(tenureIndex)?.id
                                            }
                                            // Unchecked items still get an empty list, so every
                                            // cart item within range appears in the result even
                                            // when nothing is selected for it.
                                            if (!selectedVasMap.containsKey(tenureId ?: -1)) {
                                                selectedVasMap[tenureId ?: -1] = mutableListOf()
                                            }
                                        }
                                    }
                                }
                            }
                            // The mutable map is passed directly, typed as a read-only Map.
                            onSubmit(selectedVasMap)
                        } else {
                            scope.launch {
                                scrollToNextPage(pagerState)
                            }
                        }
                    }
                )
            }
        }
    }
}
