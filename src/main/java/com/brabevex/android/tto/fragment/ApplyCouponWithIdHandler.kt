/*
 * Applies a coupon code together with an optional discount id. It builds the same cart request
 * from the current selection as the code-only handler. On success it logs an analytics event
 * carrying the code, posts the offer_applied result and navigates up.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

/**
 * Has the same (String, Int?) -> Unit type as NoOpCouponCallback, so either can be supplied where
 * a coupon callback with an id is expected.
 */
internal class ApplyCouponWithIdHandler(
    private val fragment: TtoOffersFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val selectedProducts: State<List<TtoPurchasableItemCardData>?>,
    private val ttoContext: String?,
    private val view: ComposeView,
) : (String, Int?) -> Unit {
    /**
     * discountId goes directly into the applied coupon's id, so a null id sends only the code.
     * Empty itemIds or compositeItemIds lists are sent as null.
     */
    override fun invoke(code: String, discountId: Int?) {
        // On success the event is sent first, then the result is set and the screen is popped.
        // requireContext is called inside the callback, so it throws IllegalStateException if the
        // fragment is detached when success arrives.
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
                    id = discountId,
                    code = code,
                )
            ),
            onSuccess = {
                Events.sendEvent(
                    context = fragment.requireContext(),
                    screenName = "TTO Product Selection",
                    eventName = "TTO Offers and Discounts Applied",
                    attributes = hashMapOf<String, Any?>("offer_code" to code)
                )
                fragment.setFragmentResult(
                    "TtoOffersFragment_REQUEST_KEY",
                    bundleOf("offer_applied" to true))
                view.findNavController().navigateUp()
            },
            ttoContext = ttoContext,
        )
    }
}
