/*
 * Shows the product page's info banner for the product's line of product, inset 24dp on each side,
 * only when the fragment returns a banner marked visible.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.getProductGroupEnum
import com.brabevex.android.pdp.component.PdpPageInfoBanner

@Composable
internal fun LazyItemScope.PdpPageInfoBannerItem(
    fragment: PdpMainFragment,
    pdpData: MutableState<PdpResponseDto?>
) {
    // A missing response or line of product falls back to an empty string, used both for the
    // banner lookup and for the product group enum.
    val productGroup = pdpData.value?.lineOfProduct ?: ""
    val pdpPageInfoBanner = fragment.getPdpCustomBanner(productGroup)
    // A null banner also fails this check, so nothing is drawn.
    if (pdpPageInfoBanner?.isVisible == true) {
        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            PdpPageInfoBanner(
                getProductGroupEnum(pdpData.value?.lineOfProduct ?: ""),
                pdpPageInfoBanner
            )
        }
    }
}
