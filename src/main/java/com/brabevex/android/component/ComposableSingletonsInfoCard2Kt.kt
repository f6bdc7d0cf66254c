/*
 * Holds one shared composable that renders InfoCard2 with fixed sample data and a click handler
 * that does nothing.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of InfoCard2.
 */
internal object ComposableSingletonsInfoCard2Kt {
    /**
     * Built once at object load, so callers reuse one instance.
     */
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -185297937,
        false,
        @Composable { InfoCard2(InfoCardData(null, "6 months for this product", "Subtitle", "", true, true), onCardClick = { }) }
    ) as (Composer, Int) -> Unit
}
