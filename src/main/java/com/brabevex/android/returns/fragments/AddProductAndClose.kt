/*
 * Callback that hands the held product and the selection map to the fragment's addOrRemoveProduct,
 * then triggers a back press on the host activity.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.returns.models.ReturnProductData

class AddProductAndClose(
    private val product: MutableState<ReturnProductData.Companion.Product?>,
    private val fragment: ReturnProductsFragment,
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no product held, nothing happens: the selection is unchanged and there is no back
        // press.
        product.value?.let {
            fragment.addOrRemoveProduct(
                it,
                selectedProducts
            )
            fragment.activity?.onBackPressed()
        }
    }
}
