/*
 * Hands the data of a cart-deletion response to the success callback when invoked.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.catalogue.DeleteCartResponse

internal class CatalogueViewModelRemoveCartItemOnSuccess(
    private val onSuccess: (DeleteCartResponse) -> Unit,
    private val response: DataWrapper<DeleteCartResponse>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Callers must ensure data is non-null, since !! throws otherwise.
        onSuccess(response.data!!)
    }
}
