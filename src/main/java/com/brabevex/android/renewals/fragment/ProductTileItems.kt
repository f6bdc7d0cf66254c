/*
 * Draws a checkbox tile for each cart item with a non-null vas map, filling it from the vas entry
 * under the selected option's key. Each tile's checked flag is read from, and written back to,
 * combinedCheckedList at [page][index].
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.ProductTileWithCheckbox1
import com.brabevex.android.cart.components.ProductTileWithCheckbox1Data
import com.brabevex.android.renewals.components.RenewalsSummaryData

/** Single `item { ... }` slot body that shows a tile for every cart item that has VAS options. */
@Composable
internal fun LazyItemScope.ProductTileItems(
    data: RenewalsSummaryData?,
    currentVas: MutableState<CartVasItemData?>,
    modifier: Modifier,
    page: Int,
    combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>,
) {
    // The index counts every cart item, including skipped ones without vas, so checked-list
    // positions line up with cartItems and not with the visible tiles.
    data?.cartItems?.forEachIndexed { index, cartItem ->
        if (cartItem.vas != null) {
            // The price falls back to "₹ " when missing. The policy line joins the first policy's
            // key and value, so key "Gold" with value 12 gives "Gold 12 months"; it is empty when
            // that key is null or empty.
            val data = ProductTileWithCheckbox1Data(
                cartItem.productImageUrl ?: "",
                cartItem.productName ?: "",
                cartItem.productInfo,
                cartItem.vas?.get(currentVas.value?.vasItem?.key)?.price?.displayText ?: "₹ ",
                if (cartItem.vas?.get(currentVas.value?.vasItem?.key)?.policies?.getOrNull(0)?.key.isNullOrEmpty()) "" else "${
                    cartItem.vas?.get(currentVas.value?.vasItem?.key)?.policies?.getOrNull(0)?.key
                } ${cartItem.vas?.get(currentVas.value?.vasItem?.key)?.policies?.getOrNull(0)?.value} months",
                cartItem.vas?.get(currentVas.value?.vasItem?.key)?.policies,
            )
            // Keyed on page and index only; the setter reads combinedCheckedList.value on each
            // call, so it still sees a list replaced later.
            val onCheckedChanged = remember(page, index) {
                CheckedStateSetter(
                    page,
                    index,
                    combinedCheckedList,
                )
            }
            // The tile shows unchecked when combinedCheckedList has no list for this page.
            ProductTileWithCheckbox1(
                data,
                onCheckedChanged,
                EmptyPolicyListCallback,
                modifier.padding(bottom = 16.dp).padding(horizontal = 24.dp),
                combinedCheckedList.value.getOrNull(page)?.get(index)?.value ?: false,
            )
        }
    }
}
