package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of OfferTile.
 */
internal object ComposableSingletonsOfferTileKt {
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -115275959,
        false,
        @Composable {
            // copy overrides only endDate and keeps the other OfferData defaults; the value is
            // an ISO-8601 UTC instant.
            OfferTile(OfferData().copy(endDate = "2027-06-18T18:30:00Z"), { })
        }
    ) as (Composer, Int) -> Unit
}
