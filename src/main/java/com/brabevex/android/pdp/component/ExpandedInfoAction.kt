/*
 * On click, reports the option held by the shared reference at that moment together with the fixed
 * isBuy flag; a null option is skipped.
 */
package com.brabevex.android.pdp.component

import kotlin.jvm.internal.Ref

data class ExpandedInfoAction(
    val selectedOption: Ref.ObjectRef<ProductGroupData?>,
    val onInfoClick: (ProductGroupData, Boolean) -> Unit,
    val isBuy: Boolean
) : () -> Unit {
    override fun invoke() {
        selectedOption.element?.let {
            onInfoClick(
                it,
                isBuy
            )
        }
    }
}
