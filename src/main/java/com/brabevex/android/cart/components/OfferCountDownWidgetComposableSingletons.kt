package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable

/**
 * Only the time is passed; every other widget parameter keeps its default.
 */
internal val offerCountDownWidgetSampleContent: @Composable () -> Unit = {
    OfferCountDownWidget(time = "")
}
