/*
 * Wraps the related-products scroll in a no-argument callback. Each call launches a coroutine in
 * the given scope, which builds a ScrollToRelatedProducts and runs it, because that scroll
 * suspends and cannot run directly from a plain click handler.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollAndLogRelatedProducts constructor(
    private val coroutineScope: CoroutineScope,
    private val listScrollState: LazyListState,
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            ScrollToRelatedProducts(
                listScrollState = listScrollState,
                fragment = fragment,
                pdpData = pdpData
            ).invoke()
        }
    }
}
