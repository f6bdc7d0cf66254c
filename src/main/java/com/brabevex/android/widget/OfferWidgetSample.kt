/*
 * Renders OfferWidget with three OfferData entries built from their default constructor values,
 * and an expansion callback that does nothing.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import com.brabevex.android.component.OfferData

internal val offerWidgetSample: @Composable () -> Unit = {
    OfferWidget(
        offers = listOf(OfferData(), OfferData(), OfferData()),
        onExpansionRequest = {},
    )
}
