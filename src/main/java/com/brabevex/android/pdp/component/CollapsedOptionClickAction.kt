/*
 * Click handler that passes the state's current option to onClick, and does nothing while that
 * option is null.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.MutableState

internal data class CollapsedOptionClickAction(
    val data: MutableState<ProductGroupData?>,
    val onClick: (ProductGroupData?) -> Unit
) : () -> Unit {
    override fun invoke() {
        data.value?.let { onClick(it) }
    }
}
