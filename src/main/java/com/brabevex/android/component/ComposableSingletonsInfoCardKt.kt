/*
 * Holds one shared composable that draws InfoCard from fixed sample data, passing an empty lambda
 * as its second argument.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of InfoCard.
 */
internal object ComposableSingletonsInfoCardKt {
    /**
     * Created once and cast to a plain two-argument function.
     */
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        1656588685,
        false,
        @Composable { InfoCard(InfoCardData(null, "6 months for this product", "Subtitle", "", true, true), {}) }
    ) as (Composer, Int) -> Unit
}
