/*
 * Applies a coupon code that has no known discount id. Each call builds a cart request from the
 * current product selection and passes it to the view model's applyCoupon. On success it posts a
 * fragment result saying an offer was applied, then navigates up from the hosting view.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

/**
 * Implements a plain (String) -> Unit, so it can be passed to UI code that only supplies the
 * entered coupon code.
 */
internal class ApplyCouponHandler(
    private val fragment: TtoOffersFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val selectedProducts: State<List<TtoPurchasableItemCardData>?>,
    private val ttoContext: String?,
    private val view: ComposeView,
) : (String) -> Unit {
    /**
     * selectedProducts.value is read at call time, so the request reflects the selection when the
     * code is submitted. A null selection sends an empty products list rather than omitting it.
     */
    override fun invoke(code: String) {
        // Empty itemIds or compositeItemIds lists are sent as null rather than as empty lists, and
        // the coupon id is always null. The success callback sets the result under
        // "TtoOffersFragment_REQUEST_KEY" before calling navigateUp.
        fragment.viewModel.applyCoupon(
            ttoDataSource = Furlink.ttoNetworkDataSource,
            itemIds = itemIds?.takeIf { it.isNotEmpty() },
            compositeItemIds = compositeItemIds?.takeIf { it.isNotEmpty() },
            body = TtoCartsRequestBodyDto(
                products = selectedProducts.value?.map { productCardData ->
                    TtoCartsRequestBodyProductDto(
                        id = productCardData.id,
                        type = productCardData.product.type,
                        isSelected = productCardData.isSelected
                    )
                } ?: emptyList(),
                appliedCoupon = RequestBodyAppliedCouponDto(
                    id = null,
                    code = code,
                )
            ),
            onSuccess = {
                fragment.setFragmentResult(
                    "TtoOffersFragment_REQUEST_KEY",
                    bundleOf("offer_applied" to true))
                view.findNavController().navigateUp()
            },
            ttoContext = ttoContext,
        )
    }
}
