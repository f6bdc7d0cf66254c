/*
 * A suspending action that animates the list toward the related products near its end, then logs a
 * related-products click event with the current product id.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity

class ScrollToRelatedProducts constructor(
    private val listScrollState: LazyListState,
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>,
) {
    suspend operator fun invoke() {
        // Target item sits seven positions before the end of the list
        val ampTargetIndex = (listScrollState.layoutInfo.totalItemsCount) - 7
        // With 20 items the target is 13. Lists of seven or fewer items give zero or less and skip
        // the scroll, but the event is still logged, after any animation finishes.
        if (ampTargetIndex > 0) {
            listScrollState.animateScrollToItem(ampTargetIndex)
        }

        (fragment.activity as? PdpActivity)?.logEvent(
            "Product Detail Page",
            "Related Products Icon Clicked",
            hashMapOf(
                "product_id" to pdpData.value?.id
            )
        )
    }
}
