/*
 * Click handler that sends whatever option the shared reference holds at click time, null
 * included, to onAddToCartClick.
 */
package com.brabevex.android.pdp.component

import kotlin.jvm.internal.Ref

internal data class ExpandedAddToCartAction(
    val onAddToCartClick: (ProductGroupData?) -> Unit,
    val selectedOption: Ref.ObjectRef<ProductGroupData?>
) : () -> Unit {
    override fun invoke() = onAddToCartClick(selectedOption.element)
}
