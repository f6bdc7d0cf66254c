/*
 * Holds one reusable composable lambda for a lazy-list item, which calls OrderStatus with 0 and
 * the current AddressModule tenant id.
 */
package com.brabevex.android.address.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brabevex.android.address.AddressModule
import com.brabevex.android.cart.OrderStatus

internal object ComposableSingletonsSelectAddressFragmentKt {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        OrderStatus(0, tenantId = AddressModule.tenantId)
    }
}
