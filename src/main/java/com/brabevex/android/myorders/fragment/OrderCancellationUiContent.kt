/*
 * Renders the order cancellation screen: a weighted scrollable list with a sticky header, a title
 * and the product items, then a bottom card once the state is Success. The selected products live
 * in one state map created here and handed to both itemContent and the bottom card, so each works
 * on the same selection. The card's select-all callback either fills the map with every
 * cancellable product or empties it.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.myorders.components.cancel.OrderCancellationBottomCard
import com.brabevex.android.myorders.models.OrderCancelData
import com.brabevex.android.myorders.models.OrderCancelProductData
import com.brabevex.android.util.UIState

class OrderCancellationUiContent(
    private val uiState: State<UIState>,
    private val fragment: OrderCancellationFragment,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content() {
        return Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(gray2)
        ) {
            // The map's size is used as the selected count, so a key being present counts as
            // selected. It is remembered across recompositions.
            val selectedProducts = remember { mutableStateMapOf<OrderCancelProductData, Boolean>() }

            // This is the scrollable part containing the header and the items
            LazyColumn(modifier = Modifier.weight(1f)) {
                stickyHeader {
                    stickyHeaderContent(fragment)
                }
                item {
                    OrderReturnTitle("Select products to Cancel")
                }
                item {
                    itemContent(uiState, fragment, selectedProducts)
                }

            }
            // The bottom card shows only after data loads. The cast below assumes Success data is
            // an OrderCancelData and throws ClassCastException otherwise.
            if (uiState.value is UIState.Success) {

                val cancelData =
                    (uiState.value as UIState.Success).data as OrderCancelData

                // A null cancellability counts as not cancellable. A null order or product list
                // leaves allCancellable null, which the card receives as a count of 0.
                val allCancellable = cancelData.order?.products?.filter { product ->
                    product.cancellability?.isCancellable ?: false
                }

                // This Spacer will ensure there's space between scrollable content and the button
                Spacer(Modifier.height(20.dp))

                // All-selected compares only sizes. For example, 3 cancellable products and 3
                // selected entries give true, while a null list gives false. Something must be
                // selected to enable the card's action.
                OrderCancellationBottomCard(
                    allCancellable?.size ?: 0,
                    selectedProducts.size > 0,
                    fragment::gotoQuestions,
                    selectedProducts,
                    allCancellable != null && selectedProducts.size == allCancellable.size?:0
                ) { isChecked ->
                    if (isChecked) {
                        // Clearing first drops entries outside the cancellable list, so the map
                        // ends up holding exactly the cancellable products.
                        selectedProducts.clear()
                        allCancellable?.forEach {
                            selectedProducts[it] = true
                        }
                    } else {
                        // Unchecking select-all deselects everything, including products picked
                        // one by one.
                        selectedProducts.clear()
                    }
                }
            }
        }
    }
}
