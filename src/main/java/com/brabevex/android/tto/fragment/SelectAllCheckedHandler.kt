/*
 * Handles the select-all checkbox for the purchasable cart items. Each toggle stores the new
 * checkbox state, replaces the view model's selected products, then sends a cart update through
 * putTtoCarts. That update follows the same rules as the per-item checkbox handler: empty id lists
 * go as null, and the coupon is attached only when the applied offer has a nonzero id and a
 * non-empty code.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

internal class SelectAllCheckedHandler(
    private val data: TtoCartsData,
    private val fragment: TtoCartFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val ttoContext: String?,
    private val isSelectAllChecked: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * With it true and three purchasable items, updatedSelections holds all three, each copied
     * with isSelected true. With it false, the filter drops every item.
     */
    override fun invoke(it: Boolean) {
        // Checking selects every purchasable item; unchecking clears the selection.
        val updatedSelections = data.purchasableCartItems
            .map { item -> item.copy(isSelected = true) }
            .filter { item -> it }
        isSelectAllChecked.value = it
        fragment.viewModel.updateSelectedTtoProducts(
            updatedSelections
        )
        // Product entries come from updatedSelections rather than from the whole cart. Checking
        // sends every purchasable item with isSelected true, and unchecking sends an empty product
        // list.
        fragment.viewModel.putTtoCarts(
            ttoDataSource = Furlink.ttoNetworkDataSource,
            itemIds = if (itemIds.isNullOrEmpty()) {
                null
            } else {
                itemIds
            },
            compositeItemIds = if (compositeItemIds.isNullOrEmpty()) {
                null
            } else {
                compositeItemIds
            },
            body = TtoCartsRequestBodyDto(
                products = updatedSelections.map { item ->
                    TtoCartsRequestBodyProductDto(
                        id = item.id,
                        type = item.product.type,
                        isSelected = item.isSelected
                    )
                },
                appliedCoupon = if (data.appliedOffer.id != 0 && data.appliedOffer.code != "") {
                    RequestBodyAppliedCouponDto(
                        id = data.appliedOffer.id,
                        code = data.appliedOffer.code
                    )
                } else {
                    null
                }
            ),
            ttoContext = ttoContext
        )
    }
}
