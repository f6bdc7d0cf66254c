/*
 * Holds one public shared composable that draws OfferTile with all OfferData defaults and a no-op
 * callback.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of NewOfferTile.
 */
object ComposableSingletonsNewOfferTileKt {
    /**
     * Created once on first access.
     */
    val lambda1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1382026811, false, @Composable { OfferTile(OfferData(), { }) }) as (Composer, Int) -> Unit
}
