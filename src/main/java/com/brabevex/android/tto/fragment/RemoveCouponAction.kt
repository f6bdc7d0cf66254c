/*
 * Click handler that asks the fragment's view model to remove the coupon, sending the current cart
 * selection along. The request body is built at click time from selectedTtoProducts, and success
 * is handled by a callback that does nothing.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

internal class RemoveCouponAction(
    private val fragment: TtoCartFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val data: TtoCartsData,
    private val ttoContext: String?,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.removeCoupon(
            Furlink.ttoNetworkDataSource,
            itemIds?.isNotEmpty().takeIf { it == true }?.let { itemIds },
            compositeItemIds?.isNotEmpty().takeIf { it == true }?.let { compositeItemIds },
            body = TtoCartsRequestBodyDto(
                products = selectedTtoProducts.value?.map {
                    TtoCartsRequestBodyProductDto(
                        id = it.id,
                        type = it.product.type,
                        isSelected = it.isSelected,
                    )
                } ?: emptyList(),
                appliedCoupon = if (data.appliedOffer.id != 0 && data.appliedOffer.code != "") {
                    RequestBodyAppliedCouponDto(data.appliedOffer.id, data.appliedOffer.code)
                } else {
                    null
                },
            ),
            onSuccess = NoOpAction,
            ttoContext = ttoContext,
        )
    }
}
