/*
 * Adds an add-on product to the cart through the fragment only while the shared Compose state
 * reads false. It passes a success callback that sets that state true, so taps after a successful
 * add do nothing.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState

import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.home.WidgetItemDto

internal class AddOnProductAddToCartHandler(
    private val fragment: PdpMainFragment,
    private val appState: AgoraAppState?,
    private val widget: WidgetItemDto
) : (ProductTile5Dto, MutableState<Boolean>) -> Unit {

    override fun invoke(product: ProductTile5Dto, isAddedToCartState: MutableState<Boolean>) {
        if (isAddedToCartState.value.not()) {
            fragment.addToCartFromAddOns(
                product = product,
                appState = appState,
                widgetName = widget.widgetName ?: "",
                successCallback = AddedToCartSetTrue(isAddedToCartState = isAddedToCartState)
            )
        }
    }
}
