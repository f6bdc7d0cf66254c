/*
 * Builds the offers section shown inside an animated visibility block: each applicable and bank
 * offer in the state is mapped to widget data, merged into one list and passed to OfferWidget with
 * fixed padding and title. An expansion request goes to OffersNavigationHandler, which reads the
 * same state, so the offers screen is built from the same source lists.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.component.OfferData
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.pdp.toComponentOfferData
import com.brabevex.android.widget.OfferWidget

@Composable
internal fun AnimatedVisibilityScope.OffersAnimatedContent(
    offerData: State<OffersDto?>,
    fragment: PdpMainFragment
) {
    // Applicable offers come first, then bank offers. Null items are dropped before the widget.
    val customOfferList: MutableList<OfferData?> = mutableListOf()
    // Either list may be absent; a null list adds nothing, so with both absent the widget receives
    // an empty list.
    offerData.value?.applicableOffers?.let {
        customOfferList.addAll(it.map { item ->
            item?.toComponentOfferData()
        })
    }
    offerData.value?.bankOffers?.let {
        customOfferList.addAll(it.map { item ->
            item?.toComponentOfferData()
        })
    }
    OfferWidget(
        offers = customOfferList.filterNotNull(),
        onExpansionRequest = OffersNavigationHandler(offerData, fragment),
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp,
                bottom = 16.dp
            ),
        title = "Offers & Discounts"
    )
}
