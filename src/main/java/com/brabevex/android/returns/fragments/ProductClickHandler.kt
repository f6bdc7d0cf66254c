/*
 * Product-click callback that chooses between opening the product-dialog bottom sheet and changing
 * the selection directly. The dialog path goes through the supplied showBottomSheet lambda with
 * the stored item. Every other click goes to the fragment's addOrRemoveProduct with the shared
 * map.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.models.ReturnProductsBottomSheetType

class ProductClickHandler(
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>,
    private val showBottomSheet: (ReturnProductData.Companion.Product, ReturnProductsBottomSheetType) -> Unit,
    private val item: ReturnProductData.Companion.Product,
    private val fragment: ReturnProductsFragment
) : (ReturnProductData.Companion.Product) -> Unit {
    override fun invoke(product: ReturnProductData.Companion.Product) {
        // Unselected tagged products with a check dialog show the dialog before being added
        if (!selectedProducts.containsKey(product) && product.tag.isNotEmpty() && product.checkDialog?.show == true) {
            showBottomSheet(
                item,
                ReturnProductsBottomSheetType.PRODUCT_DIALOG
            )
        } else {
            fragment.addOrRemoveProduct(
                product,
                selectedProducts
            )
        }
    }
}
