/*
 * Wraps the offers section in a lazy list item that animates in once offer data has arrived.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brabevex.android.network.cart.OffersDto

@Composable
internal fun LazyItemScope.OffersLazyItem(
    offerData: State<OffersDto?>,
    fragment: PdpMainFragment
) {
    // Visibility follows offerData.value, so while it is null the offers content is hidden.
    AnimatedVisibility(
        offerData.value != null,
        content = { OffersAnimatedContent(offerData, fragment) }
    )
}
