/*
 * Syncs local selection state with a successfully loaded TTO cart response and sends a load
 * analytics event. When ttoCarts holds UiState.Success, it rebuilds the itemIds and
 * compositeItemIds lists from the response's query params, merges each item's isSelected flag into
 * the selected products, and passes the result to the fragment's view model. It then sets the
 * select-all checkbox from a count comparison. For a null or non-Success state it does nothing,
 * and because it calls requireContext it must run while the fragment is attached.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brabevex.android.events.Events
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.tto.mapper.toTtoPurchasableItemCardData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.ui.UiState

internal class TtoCartSyncEffect(
    private val ttoCarts: State<UiState<TtoCartsResponseDto?>?>,
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val fragment: TtoCartFragment,
    private val showNewTto: Boolean,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val isSelectAllChecked: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (ttoCarts.value != null) {
            if (ttoCarts.value is UiState.Success<TtoCartsResponseDto?>) {
                val data = (ttoCarts.value as UiState.Success<TtoCartsResponseDto?>).data
                // Runs only when the response carries query params; otherwise both id lists keep
                // their previous contents.
                data?.ttoCartDto?.meta?.queryParams?.let { queryParams ->
                    itemIds?.clear()
                    compositeItemIds?.clear()
                    queryParams.itemIds?.forEach { itemId ->
                        itemId?.let { itemIds?.add(itemId) }
                    }
                    queryParams.compositeItemIds?.forEach { compositeItemId ->
                        compositeItemId?.let { compositeItemIds?.add(compositeItemId) }
                    }
                }

                // Starts from a copy of the current selection, so selected products that are
                // absent from the response stay selected.
                val updatedList = selectedTtoProducts.value?.toMutableList() ?: mutableListOf()
                data?.ttoCartDto?.purchasableCartItems?.forEach { item ->
                    if (item != null) {
                        // Matched by id against the selection as it was before this update.
                        val matchedItem = selectedTtoProducts.value?.find { it.id == item.id }
                        if (matchedItem != null) {
                            // Only an explicit false removes and only an explicit true adds; a
                            // null isSelected leaves the item unchanged. Example: selection [1, 2]
                            // with response items 1 false and 3 true gives [2, 3].
                            if (item.isSelected == false) {
                                updatedList.remove(matchedItem)
                            }
                        } else {
                            if (item.isSelected == true) {
                                updatedList.add(item.toTtoPurchasableItemCardData())
                            }
                        }
                    }
                }
                fragment.viewModel.updateSelectedTtoProducts(updatedList)
                // Keep the "select all" checkbox in sync with whether every cart item is selected
                val selectedCount = selectedTtoProducts.value?.size
                // A missing item list counts as 0, so an empty selection then checks the box.
                val totalCount = data?.ttoCartDto?.purchasableCartItems?.size ?: 0
                if (selectedCount == totalCount) {
                    // The state is written only when its value actually changes.
                    if (!isSelectAllChecked.value) {
                        isSelectAllChecked.value = true
                    }
                } else {
                    if (isSelectAllChecked.value) {
                        isSelectAllChecked.value = false
                    }
                }


            }
        }
        // The event is sent for every Success state, even when its data is null.
        if (ttoCarts.value is UiState.Success<TtoCartsResponseDto?>) {
            val data = (ttoCarts.value as UiState.Success<TtoCartsResponseDto?>).data
            // tto_version is 2 when showNewTto is set and 1 otherwise; number_of_products uses the
            // response's cartItemsCount, not the size of the item list.
            Events.sendEvent(
                fragment.requireContext(),
                "TTO Product Selection",
                "TTO Product Selection Loaded",
                hashMapOf(
                    "source" to if (fragment.activity?.intent != null && fragment.activity?.intent?.getStringExtra(
                            "SOURCE"
                        )?.isNotEmpty() == true
                    ) {
                        // Source comes from the launching intent's SOURCE extra when it is
                        // non-empty; otherwise it defaults to homepage.
                        fragment.activity?.intent?.getStringExtra("SOURCE")
                    } else {
                        "homepage"
                    },
                    "number_of_products" to data?.ttoCartDto?.cartItemsCount,
                    "tto_version" to if (showNewTto) 2 else 1,
                    "product_ids" to data?.ttoCartDto?.purchasableCartItems?.joinToString {
                        // Ids are joined with the default comma-and-space separator, and a null
                        // item becomes the text null, for example 4, null, 9.
                        it?.id
                            .toString()
                    }
                )
            )
        }
    }
}
