/*
 * Renders the related-products carousel as a lazy list item, giving it the current product's line
 * and a click handler built from the same product state.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.pdp.component.RelatedProductsComponent

@Composable
internal fun LazyItemScope.RelatedProductsItem(
    hasProducts: Boolean,
    relatedProductsData: RelatedProductDto,
    pdpData: MutableState<PdpResponseDto?>,
    fragment: PdpMainFragment
) {
    // When hasProducts is false the item emits nothing, so it takes no space in the list.
    if (hasProducts) {
        RelatedProductsComponent(
            Modifier.padding(top = 16.dp),
            pdpData.value?.lineOfProduct,
            relatedProductsData,
            fragment.relatedProductClickListener(pdpData)
        )
    }
}
