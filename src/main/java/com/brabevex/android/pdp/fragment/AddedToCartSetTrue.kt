/*
 * Success callback that sets the shared add-to-cart state true, which blocks later adds.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState

internal class AddedToCartSetTrue(
    private val isAddedToCartState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAddedToCartState.value = true
    }
}
