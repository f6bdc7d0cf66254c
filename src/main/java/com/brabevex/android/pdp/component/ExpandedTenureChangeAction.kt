/*
 * Tenure handler that forwards, as text, the current tenure of the referenced option read at call
 * time, when that option is a ProductRentData.
 */
package com.brabevex.android.pdp.component

import kotlin.jvm.internal.Ref

data class ExpandedTenureChangeAction(
    val onTenureChangeClick: (String) -> Unit,
    val selectedOption: Ref.ObjectRef<ProductGroupData?>
) : (String) -> Unit {
    override fun invoke(tenure: String) =
        onTenureChangeClick((selectedOption.element as? ProductRentData)?.currentTenure.toString())
}
