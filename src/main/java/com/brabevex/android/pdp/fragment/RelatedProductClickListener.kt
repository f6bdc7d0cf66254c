package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.RelatedProduct

// Opens the clicked related product, passing the current product's id
internal fun PdpMainFragment.relatedProductClickListener(
    pdpData: MutableState<PdpResponseDto?>
): (RelatedProduct) -> Unit = {
    onRelatedProductClicked(it, pdpData.value?.id)
}
