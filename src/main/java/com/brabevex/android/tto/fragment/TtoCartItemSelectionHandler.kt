/*
 * Handles a selection change for one cart item by updating the view model's selected-product list
 * and then sending the whole updated selection through putTtoCarts. Selecting adds a copy of the
 * item marked selected, and deselecting removes the listed entry with the same id. A change that
 * matches the current state, such as selecting an item already listed, does nothing. Only a new
 * selection records an analytics event.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

internal class TtoCartItemSelectionHandler(
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val item: TtoPurchasableItemCardData,
    private val fragment: TtoCartFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val data: TtoCartsData,
    private val ttoContext: String?,
    private val showNewTto: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        // Matched by id rather than by equality, so a listed copy whose isSelected differs from
        // item still counts; the first match wins.
        val selectedItemFromList = selectedTtoProducts.value?.find { it.id == item.id }
        if (isSelected) {
            // Selecting an item already present is ignored, which keeps this path from adding a
            // second entry with the same id or repeating the request.
            if (selectedItemFromList == null) {
                // A new list is built from a copy of the current one, or from an empty list when
                // the state is null, so the state's own list is not mutated; the added copy has
                // isSelected forced to true.
                val newSelectedProducts = (selectedTtoProducts.value ?: emptyList()).toMutableList().apply {
                    add(
                        item.copy(isSelected = true),
                    )
                }
                // The local selection is updated first, and the request below is built from the
                // same list, so both carry identical contents.
                fragment.viewModel.updateSelectedTtoProducts(newSelectedProducts)

                // Id lists are passed only when non-empty, as in the remove-coupon action; for
                // example, an empty itemIds list is sent as null.
                fragment.viewModel.putTtoCarts(
                    Furlink.ttoNetworkDataSource,
                    itemIds = itemIds?.isNotEmpty().takeIf { it == true }?.let { itemIds },
                    compositeItemIds = compositeItemIds?.isNotEmpty().takeIf { it == true }?.let { compositeItemIds },
                    body = TtoCartsRequestBodyDto(
                        products = newSelectedProducts.map {
                            TtoCartsRequestBodyProductDto(
                                id = it.id,
                                type = it.product.type,
                                isSelected = it.isSelected,
                            )
                        },
                        appliedCoupon = if (data.appliedOffer.id != 0 && data.appliedOffer.code != "") {
                            RequestBodyAppliedCouponDto(
                                id = data.appliedOffer.id,
                                code = data.appliedOffer.code,
                            )
                        } else {
                            null
                        },
                    ),
                    ttoContext = ttoContext,
                )

                // Sent only for new selections; tto_version is 2 when showNewTto is true and 1
                // otherwise.
                Events.sendEvent(
                    fragment.requireContext(),
                    "TTO Product Selection",
                    "TTO Product Selected",
                    hashMapOf("tto_version" to if (showNewTto) 2 else 1),
                )
            }
        } else {
            // Deselecting an item that is not in the list is ignored, so no request is sent.
            if (selectedItemFromList != null) {
                val newSelectedProducts = (selectedTtoProducts.value ?: emptyList()).toMutableList().apply {
                    // Removes the found entry rather than item, because the listed copy may differ
                    // from item, for example in isSelected, and remove matches by equality.
                    remove(selectedItemFromList)
                }
                fragment.viewModel.updateSelectedTtoProducts(newSelectedProducts)

                // The body is built from the shortened list, so the deselected product is left out
                // entirely rather than sent with isSelected false.
                fragment.viewModel.putTtoCarts(
                    Furlink.ttoNetworkDataSource,
                    itemIds = itemIds?.isNotEmpty().takeIf { it == true }?.let { itemIds },
                    compositeItemIds = compositeItemIds?.isNotEmpty().takeIf { it == true }?.let { compositeItemIds },
                    body = TtoCartsRequestBodyDto(
                        products = newSelectedProducts.map {
                            TtoCartsRequestBodyProductDto(
                                id = it.id,
                                type = it.product.type,
                                isSelected = it.isSelected,
                            )
                        },
                        appliedCoupon = if (data.appliedOffer.id != 0 && data.appliedOffer.code != "") {
                            RequestBodyAppliedCouponDto(
                                id = data.appliedOffer.id,
                                code = data.appliedOffer.code,
                            )
                        } else {
                            null
                        },
                    ),
                    ttoContext = ttoContext,
                )
            }
        }
    }
}
